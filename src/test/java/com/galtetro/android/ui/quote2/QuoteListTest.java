package com.galtetro.android.ui.quote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.MainSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Market tab's quotes list after a login from the start. */
@RunWith(RobolectricTestRunner.class)
public class QuoteListTest {

    @Test
    public void subscribedCodesShowTickingPrices() throws Exception {
        MainActivity main = MarketStart.loginToMain();
        RecyclerView list = MarketStart.watchList(MarketStart.market(main));
        // 81000001's watch-list from the quote server: gold, silver, oil.
        assertEquals(3, list.getAdapter().getItemCount() - 1);
        View gold = list.getChildAt(0);
        assertEquals("现货黄金", ((TextView) gold.findViewById(R.id.product_name)).getText().toString());
        String first = ((TextView) gold.findViewById(R.id.new_price)).getText().toString();
        StartSupport.waitUntil(() -> !first.equals(((TextView) list.getChildAt(0).findViewById(R.id.new_price)).getText().toString()), 10000);
        assertNotEquals("", first);
    }

    @Test
    public void theLayoutToggleShowsBidAndAskAndIsKept() throws Exception {
        NewQuoteFragment quotes = MarketStart.market(MarketStart.loginToMain());
        MarketStart.watchList(quotes);
        quotes.getView().findViewById(R.id.title_right_btn2).performClick();
        assertTrue(GTConfig.instance().getBooleanValue("riseQuote", false));
        RecyclerView list = MarketStart.zone(quotes, QuoteSeftFragment.class, "255", 1);
        View gold = list.getChildAt(0);
        double bid = Double.parseDouble(((TextView) gold.findViewById(R.id.sell_price)).getText().toString());
        double ask = Double.parseDouble(((TextView) gold.findViewById(R.id.buy_price)).getText().toString());
        // Gold's spread in the terminal is 0.5.
        assertEquals(0.5, ask - bid, 0.001);
    }

    /** A guest (Back on the welcome form) sees the guests' watch-list tick with no server banner. */
    @Test
    public void aGuestSeesNoDisconnectBanner() throws Exception {
        NewQuoteFragment quotes = MarketStart.market(MainSupport.openMain(true));
        RecyclerView list = MarketStart.watchList(quotes);
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.new_price)).getText().toString();
        StartSupport.waitTicking(() -> !first.equals(((TextView) list.getChildAt(0).findViewById(R.id.new_price)).getText().toString()), 10000);
        assertEquals(View.GONE, quotes.getView().findViewById(R.id.server_error_view).getVisibility());
    }
}
