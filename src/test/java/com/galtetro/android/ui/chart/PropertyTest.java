package com.galtetro.android.ui.chart;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.ui.quote2.MarketStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contract properties of a product, from the quote row menu after a login from the start. */
@RunWith(RobolectricTestRunner.class)
public class PropertyTest {

    @Test
    public void rowsComeFromTheTerminalsModels() throws Exception {
        MarketStart.menu(MarketStart.watchList(MarketStart.market(MarketStart.loginToMain())), 0, R.string.quote_menu_property);
        PropertyActivity screen = StartSupport.open(StartSupport.nextStarted(5000));
        assertEquals("现货黄金(XAUUSD)", ((TextView) screen.findViewById(R.id.contract_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.list_view);
        StartSupport.waitUntil(() -> list.getChildCount() == 5, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title_view)).getText() + "="
                    + ((TextView) list.getChildAt(i).findViewById(R.id.value_view)).getText());
        }
        // Gold's trade parameters in the terminal: 2 digits, lots 0.01 to 50 by 0.01, margin 1000 a lot; no expiry.
        assertEquals(Arrays.asList(screen.getString(R.string.property_digits) + "=2", screen.getString(R.string.property_volumes_min) + "=0.01",
                screen.getString(R.string.property_volumes_max) + "=50", screen.getString(R.string.property_volumes_step) + "=0.01",
                screen.getString(R.string.property_margin_over_city) + "=1000"), rows);
    }
}
