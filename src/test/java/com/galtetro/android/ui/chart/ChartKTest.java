package com.galtetro.android.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.AppContances;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.quote2.MarketStart;
import com.gwtsz.chart.output.customer.MyCombinedChart;
import com.gwtsz.chart.output.utils.GTTIndicatorsModel;
import com.gwtsz.chart.output.utils.GTTKDataManager;
import com.gwtsz.chart.output.utils.GTTKDataModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The K-line chart of a watch-list row after a login from the start. */
@RunWith(RobolectricTestRunner.class)
public class ChartKTest {

    @Test
    public void periodIndicatorsAndSettings() throws Exception {
        ChartActivity chart = ChartStart.open(0);
        // The 5-minute tab of the period strip: 10001 hands the bars to the K-line view.
        tap(chart.findViewById(R.id.recycler_view_k_type), 1);
        StartSupport.waitUntil(() -> chart.findViewById(R.id.kchart_view) != null, 5000);
        MyCombinedChart main = chart.findViewById(R.id.kchart_view), vice = chart.findViewById(R.id.vice_chart_view);
        StartSupport.waitUntil(() -> ChartStart.field(main, "mBars") != null && ChartStart.field(main, "mIndicator") != null, 10000);
        List<GTTKDataModel> bars = ChartStart.field(main, "mBars");
        assertEquals(GTTKDataManager.instance().mCacheList.size(), bars.size());
        assertEquals(300, bars.get(bars.size() - 1).priceTime - bars.get(bars.size() - 2).priceTime);
        // 12001 each tick: the newest bar follows the price.
        double close = bars.get(bars.size() - 1).lastPrice;
        StartSupport.waitUntil(() -> ChartStart.<List<GTTKDataModel>>field(main, "mBars").get(bars.size() - 1).lastPrice != close, 15000);
        // Default indicators, computed over the same bars: MA 5/10/20 above, MACD below.
        assertIndicator(main, "MA", 3, bars.size());
        StartSupport.waitUntil(() -> ChartStart.field(vice, "mIndicator") != null, 5000);
        assertIndicator(vice, "MACD", 3, bars.size());

        // BOLL chosen as the main indicator: 12000 brings its lines.
        chart.findViewById(R.id.main_btn_layout).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        MarketStart.pause();
        tap(pop.findViewById(R.id.pop_list), 2);
        StartSupport.waitUntil(() -> "BOLL".equals(ChartStart.<GTTIndicatorsModel>field(main, "mIndicator").mName), 5000);
        assertIndicator(main, "BOLL", 3, bars.size());

        // Its settings: the period 20 becomes 10, saved, and the chart reloads with it.
        chart.findViewById(R.id.main_set_btn).performClick();
        Intent set = StartSupport.nextStarted(5000);
        assertEquals("BOLL", set.getStringExtra("mCurFormularName"));
        ChartSetActivity settings = StartSupport.open(set);
        EditText period = (EditText) ((LinearLayout) ((LinearLayout) settings.findViewById(R.id.param_container)).getChildAt(0)).getChildAt(1);
        assertEquals("20", period.getText().toString());
        period.setText("10");
        settings.findViewById(R.id.btn_chart_set_save).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(settings).getResultCode());
        Shadows.shadowOf(chart).receiveResult(set, Activity.RESULT_OK, null);
        TextView title = chart.findViewById(R.id.main_title);
        StartSupport.waitUntil(() -> title.getText().toString().startsWith("(10,2)"), 10000);
    }

    @Test
    public void theMenuSwitchesTheCurrentPriceLine() throws Exception {
        ChartActivity chart = ChartStart.open(0);
        tap(chart.findViewById(R.id.recycler_view_k_type), 1);
        StartSupport.waitUntil(() -> chart.findViewById(R.id.kchart_view) != null
                && ChartStart.field(chart.findViewById(R.id.kchart_view), "mBars") != null, 10000);
        MyCombinedChart main = chart.findViewById(R.id.kchart_view);
        assertFalse(ChartStart.<Boolean>field(main, "mShowNowPrice"));
        chart.findViewById(R.id.iv_more).performClick();
        RecyclerView menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        MarketStart.pause();
        // K-line menu: properties, chart type, current price line, hollow candles.
        tap(menu, 2);
        assertTrue(ChartStart.<Boolean>field(main, "mShowNowPrice"));
        assertTrue(GTConfig.instance().getBooleanValue("keepcurrentklineshow", false));
    }

    @Test
    public void anotherPeriodWhileAKLineIsShownDrawsItsBars() throws Exception {
        ChartActivity chart = ChartStart.open(0);
        RecyclerView strip = chart.findViewById(R.id.recycler_view_k_type);
        // 30分, then 1小时 on the strip, then 4小时 from the pop-up of its last tab
        tap(strip, 2);
        assertBars(chart, 1800);
        MarketStart.pause();
        tap(strip, 3);
        assertBars(chart, 3600);
        MarketStart.pause();
        tap(strip, 5);
        RecyclerView pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        MarketStart.pause();
        tap(pop, 2);
        assertBars(chart, 14400);
    }

    /** Waits for the K-line view to draw bars this many seconds apart. */
    private static void assertBars(ChartActivity chart, long seconds) {
        StartSupport.waitUntil(() -> {
            MyCombinedChart main = chart.findViewById(R.id.kchart_view);
            List<GTTKDataModel> bars = main == null ? null : ChartStart.field(main, "mBars");
            return bars != null && bars.size() > 1 && bars.get(bars.size() - 1).priceTime - bars.get(bars.size() - 2).priceTime == seconds;
        }, 10000);
    }

    @Test
    public void theScreenButtonTurnsTheChartToLandscape() throws Exception {
        ActivityController<ChartActivity> controller = ChartStart.controller(0);
        ChartActivity port = controller.get();
        tap(port.findViewById(R.id.recycler_view_k_type), 1);
        StartSupport.waitUntil(() -> port.findViewById(R.id.kchart_view) != null
                && ChartStart.field(port.findViewById(R.id.kchart_view), "mBars") != null, 10000);
        port.findViewById(R.id.chart_btn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, port.getRequestedOrientation());
        // The rotation it asks for (orientation and screen size) makes the screen anew, in its landscape set-up.
        Configuration turned = new Configuration(port.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = port.getResources().getConfiguration().screenHeightDp;
        turned.screenHeightDp = port.getResources().getConfiguration().screenWidthDp;
        ChartActivity land = controller.configurationChange(turned).get();
        assertNotSame(port, land);
        assertTrue((land.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        StartSupport.waitUntil(() -> land.getSupportFragmentManager().findFragmentByTag(AppContances.KLINE_LAND_PAGE) != null, 5000);
    }

    private static void assertIndicator(MyCombinedChart view, String name, int lines, int bars) {
        GTTIndicatorsModel indicator = ChartStart.field(view, "mIndicator");
        assertEquals(name, indicator.mName);
        assertEquals(lines, indicator.mLineList.size());
        assertTrue(indicator.mLineList.get(0).mLineData.mLines.size() > 0 && indicator.mLineList.get(0).mLineData.mLines.size() <= bars);
    }

    private static void tap(RecyclerView list, int position) {
        StartSupport.waitUntil(() -> list.getChildCount() > position, 5000);
        list.getChildAt(position).findViewById(R.id.item_layout).performClick();
    }
}
