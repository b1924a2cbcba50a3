package com.galtetro.android.ui.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.utils.ServerConnnectUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The trading way from the start: launcher, WelcomeActivity, log in 81000001, MainActivity; then waits with the clock running. */
public final class TradeSupport {
    /** XAUUSD in the terminal stand-in; the account holds one buy position of it. */
    public static final int GOLD = 3289648;

    private TradeSupport() {
    }

    /** Like StartSupport.waitUntil, but moves the main looper's clock on, so delayed posts run. */
    public static void await(BooleanSupplier condition) {
        StartSupport.waitTicking(condition, 20000);
    }

    /** Lets a second of the app's clock pass (also past its double-tap guard). */
    public static void pause() {
        StartSupport.pause();
    }

    /** Logs in with the form of WelcomeActivity and opens the MainActivity it starts, once quotes and the account have come. */
    public static Activity login() throws Exception {
        Activity main = StartSupport.loginToMain("81000001", "abc12345");
        await(() -> ServerConnnectUtil.instance().isTradeConnect && ServerConnnectUtil.instance().isQuoteConnect
                && DataManager.instance().getTickModel(GOLD) != null && DataManager.instance().mPositionInfoList.getDataCount() > 0);
        return main;
    }

    /** Opens the screen started next, past the screens' permission requests. */
    public static <T extends Activity> T next() throws Exception {
        Intent intent = StartSupport.nextStarted(10000);
        while (intent.getComponent() == null) {
            intent = StartSupport.nextStarted(10000);
        }
        return StartSupport.open(intent);
    }

    /** The order screen for the product as the chart's buy (1) or sell (2) button opens it. */
    public static OrderCreateActivity openOrder(Activity main, int code, int direction) throws Exception {
        ActivityManager.showOrderActivity(main, DataManager.instance().getTickModel(code), direction, 1);
        OrderCreateActivity order = next();
        await(() -> fragment(order, "create_order") != null && order.findViewById(R.id.morder_input_lot) != null);
        return order;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(Activity activity, String tag) {
        return (T) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The price halfway between two bounds, with their decimals: far enough inside for quotes that move meanwhile. */
    public static String mid(String low, String high) {
        BigDecimal a = new BigDecimal(low);
        return a.add(new BigDecimal(high)).divide(BigDecimal.valueOf(2)).setScale(a.scale(), RoundingMode.HALF_UP).toPlainString();
    }

    /** The text of the view with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The trade tab of MainActivity, tapped; the tab's page at index shown (0 positions, 1 pending, 2 closing records). */
    public static View tradeTab(Activity main, int page) {
        main.findViewById(R.id.lottie_trade).performClick();
        await(() -> main.findViewById(R.id.viewpager) != null);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page);
        pause();
        return main.findViewById(R.id.viewpager);
    }

    /** The list row showing this text (e.g. "#1000001"), tapped open so that its buttons show. */
    public static View openRow(Activity main, String text) {
        await(() -> find(main.getWindow().getDecorView(), text) != null);
        pause();
        View row = row(main, text);
        if (row.findViewById(R.id.btn_layout).getVisibility() != View.VISIBLE) {
            row.findViewById(R.id.content_layout).performClick();
            pause();
        }
        return row(main, text);
    }

    private static View row(Activity main, String text) {
        View v = find(main.getWindow().getDecorView(), text);
        while (v.findViewById(R.id.content_layout) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The text of the message window (ToastPopWindow) shown last. */
    public static String popupText() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : ((TextView) window.getContentView()).getText().toString();
    }

    /** Taps the confirm button of the dialog shown last. */
    public static void confirmDialog() {
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_btn_pos).performClick();
    }

    /** Whether a shown TextView under root has exactly this text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
