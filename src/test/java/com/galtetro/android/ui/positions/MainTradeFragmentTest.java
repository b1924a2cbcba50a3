package com.galtetro.android.ui.positions;

import static com.galtetro.android.ui.trade.TradeSupport.await;
import static com.galtetro.android.ui.trade.TradeSupport.shows;
import static com.galtetro.android.ui.trade.TradeSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.trade.TradeSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import www.com.library.model.DataItemDetail;

/** From the start: the trade tab's account summary, positions, pending orders, one-tap close and closing records. */
@RunWith(RobolectricTestRunner.class)
public class MainTradeFragmentTest {

    @Test
    public void tradeTabShowsTheAccountAndClosesInOneTap() throws Exception {
        Activity main = TradeSupport.login();
        DataItemDetail account = DataManager.instance().mAccount;
        int position = DataManager.instance().mPositionInfoList.getItem(0).getInt("Id");
        int pending = DataManager.instance().mOrderInfoList.getItem(0).getInt("Id");
        View tab = TradeSupport.tradeTab(main, 0);
        View top = main.findViewById(R.id.main_user_info_view);
        await(() -> shows(tab, "#" + position) && !"---".equals(text(top, R.id.equity_value)));
        assertEquals("81000001", text(top, R.id.loginname_value));
        assertEquals(account.getString("Balance"), text(top, R.id.balance_value));
        assertEquals(DataManager.instance().mAccount.getString("Occupy"), text(top, R.id.lock_money_vlaue));
        TradeSupport.tradeTab(main, 1);
        await(() -> shows(tab, "#" + pending));

        TradeSupport.tradeTab(main, 0);
        main.findViewById(R.id.tv_close_set).performClick();
        TradeSupport.pause();
        View set = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cb_close_set);
        set.performClick();
        TradeSupport.confirmDialog();
        assertTrue(set.isSelected());
        assertTrue(GTConfig.instance().getBooleanValue("tradeCloseAuto81000001", false));
        View row = TradeSupport.openRow(main, "#" + position);
        assertEquals(AppMain.getAppString(R.string.btn_trade_auto_close), text(row, R.id.close_btn));
        row.findViewById(R.id.close_btn).performClick();
        await(() -> DataManager.instance().getPositionModel(position) == null && !shows(tab, "#" + position));
        assertTrue(TradeSupport.popupText().startsWith(AppMain.getAppString(R.string.order_trade_success, "").trim()));

        TradeSupport.tradeTab(main, 2);
        await(() -> shows(tab, "0.10手"));
        assertEquals(AppMain.getAppString(R.string.order_trade_lot, "0.10"), text(tab, R.id.close_lots));
    }
}
