package com.galtetro.android.ui.newui;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.MainSupport;
import com.galtetro.android.ui.views.DialogAnalysisDetail;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home dashboard and its analysis block. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {


    static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home");
    }

    @Test
    public void guestHomeShowsCmsQuotesRankingAnalysisAndTicker() throws Exception {
        HomeFragment home = home(MainSupport.openMain(true));
        assertEquals("学习中心", home.tvHomeLeftTitle.getText().toString());
        assertEquals(View.VISIBLE, home.llBotBtn.getVisibility());
        assertEquals("关于我们", ((TextView) home.llBotBtn.getChildAt(0).findViewById(com.galtetro.android.R.id.tv_item_name)).getText().toString());
        assertEquals(View.VISIBLE, home.bannerHome.getVisibility());
        // ranking and analysis from the HTTP stand-in
        StartSupport.waitUntil(() -> "现货黄金".equals(home.tvTopName1.getText().toString()), 10000);
        assertEquals("多:68.00%", home.tvTopBuy1.getText().toString());
        StartSupport.waitUntil(() -> home.btnAction.getText().length() > 0 && home.tvMovingSummary.getText().length() > 0, 10000);
        // featured products: the winable figure after 1 s, then live prices from the terminal
        MainSupport.waitTicking(() -> "现货黄金".equals(home.tvSymbol1.getText().toString()), 10000);
        MainSupport.waitTicking(() -> home.tvPrice1.getText().length() > 0 && !home.tvPrice1.getText().toString().startsWith("-"), 15000);
        // the ticker: a CMS broadcast every third turn, made-up deals between
        Set<String> seen = new HashSet<>();
        MainSupport.waitTicking(() -> {
            seen.add(((TextView) home.tsHomeAd.getCurrentView()).getText().toString());
            return seen.contains("欢迎使用，行情数据仅供参考") && seen.stream().anyMatch(s -> s.startsWith("89****"));
        }, 20000);
        // a guest's "buy" goes to login
        home.btnAction.performClick();
        MainSupport.nextOf(com.galtetro.android.ui.account.LoginActivity.class, 5000);
    }

    /** Opens the home block's analysis detail and waits for its six moving averages, laid out. */
    private static DialogAnalysisDetail detail(MainActivity main) {
        main.findViewById(R.id.tv_more).performClick();
        DialogAnalysisDetail detail = (DialogAnalysisDetail) ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        RecyclerView averages = detail.findViewById(R.id.recycler1);
        StartSupport.waitUntil(() -> averages.getAdapter().getItemCount() == 6, 10000);
        averages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        averages.layout(0, 0, 1080, 1920);
        return detail;
    }

    /** The simple 5-bar average as the detail shows it. */
    private static String ma5(DialogAnalysisDetail detail) {
        RecyclerView averages = detail.findViewById(R.id.recycler1);
        return ((TextView) averages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price1)).getText().toString();
    }

    @Test
    public void analysisDetailFollowsTheProductAndTradesItsSummary() throws Exception {
        MainActivity main = MainSupport.openMain(false);
        StartSupport.waitUntil(() -> "A".equals(com.galtetro.android.app.GTConfig.instance().getStringValue("81000001real_Type")), 10000);
        DialogAnalysisDetail gold = detail(main);
        String goldAverage = ma5(gold);
        gold.dismiss();
        StartSupport.pause();
        main.findViewById(R.id.ll_silver).performClick();
        StartSupport.pause();
        // Each product's analysis comes from its own prices.
        DialogAnalysisDetail silver = detail(main);
        assertNotEquals(goldAverage, ma5(silver));
        TextView action = silver.findViewById(R.id.btn_action);
        String summary = action.getText().toString();
        action.performClick();
        if (summary.contains("买") || summary.contains("卖")) {
            android.content.Intent order = MainSupport.nextOf(com.galtetro.android.ui.trade.OrderCreateActivity.class, 5000);
            assertEquals(3355184, order.getBundleExtra("params").getInt("uiCode"));
            assertEquals(summary.contains("买") ? 1 : 2, order.getBundleExtra("params").getInt("orderDir"));
        } else {
            MainSupport.nextOf(com.galtetro.android.ui.chart.ChartActivity.class, 5000);
        }
        assertFalse(silver.isShowing());
    }
}
