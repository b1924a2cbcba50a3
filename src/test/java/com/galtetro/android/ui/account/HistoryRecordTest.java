package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.account.AccountSupport.next;
import static com.galtetro.android.ui.account.AccountSupport.pick;
import static com.galtetro.android.ui.account.AccountSupport.row;
import static com.galtetro.android.ui.account.AccountSupport.text;
import static com.galtetro.android.ui.account.AccountSupport.tick;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.standin.http.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J34: history records from the FOS reports, by date range, with their dictionaries and detail screens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordTest {

    private static View page(HistoryRecordActivity history, Class<? extends Fragment> tab) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** Sets the range "最近三个月" (the first query covers today only, which has no records), searches and taps row `index` of `count`. */
    private static void open(HistoryRecordActivity history, Class<? extends Fragment> tab, int list, int count, int index) {
        View page = page(history, tab);
        com.galtetro.android.StartSupport.waitUntil(() -> page.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE, 5000);
        page.findViewById(R.id.tv_date).performClick();
        pick(3);
        tick(1000);
        page.findViewById(R.id.tv_search).performClick();
        tick(1000);
        row(page.findViewById(list), count, index).findViewById(R.id.ll_trade_item).performClick();
    }

    @Test
    public void tradesEntrustsAndCreditsOpenTheirDetails() throws Exception {
        ActivityManager.goHistoryRecord(AccountSupport.login());
        HistoryRecordActivity history = next(HistoryRecordActivity.class);

        open(history, HistoryTradeFragment.class, R.id.rv_trade, 2, 1);
        TradeDetailActivity trade = next(TradeDetailActivity.class);
        assertEquals("#5002 卖出 市价单 平仓 123.00 -1.20", text(trade, R.id.tv_deal_id) + " " + text(trade, R.id.tv_direction) + " "
                + text(trade, R.id.tv_order_type) + " " + text(trade, R.id.tv_report_type) + " " + text(trade, R.id.tv_profit) + " " + text(trade, R.id.tv_swap));

        open(history, HistoryEntrustFragment.class, R.id.rv_entrust, 1, 0);
        EntrustDetailActivity entrust = next(EntrustDetailActivity.class);
        assertEquals("已成交 买入 2350.40 成交时间", text(entrust, R.id.tv_status) + " " + text(entrust, R.id.tv_direction) + " "
                + text(entrust, R.id.tv_request_price) + " " + text(entrust, R.id.tv_time_hint));

        open(history, HistoryCreditFragment.class, R.id.rv_credit, 1, 0);
        CreditDetailActivity credit = next(CreditDetailActivity.class);
        assertEquals("存款 +10000.00 - D0000001", text(credit, R.id.tv_report_type) + " " + text(credit, R.id.tv_income) + " "
                + text(credit, R.id.tv_expenditure) + " " + text(credit, R.id.tv_pno));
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
        row(page.findViewById(R.id.rv_trade), 2, 0);
    }
}
