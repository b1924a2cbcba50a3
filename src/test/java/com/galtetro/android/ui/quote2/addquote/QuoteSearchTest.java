package com.galtetro.android.ui.quote2.addquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.chart.ChartActivity;
import com.galtetro.android.ui.quote2.MarketStart;
import com.galtetro.android.ui.quote2.QuoteSelfListAdapter2;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Add to the watch-list through the search, from the watch-list's footer after a login from the start. */
@RunWith(RobolectricTestRunner.class)
public class QuoteSearchTest {
    private static final int HK50 = 3486770, SILVER = 3355184;

    @After
    public void seed() {
        MarketStart.seed();
    }

    @Test
    public void searchByNameOrCodeAddsAndKeepsHistory() throws Exception {
        RecyclerView watch = MarketStart.watchList(MarketStart.market(MarketStart.loginToMain()));
        ((QuoteSelfListAdapter2) watch.getAdapter()).getFooterView().performClick();
        Intent add = StartSupport.nextStarted(5000);
        assertEquals(QuoteAddSelfActivity.class.getName(), add.getComponent().getClassName());
        QuoteAddSelfActivity screen = StartSupport.open(add);
        screen.findViewById(R.id.search_bar).performClick();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rows = pop.findViewById(R.id.pop_list);
        EditText key = pop.findViewById(R.id.searchEditText);

        // The history the terminal keeps (gold) shows first, with its "clear" footer.
        StartSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2, 5000);
        assertEquals(View.VISIBLE, pop.findViewById(R.id.view_his_search).getVisibility());
        assertEquals("现货黄金", name(rows, 0));

        // By code: tapping the result opens its chart and puts it in the history.
        key.setText("xag");
        StartSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 1 && "现货白银".equals(name(rows, 0)), 5000);
        MarketStart.pause();
        rows.getChildAt(0).findViewById(R.id.ll_product_item).performClick();
        Intent chart = StartSupport.nextStarted(5000);
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(SILVER, chart.getIntExtra("proCode", 0));
        assertEquals(SILVER, new JSONArray(AppTerminal.instance().getAllProductHistory()).getJSONObject(0).getInt("CodeId"));
        key.setText("EURUSD");
        StartSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 0, 5000);
        TextView none = pop.findViewById(R.id.empty_title);
        assertTrue(none.isShown() && none.getText().toString().equals(screen.getString(R.string.quote_search_no_result)));

        // By name: the index is added to the watch-list and to the history.
        key.setText("恒生");
        StartSupport.waitUntil(() -> rows.getChildCount() == 1 && "恒生指数".equals(name(rows, 0)), 5000);
        MarketStart.pause();
        rows.getChildAt(0).findViewById(R.id.add_view).performClick();
        assertEquals(1, new JSONArray(AppTerminal.instance().searchProductList("HK50", 0)).getJSONObject(0).getInt("IsSelf"));
        assertEquals(HK50, new JSONArray(AppTerminal.instance().getAllProductHistory()).getJSONObject(0).getInt("CodeId"));

        // Back to the history (index, silver, gold), which is cleared by its footer.
        key.setText("");
        StartSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 4, 5000);
        assertEquals("恒生指数", name(rows, 0));
        ((QuoteSearchPopWindow.QuoteSearchAdapter) rows.getAdapter()).getFooterView().performClick();
        assertEquals("[]", AppTerminal.instance().getAllProductHistory());
        assertEquals(View.GONE, pop.findViewById(R.id.view_his_search).getVisibility());
        assertTrue(rows.getAdapter().getItemCount() == 0);
    }

    private static String name(RecyclerView rows, int row) {
        View child = rows.getChildAt(row);
        return child == null ? null : ((TextView) child.findViewById(R.id.product_name)).getText().toString();
    }
}
