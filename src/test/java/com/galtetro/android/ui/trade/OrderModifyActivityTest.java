package com.galtetro.android.ui.trade;

import static com.galtetro.android.ui.trade.TradeSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.trade.Fragment.MarketOrderModifyFragment;
import com.galtetro.android.ui.views.NumericEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the start: a position's stop-loss and take-profit changed from its row in the trade tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderModifyActivityTest {

    @Test
    public void stopsAreSetAndUnchangedStopsAreNotSent() throws Exception {
        Activity main = TradeSupport.login();
        int id = DataManager.instance().mPositionInfoList.getItem(0).getInt("Id");
        TradeSupport.tradeTab(main, 0);
        TradeSupport.openRow(main, "#" + id).findViewById(R.id.modify_btn).performClick();
        OrderModifyActivity modify = TradeSupport.next();
        await(() -> TradeSupport.fragment(modify, "modify_order") != null);
        MarketOrderModifyFragment form = TradeSupport.fragment(modify, "modify_order");

        TradeSupport.pause();
        form.getView().findViewById(R.id.btn_custom_confirm).performClick();
        assertEquals(AppMain.getAppString(R.string.order_not_change), TradeSupport.popupText());
        assertEquals("modify_order", modify.mCurrentTag);
        assertEquals("0", DataManager.instance().getPositionModel(id).getString("StopLoss"));

        String loss = TradeSupport.mid(form.mRangeModel.minRangeLoss, form.mRangeModel.maxRangeLoss);
        String win = TradeSupport.mid(form.mRangeModel.minRangeWin, form.mRangeModel.maxRangeWin);
        assertTrue(form.getView().findViewById(R.id.morder_container_loss).isShown());
        assertTrue(form.getView().findViewById(R.id.morder_container_win).isShown());
        ((NumericEdit) form.getView().findViewById(R.id.morder_input_loss)).setText(loss);
        ((NumericEdit) form.getView().findViewById(R.id.morder_input_win)).setText(win);
        TradeSupport.pause();
        form.getView().findViewById(R.id.btn_custom_confirm).performClick();
        await(() -> "suc_order".equals(modify.mCurrentTag));
        assertEquals(loss, DataManager.instance().getPositionModel(id).getString("StopLoss"));
        assertEquals(win, DataManager.instance().getPositionModel(id).getString("StopProfit"));
        modify.finish();
        await(() -> TradeSupport.shows(main.getWindow().getDecorView(), loss) && TradeSupport.shows(main.getWindow().getDecorView(), win));
    }
}
