package com.galtetro.android.ui.newui;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtetro.android.StartSupport;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.MainSupport;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: the home dashboard, J18: its analysis block. */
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
        StartSupport.waitUntil(() -> "买入".equals(home.btnAction.getText().toString()), 10000);
        assertEquals("买入", home.tvMovingSummary.getText().toString());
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

    @Test
    public void analysisDetailCountsAndBuysForTheAccount() throws Exception {
        MainActivity main = MainSupport.openMain(false);
        HomeFragment home = home(main);
        StartSupport.waitUntil(() -> "A".equals(com.galtetro.android.app.GTConfig.instance().getStringValue("81000001real_Type")), 10000);
        main.findViewById(com.galtetro.android.R.id.tv_more).performClick();
        android.app.Dialog detail = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof com.galtetro.android.ui.views.DialogAnalysisDetail && detail.isShowing());
        TextView neutral = detail.findViewById(com.galtetro.android.R.id.tv_tech_neutral_count);
        StartSupport.waitUntil(() -> "中性：1".equals(neutral.getText().toString()), 10000);
        assertEquals("买入：8", ((TextView) detail.findViewById(com.galtetro.android.R.id.tv_buy_count)).getText().toString());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(com.galtetro.android.R.id.recycler1)).getAdapter().getItemCount());
        TextView action = detail.findViewById(com.galtetro.android.R.id.btn_action);
        assertEquals("买入", action.getText().toString());
        action.performClick();
        android.content.Intent order = MainSupport.nextOf(com.galtetro.android.ui.trade.OrderCreateActivity.class, 5000);
        assertEquals(3289648, order.getBundleExtra("params").getInt("uiCode"));
        assertEquals(1, order.getBundleExtra("params").getInt("orderDir"));
        assertFalse(detail.isShowing());
    }
}
