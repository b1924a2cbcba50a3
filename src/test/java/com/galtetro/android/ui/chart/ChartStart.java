package com.galtetro.android.ui.chart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.ui.quote2.MarketStart;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The way to a product's chart: a login from the start, the Market tab, a tap on a watch-list row. */
final class ChartStart {

    private ChartStart() {
    }

    static ChartActivity open(int row) throws Exception {
        return controller(row).get();
    }

    static ActivityController<ChartActivity> controller(int row) throws Exception {
        RecyclerView list = MarketStart.watchList(MarketStart.market(MarketStart.loginToMain()));
        MarketStart.pause();
        list.getChildAt(row).findViewById(R.id.ll_product_item).performClick();
        Intent chart = StartSupport.nextStarted(5000);
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        return Robolectric.buildActivity(ChartActivity.class, chart).setup();
    }

    /** What the app handed a chart view, which keeps it in a private field. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object view, String name) {
        try {
            Field f = view.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
