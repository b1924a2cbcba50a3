package com.galtetro.android.ui.trade;

import static com.galtetro.android.ui.trade.TradeSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.galtetro.android.R;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.trade.Fragment.MarketOrderCloseFragment;
import com.galtetro.android.ui.views.NumericEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the start: a position closed in part, then in full, from its row in the trade tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderCloseActivityTest {

    private static OrderCloseActivity openClose(Activity main, String row) throws Exception {
        TradeSupport.openRow(main, row).findViewById(R.id.close_btn).performClick();
        OrderCloseActivity close = TradeSupport.next();
        await(() -> TradeSupport.fragment(close, "close_order") != null);
        return close;
    }

    @Test
    public void positionShrinksThenLeaves() throws Exception {
        Activity main = TradeSupport.login();
        int id = DataManager.instance().mPositionInfoList.getItem(0).getInt("Id");
        TradeSupport.tradeTab(main, 0);
        OrderCloseActivity close = openClose(main, "#" + id);
        MarketOrderCloseFragment form = TradeSupport.fragment(close, "close_order");
        NumericEdit lot = form.getView().findViewById(R.id.morder_input_lot);
        assertEquals("0.10", lot.getText());

        lot.setText("0.20");
        TradeSupport.pause();
        int seq = GTSDataListener.curSeq;
        form.getView().findViewById(R.id.btn_custom_confirm).performClick();
        assertEquals(View.VISIBLE, close.findViewById(R.id.morder_alarm_title).getVisibility());
        assertEquals(seq, GTSDataListener.curSeq);

        lot.setText("0.04");
        TradeSupport.pause();
        form.getView().findViewById(R.id.btn_custom_confirm).performClick();
        await(() -> "suc_order".equals(close.mCurrentTag));
        assertEquals("0.06", DataManager.instance().getPositionModel(id).getString("Volume"));
        assertEquals("0.04", close.mDetailItem.getString("mCurLot"));
        close.finish();

        await(() -> TradeSupport.shows(main.getWindow().getDecorView(), "0.06手"));
        OrderCloseActivity again = openClose(main, "#" + id);
        MarketOrderCloseFragment whole = TradeSupport.fragment(again, "close_order");
        assertEquals("0.06", ((NumericEdit) whole.getView().findViewById(R.id.morder_input_lot)).getText());
        TradeSupport.pause();
        whole.getView().findViewById(R.id.btn_custom_confirm).performClick();
        await(() -> "suc_order".equals(again.mCurrentTag));
        assertNull(DataManager.instance().getPositionModel(id));
        again.finish();
        await(() -> !TradeSupport.shows(main.getWindow().getDecorView(), "#" + id));
        assertFalse(TradeSupport.shows(main.getWindow().getDecorView(), "0.06手"));
    }
}
