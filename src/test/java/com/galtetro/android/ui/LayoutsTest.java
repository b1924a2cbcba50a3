package com.galtetro.android.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.trade.TradeSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Every layout of the app inflates in an activity, with its custom views, in both themes; texts side by side stand apart. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesInDayAndNightTheme() throws Exception {
        List<String> failed = new ArrayList<>();
        for (int theme : new int[]{R.style.DayTheme, R.style.NightTheme}) {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            activity.setTheme(theme);
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (String name : new File("src/main/res/layout").list()) {
                name = name.replace(".xml", "");
                try {
                    inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
                } catch (RuntimeException e) {
                    failed.add(name + ": " + e + " / " + e.getCause());
                }
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /** The figures (and links) of the screens opened from the start, each apart from its neighbour in the row. */
    @Test
    public void textsSideBySideStandApartOnScreen() throws Exception {
        Set<String> touching = new LinkedHashSet<>();
        WelcomeActivity welcome = StartSupport.welcome();
        apart(welcome.getWindow().getDecorView(), touching);
        StartSupport.login(welcome, "81000001", "abc12345");
        Activity main = StartSupport.open(StartSupport.nextOf(MainActivity.class, 30000));
        TradeSupport.await(() -> DataManager.instance().mPositionInfoList.getDataCount() > 0
                && DataManager.instance().mOrderInfoList.getDataCount() > 0 && DataManager.instance().getTickModel(TradeSupport.GOLD) != null);
        for (int page = 0; page < 3; page++) {
            View tab = TradeSupport.tradeTab(main, page);
            String shown = page == 2 ? null : "#" + (page == 0 ? DataManager.instance().mPositionInfoList : DataManager.instance().mOrderInfoList).getItem(0).getInt("Id");
            TradeSupport.await(() -> shown == null || TradeSupport.shows(tab, shown));
            apart(main.getWindow().getDecorView(), touching);
        }
        main.findViewById(R.id.lottie_mine).performClick();
        TradeSupport.await(() -> ((TextView) main.findViewById(R.id.tv_balance)).length() > 0);
        apart(main.getWindow().getDecorView(), touching);
        ActivityManager.showOrderActivity(main, DataManager.instance().getTickModel(TradeSupport.GOLD), 1, 1);
        Activity order = TradeSupport.next();
        TradeSupport.await(() -> order.findViewById(R.id.avail_view) != null && ((TextView) order.findViewById(R.id.avail_view)).length() > 0);
        apart(order.getWindow().getDecorView(), touching);
        assertTrue(String.join("\n", touching), touching.isEmpty());
    }

    /** Adds each pair of shown texts next to each other in a row whose drawn text touches or overlaps. */
    private static void apart(View view, Set<String> touching) {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        TextView last = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            apart(child, touching);
            if (!child.isShown() || child.getWidth() == 0) continue;
            TextView next = child instanceof TextView && !(child instanceof EditText) && ((TextView) child).length() > 0 ? (TextView) child : null;
            if (group instanceof LinearLayout && ((LinearLayout) group).getOrientation() == LinearLayout.HORIZONTAL
                    && last != null && next != null && ink(last)[1] >= ink(next)[0]) {
                touching.add(last.getText() + "|" + next.getText());
            }
            last = next;
        }
    }

    /** Where the text of the view starts and ends on screen. */
    private static float[] ink(TextView view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Layout layout = view.getLayout();
        float left = Float.MAX_VALUE, right = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            left = Math.min(left, layout.getLineLeft(line));
            right = Math.max(right, layout.getLineRight(line));
        }
        return new float[]{at[0] + view.getTotalPaddingLeft() + left, at[0] + view.getTotalPaddingLeft() + right};
    }
}
