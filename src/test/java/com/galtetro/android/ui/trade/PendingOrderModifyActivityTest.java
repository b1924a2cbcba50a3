package com.galtetro.android.ui.trade;

import static com.galtetro.android.ui.trade.TradeSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.trade.Fragment.PendingOrderModifyFragment;
import com.galtetro.android.ui.views.NumericEdit;
import com.gwtsz.android.rxbus.RxBus;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** From the start: a pending order's price changed, then the order cancelled, from its row in the trade tab. */
@RunWith(RobolectricTestRunner.class)
public class PendingOrderModifyActivityTest {

    @Test
    public void pendingOrderIsChangedThenCancelled() throws Exception {
        Activity main = TradeSupport.login();
        int id = DataManager.instance().mOrderInfoList.getItem(0).getInt("Id");
        TradeSupport.tradeTab(main, 1);
        TradeSupport.openRow(main, "#" + id).findViewById(R.id.modify_btn).performClick();
        PendingOrderModifyActivity modify = TradeSupport.next();
        await(() -> TradeSupport.fragment(modify, "pending_modify_order") != null);
        PendingOrderModifyFragment form = TradeSupport.fragment(modify, "pending_modify_order");
        String price = TradeSupport.mid(form.mRangeModel.minRangePrice, form.mRangeModel.maxRangePrice);
        ((NumericEdit) form.getView().findViewById(R.id.morder_input_price)).setText(price);
        TradeSupport.pause();
        form.getView().findViewById(R.id.btn_custom_confirm).performClick();
        await(() -> "suc_order".equals(modify.mCurrentTag));
        assertEquals(price, DataManager.instance().getOrderModel(id).getString("OrderPrice"));
        modify.finish();

        await(() -> TradeSupport.shows(main.getWindow().getDecorView(), price));
        TradeSupport.openRow(main, "#" + id).findViewById(R.id.cancel_btn).performClick();
        TradeSupport.confirmDialog();
        await(() -> DataManager.instance().getOrderModel(id) == null);
        await(() -> !TradeSupport.shows(main.getWindow().getDecorView(), "#" + id));
    }

    /** A tick that comes while the screen opens, before the form has its views, is taken; the shown form then has its prices. */
    @Test
    public void tickBeforeTheFormIsShownIsTaken() throws Exception {
        Activity main = TradeSupport.login();
        int id = DataManager.instance().mOrderInfoList.getItem(0).getInt("Id");
        TradeSupport.tradeTab(main, 1);
        TradeSupport.openRow(main, "#" + id).findViewById(R.id.modify_btn).performClick();
        ActivityController<PendingOrderModifyActivity> screen =
                Robolectric.buildActivity(PendingOrderModifyActivity.class, StartSupport.nextOf(PendingOrderModifyActivity.class, 10000)).create();
        List<Throwable> thrown = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            RxBus.getInstance().post("5006", DataManager.instance().getTickModel(screen.get().mUiCode));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals("[]", thrown.toString());
        screen.start().resume().visible();
        PendingOrderModifyFragment form = TradeSupport.fragment(screen.get(), "pending_modify_order");
        assertEquals(DataManager.instance().getTickModel(screen.get().mUiCode).getString("BuyPrice"),
                ((TextView) form.getView().findViewById(R.id.current_ask_price)).getText().toString());
    }
}
