package com.galtetro.android.ui.quote2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.chart.PropertyActivity;
import com.galtetro.android.ui.trade.OrderCreateActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A quote row's menu after a login from the start. */
@RunWith(RobolectricTestRunner.class)
public class QuoteMenuTest {
    private static final int GOLD = 3289648;

    @After
    public void seed() {
        MarketStart.seed();
    }

    @Test
    public void buySellPropertyAndWatchList() throws Exception {
        NewQuoteFragment quotes = MarketStart.market(MarketStart.loginToMain());
        RecyclerView list = MarketStart.watchList(quotes);
        MarketStart.menu(list, 0, R.string.quote_menu_buy);
        Bundle buy = started(OrderCreateActivity.class).getBundleExtra("params");
        assertEquals(GOLD, buy.getInt("uiCode"));
        assertEquals(1, buy.getInt("orderDir"));
        MarketStart.menu(list, 0, R.string.quote_menu_sell);
        assertEquals(2, started(OrderCreateActivity.class).getBundleExtra("params").getInt("orderDir"));
        MarketStart.menu(list, 0, R.string.quote_menu_property);
        Intent property = started(PropertyActivity.class);
        assertEquals(GOLD, property.getIntExtra("uiCode", 0));
        assertEquals("XAUUSD", property.getStringExtra("subName"));

        // Removed from the watch-list: the row goes and the terminal keeps the list without it.
        MarketStart.menu(list, 0, R.string.quote_menu_self_cancel);
        StartSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3, 5000);
        assertEquals(0, self());
        // Added again from the zone's list.
        MarketStart.menu(MarketStart.zone(quotes, "1", 1), 0, R.string.quote_menu_self_add);
        assertEquals(1, self());
        assertTrue(DataManager.instance().getSelfCodes().contains(GOLD));
    }

    private static Intent started(Class<?> screen) {
        Intent next = StartSupport.nextStarted(5000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Whether the terminal keeps gold in the account's watch-list. */
    private static int self() throws Exception {
        return new JSONArray(AppTerminal.instance().searchProductList("XAUUSD", 0)).getJSONObject(0).getInt("IsSelf");
    }
}
