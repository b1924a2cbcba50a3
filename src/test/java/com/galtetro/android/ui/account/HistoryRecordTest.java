package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.account.AccountSupport.next;
import static com.galtetro.android.ui.account.AccountSupport.pick;
import static com.galtetro.android.ui.account.AccountSupport.text;
import static com.galtetro.android.ui.account.AccountSupport.tick;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.trade.OrderCreateActivity;
import com.galtetro.android.ui.trade.TradeSupport;
import com.galtetro.standin.http.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import www.com.library.model.DataItemDetail;

/** History records from the FOS reports, by date range, with their dictionaries and detail screens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordTest {

    private static View page(HistoryRecordActivity history, Class<? extends Fragment> tab) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** The row of the list showing this deal or order number, once the list holds it (laid out as on a screen). */
    private static View row(RecyclerView list, String number) {
        View[] found = new View[1];
        StartSupport.waitUntil(() -> {
            if (list.getAdapter() == null || !list.isShown()) return false;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (number.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_deal_id)).getText().toString())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    /** Sets the range "最近三个月" on the tab (the first query covers today only), searches and returns the list. */
    private static RecyclerView search(HistoryRecordActivity history, Class<? extends Fragment> tab, int list) {
        View page = page(history, tab);
        page.findViewById(R.id.tv_date).performClick();
        pick(3);
        tick(1000);
        page.findViewById(R.id.tv_search).performClick();
        tick(1000);
        return page.findViewById(list);
    }

    @Test
    public void tradesEntrustsAndCreditsOpenTheirDetails() throws Exception {
        ActivityManager.goHistoryRecord(AccountSupport.login());
        HistoryRecordActivity history = next(HistoryRecordActivity.class);

        row(search(history, HistoryTradeFragment.class, R.id.rv_trade), "#5002").findViewById(R.id.ll_trade_item).performClick();
        TradeDetailActivity trade = next(TradeDetailActivity.class);
        assertEquals("#5002 卖出 市价单 平仓 123.00 -1.20", text(trade, R.id.tv_deal_id) + " " + text(trade, R.id.tv_direction) + " "
                + text(trade, R.id.tv_order_type) + " " + text(trade, R.id.tv_report_type) + " " + text(trade, R.id.tv_profit) + " " + text(trade, R.id.tv_swap));

        row(search(history, HistoryEntrustFragment.class, R.id.rv_entrust), "7001").findViewById(R.id.ll_trade_item).performClick();
        EntrustDetailActivity entrust = next(EntrustDetailActivity.class);
        assertEquals("已成交 买入 2350.40 成交时间", text(entrust, R.id.tv_status) + " " + text(entrust, R.id.tv_direction) + " "
                + text(entrust, R.id.tv_request_price) + " " + text(entrust, R.id.tv_time_hint));

        AccountSupport.row(search(history, HistoryCreditFragment.class, R.id.rv_credit), 1, 0).findViewById(R.id.ll_trade_item).performClick();
        CreditDetailActivity credit = next(CreditDetailActivity.class);
        assertEquals("存款 +10000.00 - D0000001", text(credit, R.id.tv_report_type) + " " + text(credit, R.id.tv_income) + " "
                + text(credit, R.id.tv_expenditure) + " " + text(credit, R.id.tv_pno));
    }

    /** After trading: a position closed through the terminal is in 当日's trades at once, its result with it. */
    @Test
    public void aCloseMadeNowIsInTodaysTrades() throws Exception {
        MainActivity main = AccountSupport.login();
        String close = "#" + AccountSupport.closePosition(main);
        ActivityManager.goHistoryRecord(main);
        HistoryRecordActivity history = next(HistoryRecordActivity.class);
        View row = row(page(history, HistoryTradeFragment.class).findViewById(R.id.rv_trade), close);
        // the profit query, sent beside the trade query, may answer after it
        java.lang.reflect.Field profits = HistoryTradeFragment.class.getDeclaredField("profitLossList");
        profits.setAccessible(true);
        Fragment trades = history.getSupportFragmentManager().getFragments().stream().filter(HistoryTradeFragment.class::isInstance).findFirst().get();
        StartSupport.waitUntil(() -> {
            try {
                return !((java.util.List<?>) profits.get(trades)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 5000);
        // so may the report-type dictionary that names the row's 平仓
        StartSupport.waitUntil(() -> !AccountManager.getInstance().reportTypeInfo.isEmpty(), 5000);
        tick(1000);
        row.findViewById(R.id.ll_trade_item).performClick();
        TradeDetailActivity trade = next(TradeDetailActivity.class);
        assertEquals(close + " 平仓 " + DataManager.instance().mAccount.getString("Balance"), text(trade, R.id.tv_deal_id) + " "
                + text(trade, R.id.tv_report_type) + " " + new java.math.BigDecimal("10000.00").add(new java.math.BigDecimal(text(trade, R.id.tv_profit))));
    }

    /** After trading: one's own market order, made without stops, and pending order each open their detail with their price. */
    @Test
    public void ownOrdersOpenTheirDetails() throws Exception {
        MainActivity main = AccountSupport.login();
        OrderCreateActivity order = TradeSupport.openOrder(main, 3421234, 1);
        TradeSupport.pause();
        TradeSupport.fragment(order, "create_order").getView().findViewById(R.id.btn_custom_confirm).performClick();
        TradeSupport.await(() -> "suc_order".equals(order.mCurrentTag));
        order.finish();
        DataManager data = DataManager.instance();
        TradeSupport.await(() -> data.mPositionInfoList.getDataCount() == 2);
        DataItemDetail market = data.mPositionInfoList.getItem(data.mPositionInfoList.getItem(0).getInt("CodeId") == 3421234 ? 0 : 1);
        DataItemDetail pending = data.mOrderInfoList.getItem(0);
        ActivityManager.goHistoryRecord(main);
        HistoryRecordActivity history = next(HistoryRecordActivity.class);
        for (String[] own : new String[][]{{market.getString("Id"), market.getString("OpenPrice")}, {pending.getString("Id"), pending.getString("OrderPrice")}}) {
            row(search(history, HistoryEntrustFragment.class, R.id.rv_entrust), own[0]).findViewById(R.id.ll_trade_item).performClick();
            assertEquals(own[1], text(next(EntrustDetailActivity.class), R.id.tv_request_price));
        }
    }

    /** An expired FOS token (F0007) makes the list log in again (REPLY_API_READY) and query once more. */
    @Test
    public void expiredTokenIsRenewedAndTheQueryRepeated() throws Exception {
        ActivityManager.goHistoryRecord(AccountSupport.login());
        HistoryRecordActivity history = next(HistoryRecordActivity.class);
        tick(1000);
        StandInServer.stop();
        StandInServer.start();
        View page = page(history, HistoryTradeFragment.class);
        page.findViewById(R.id.tv_date).performClick();
        pick(3);
        tick(1000);
        page.findViewById(R.id.tv_search).performClick();
        row(page.findViewById(R.id.rv_trade), "#5002");
    }
}
