package com.galtetro.android.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.ui.chart.fragment.ChartAnalysisFragment;
import com.galtetro.android.ui.news.DataCenterFragment;
import com.galtetro.android.ui.news.FinacialCalendarFragment;
import com.galtetro.android.ui.news.SymbolNewsFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The panels under gold's chart (news, analysis, long/short data, calendar) from the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChartPanelsTest {

    @Test
    public void panelsShowTheirData() throws Exception {
        ChartActivity chart = ChartStart.open(0);
        TabLayout tabs = chart.findViewById(R.id.tab);
        // Gold is in analysis_code_map.json, so all four tabs are there.
        assertEquals(4, tabs.getTabCount());
        ViewPager pager = chart.findViewById(R.id.view_pager);

        // Related news: the article tagged with gold's code.
        View news = page(chart, pager, 0, SymbolNewsFragment.class);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        StartSupport.waitUntil(() -> list.isShown() && list.getAdapter().getItemCount() == 1, 10000);

        View analysis = page(chart, pager, 1, ChartAnalysisFragment.class);
        TextView summary = analysis.findViewById(R.id.tv_moving_summary);
        StartSupport.waitUntil(() -> summary.getText().length() > 0, 10000);

        // Long/short: 62 to 38 is drawn as 54% long, the app's scale.
        View data = page(chart, pager, 2, DataCenterFragment.class);
        LinearLayout zone = data.findViewById(R.id.ll_data_zone);
        StartSupport.waitUntil(() -> zone.getChildCount() == 2, 10000);
        assertEquals("多\n54%", ((TextView) zone.getChildAt(0).findViewById(R.id.tv_buy_data)).getText().toString());

        View calendar = page(chart, pager, 3, FinacialCalendarFragment.class);
        RecyclerView events = calendar.findViewById(R.id.recycler_view);
        StartSupport.waitUntil(() -> events.isShown() && events.getAdapter().getItemCount() > 0, 10000);
    }

    @Test
    public void silverHasItsOwnNewsAndLongShortFigures() throws Exception {
        // Silver: no analysis mapping, so three tabs; the article asked for by its code, and its own long/short data.
        ChartActivity chart = ChartStart.open(1);
        assertEquals(3, ((TabLayout) chart.findViewById(R.id.tab)).getTabCount());
        ViewPager pager = chart.findViewById(R.id.view_pager);
        RecyclerView list = page(chart, pager, 0, SymbolNewsFragment.class).findViewById(R.id.recycler_view);
        StartSupport.waitUntil(() -> list.isShown() && list.getAdapter().getItemCount() == 1, 10000);

        // 41 to 59 is drawn as 49% long.
        LinearLayout zone = page(chart, pager, 1, DataCenterFragment.class).findViewById(R.id.ll_data_zone);
        StartSupport.waitUntil(() -> zone.getChildCount() == 3, 10000);
        assertEquals("多\n49%", ((TextView) zone.getChildAt(0).findViewById(R.id.tv_buy_data)).getText().toString());
    }

    @Test
    public void aNewIntentForAProductWithoutATickClosesTheChart() throws Exception {
        // REORDER_TO_FRONT brings the open chart forward with a code the quotes do not hold.
        ActivityController<ChartActivity> controller = ChartStart.controller(0);
        controller.newIntent(new Intent(controller.get(), ChartActivity.class).putExtra("proCode", 1));
        assertTrue(controller.get().isFinishing());
    }

    /** Swipes the bottom pager to the page and returns the view of the fragment shown there. */
    private static View page(ChartActivity chart, ViewPager pager, int index, Class<? extends Fragment> type) {
        pager.setCurrentItem(index);
        View[] view = new View[1];
        StartSupport.waitUntil(() -> {
            for (Fragment f : chart.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        }, 5000);
        return view[0];
    }
}
