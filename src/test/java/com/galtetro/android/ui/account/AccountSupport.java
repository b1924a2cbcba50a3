package com.galtetro.android.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.trade.OrderCloseActivity;
import com.galtetro.android.ui.trade.TradeSupport;
import com.gwtsz.android.rxbus.RxBus;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Drives the account screens: login from the start, list sheets, list rows, photos. */
public final class AccountSupport {

    private AccountSupport() {
    }

    /** Launcher, Welcome, log in the real account 81000001 (name, ID approved, a bound card that is also its withdrawal card). */
    public static MainActivity login() throws Exception {
        return login("81000001");
    }

    /**
     * Launcher, Welcome, log in the real account `no` (81000002 has nothing on file: no name, ID or card); returns
     * MainActivity once its FOS login (prepareForDeposit) brought the account, customer, file, rate and card data.
     */
    public static MainActivity login(String no) throws Exception {
        AccountManager am = AccountManager.getInstance();
        MainActivity activity = StartSupport.loginToMain(no, "abc12345");
        StartSupport.waitUntil(() -> am.mToken != null && !am.accountInfo.isEmpty() && no.equals(am.customerAccountInfo.getCustomer_account_no())
                && !am.fileStatus.isEmpty() && am.exchangeRate > 0 && GTConfig.instance().getBooleanValue("need_bind_card") == am.avlibaleBankCard.isEmpty(), 10000);
        return activity;
    }

    /** Closes the account's one position in full from its row in the trade tab, as a user does; returns the close's deal number. */
    public static int closePosition(Activity main) throws Exception {
        List<Bundle> answers = new ArrayList<>();
        RxBus.getInstance().register("7000", Bundle.class).subscribe(answers::add);
        TradeSupport.await(() -> DataManager.instance().mPositionInfoList.getDataCount() == 1);
        int id = DataManager.instance().mPositionInfoList.getItem(0).getInt("Id");
        TradeSupport.tradeTab(main, 0);
        TradeSupport.openRow(main, "#" + id).findViewById(R.id.close_btn).performClick();
        OrderCloseActivity close = TradeSupport.next();
        TradeSupport.await(() -> TradeSupport.fragment(close, "close_order") != null);
        TradeSupport.pause();
        TradeSupport.<Fragment>fragment(close, "close_order").getView().findViewById(R.id.btn_custom_confirm).performClick();
        TradeSupport.await(() -> "suc_order".equals(close.mCurrentTag));
        close.finish();
        return answers.get(answers.size() - 1).getInt("iValue");
    }

    /** Lets the app's clock run (delays, double-click guards). */
    public static void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen started, passing over the system's permission requests. */
    public static Intent started() {
        Intent intent;
        do {
            intent = StartSupport.nextStarted(5000);
        } while (intent.getComponent() == null && String.valueOf(intent.getAction()).endsWith("REQUEST_PERMISSIONS"));
        return intent;
    }

    /** Opens the screen the activity starts next, of the class expected. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return StartSupport.open(intent);
    }

    /** Taps row `index` of the latest list sheet (BankSelectDialog). */
    public static void pick(int index) {
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_list);
        View row = list.getChildAt(index);
        (row.hasOnClickListeners() ? row : row.findViewById(R.id.tv_title)).performClick();
    }

    /** Waits for `count` rows in the list, lays it out and returns row `index`. */
    public static View row(RecyclerView list, int count, int index) {
        StartSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 5000);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(index);
    }

    /**
     * Picks a photo as a user does: taps `button`, which opens the album (EasyPhotos stand-in); the album asks the
     * system picker, which answers with a JPEG written here; the album's answer goes back to `screen`.
     */
    public static void photo(Activity screen, View button) throws Exception {
        tick(1000);
        button.performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        EasyPhotosActivity picker = Robolectric.buildActivity(EasyPhotosActivity.class, album.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        File image = new File(screen.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(screen).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the album and picker screens are done with
        }
    }

    /** The text a view of the screen shows. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
