package com.galtetro.android.ui.trade;

import static com.galtetro.android.ui.trade.TradeSupport.GOLD;
import static com.galtetro.android.ui.trade.TradeSupport.await;
import static com.galtetro.android.ui.trade.TradeSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.dialog.OrderPopWindow;
import com.galtetro.android.ui.trade.Fragment.MarketOrderFragment;
import com.galtetro.android.ui.trade.Fragment.PendingOrderFragment;
import com.galtetro.android.ui.views.NumericEdit;
import com.gwtsz.android.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import www.com.library.model.DataItemDetail;

/** From the start: market and pending orders placed on OrderCreateActivity after logging in. */
@RunWith(RobolectricTestRunner.class)
public class OrderCreateActivityTest {

    /** A market order (AppTerminal init, login, quote subscription and the order, answered through GTSDataListener). */
    @Test
    public void marketOrderWithStopLossOpensAPositionShownInTheTradeTab() throws Exception {
        List<Bundle> answers = new ArrayList<>();
        List<DataItemDetail> ticks = new ArrayList<>();
        RxBus.getInstance().register("7000", Bundle.class).subscribe(answers::add);
        RxBus.getInstance().register("5006", DataItemDetail.class).subscribe(ticks::add);
        Activity main = TradeSupport.login();
        int before = DataManager.instance().mPositionInfoList.getDataCount();
        OrderCreateActivity order = TradeSupport.openOrder(main, GOLD, 1);
        MarketOrderFragment form = TradeSupport.fragment(order, "create_order");
        await(() -> ticks.stream().anyMatch(t -> t != null && t.getInt("CodeId") == GOLD));
        assertEquals("0.10", ((NumericEdit) form.getView().findViewById(R.id.morder_input_lot)).getText());
        assertEquals("50", text(order.getWindow().getDecorView(), R.id.tv_spread));

        ((NumericEdit) form.getView().findViewById(R.id.morder_input_lot)).setText("0.20");
        assertEquals("200.00", text(form.getView(), R.id.margin_view));
        assertEquals("50", text(form.getView(), R.id.deviation_type));
        form.getView().findViewById(R.id.arraw_up).performClick();
        String loss = TradeSupport.mid(form.mRangeModel.minRangeLoss, form.mRangeModel.maxRangeLoss);
        ((NumericEdit) form.getView().findViewById(R.id.morder_input_loss)).setText(loss);
        TradeSupport.pause();
        form.getView().findViewById(R.id.btn_custom_confirm).performClick();
        await(() -> "suc_order".equals(order.mCurrentTag));

        Bundle answer = answers.get(answers.size() - 1);
        assertEquals(form.mSeq, answer.getInt("iNotification"));
        assertFalse(GTSDataListener.instance().seqList.containsKey("" + form.mSeq));
        DataItemDetail position = DataManager.instance().getPositionModel(answer.getInt("iValue"));
        assertEquals(before + 1, DataManager.instance().mPositionInfoList.getDataCount());
        assertEquals("0.20", position.getString("Volume"));
        assertEquals(loss, position.getString("StopLoss"));
        assertEquals("50", position.getString("Range"));
        View page = order.mSucFragment.getView();
        assertEquals("#" + position.getInt("Id"), text(page, R.id.res_status_content1));
        assertEquals(position.getString("OpenPrice"), text(page, R.id.res_status_content3));
        assertEquals(loss, text(page, R.id.res_status_content5));
        assertEquals(AppMain.getAppString(R.string.order_result_title_not_set), text(page, R.id.res_status_content6));
        // the result page's ad: the CMS banner for an opening
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner).getVisibility());

        // "See positions" goes back to MainActivity's trade tab, which lists the new position.
        TradeSupport.pause();
        page.findViewById(R.id.btn_custom_right).performClick();
        assertTrue(order.isFinishing());
        await(() -> TradeSupport.shows(main.getWindow().getDecorView(), "#" + position.getInt("Id")));
        assertTrue(main.findViewById(R.id.tvTrade).isSelected());
    }

    /** The order's guards: an empty lot or one out of bounds is caught before sending; a lot the margin can't cover is refused (7001). */
    @Test
    public void badLotsAreCaughtAndAnUncoveredOrderFails() throws Exception {
        Activity main = TradeSupport.login();
        OrderCreateActivity order = TradeSupport.openOrder(main, GOLD, 2);
        MarketOrderFragment form = TradeSupport.fragment(order, "create_order");
        NumericEdit lot = form.getView().findViewById(R.id.morder_input_lot);
        View error = order.findViewById(R.id.morder_alarm_title);
        for (String bad : new String[]{"", "60", "0"}) {
            lot.setText(bad);
            TradeSupport.pause();
            int seq = GTSDataListener.curSeq;
            form.getView().findViewById(R.id.btn_custom_confirm).performClick();
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(AppMain.getAppString(R.string.order_lots_tips), ((TextView) error).getText().toString());
            assertEquals(seq, GTSDataListener.curSeq);
            assertEquals("create_order", order.mCurrentTag);
        }
        lot.setText("20");
        assertEquals(View.GONE, error.getVisibility());
        TradeSupport.pause();
        form.getView().findViewById(R.id.btn_custom_confirm).performClick();
        await(() -> "fail_order".equals(order.mCurrentTag));
        assertEquals(39, order.mDetailItem.getInt("failCode"));
        assertEquals(View.VISIBLE, order.mFailFragment.getView().findViewById(R.id.btn_custom_right).getVisibility());
    }

    /** A sell-limit pending order with a price and today's expiry; a price out of range is caught; the order is listed under pending orders. */
    @Test
    public void pendingOrderIsListed() throws Exception {
        Activity main = TradeSupport.login();
        int before = DataManager.instance().mOrderInfoList.getDataCount();
        OrderCreateActivity order = TradeSupport.openOrder(main, GOLD, 2);
        order.findViewById(R.id.tv_pending).performClick();
        await(() -> TradeSupport.fragment(order, "pending_order") != null);
        PendingOrderFragment form = TradeSupport.fragment(order, "pending_order");
        View page = form.getView();
        NumericEdit price = page.findViewById(R.id.morder_input_price);
        price.setText(DataManager.instance().getTickModel(GOLD).getString("SellPrice"));
        TradeSupport.pause();
        page.findViewById(R.id.btn_custom_confirm).performClick();
        assertEquals("pending_order", order.mCurrentTag);
        assertTrue(text(order.getWindow().getDecorView(), R.id.morder_alarm_title).startsWith("挂单价须在"));

        String at = TradeSupport.mid(form.mRangeModel.minRangePrice, form.mRangeModel.maxRangePrice);
        price.setText(at);
        ((NumericEdit) page.findViewById(R.id.morder_input_lot)).setText("0.30");
        TradeSupport.pause();
        page.findViewById(R.id.tv_expire_today).performClick();
        TradeSupport.pause();
        page.findViewById(R.id.btn_custom_confirm).performClick();
        await(() -> "suc_order".equals(order.mCurrentTag));
        assertEquals(before + 1, DataManager.instance().mOrderInfoList.getDataCount());
        DataItemDetail pending = DataManager.instance().getOrderModel(order.mDetailItem.getInt("mOrderID"));
        assertEquals(at, pending.getString("OrderPrice"));
        assertEquals(1, pending.getInt("ExpireType"));
        assertEquals(2, pending.getInt("OrderType"));
        assertEquals(2, pending.getInt("Direction"));
        assertEquals("0.30", pending.getString("Volume"));
        TradeSupport.pause();
        order.mSucFragment.getView().findViewById(R.id.btn_custom_right).performClick();
        await(() -> TradeSupport.shows(main.getWindow().getDecorView(), "#" + pending.getInt("Id")));
    }

    /** Buy and sell limits a step from the market; the price reaches one, which fills, alerts (vibration on by default) and shows under positions. */
    @Test
    public void aPendingOrderThePriceReachesFills() throws Exception {
        Activity main = TradeSupport.login();
        // by direction: the order's id and the price typed
        Map<Integer, Integer> ids = new HashMap<>();
        Map<Integer, String> prices = new HashMap<>();
        OrderCreateActivity order = null;
        String lot = null;
        for (int direction : new int[]{1, 2}) {
            order = TradeSupport.openOrder(main, GOLD, direction);
            OrderCreateActivity screen = order;
            order.findViewById(R.id.tv_pending).performClick();
            await(() -> TradeSupport.fragment(screen, "pending_order") != null);
            PendingOrderFragment form = TradeSupport.fragment(order, "pending_order");
            // the limit nearest the market: a buy's highest price, a sell's lowest
            prices.put(direction, direction == 1 ? form.mRangeModel.maxRangePrice : form.mRangeModel.minRangePrice);
            ((NumericEdit) form.getView().findViewById(R.id.morder_input_price)).setText(prices.get(direction));
            lot = ((NumericEdit) form.getView().findViewById(R.id.morder_input_lot)).getText();
            TradeSupport.pause();
            form.getView().findViewById(R.id.btn_custom_confirm).performClick();
            await(() -> "suc_order".equals(screen.mCurrentTag));
            ids.put(direction, order.mDetailItem.getInt("mOrderID"));
        }
        String[] tip = new String[1];
        DataItemDetail[] deal = new DataItemDetail[1];
        StartSupport.waitTicking(() -> {
            OrderPopWindow bar = OrderPopWindow.instance();
            if (bar != null && bar.hasShowing()) {
                tip[0] = text(bar.popWindow.getContentView(), R.id.tv_order_hint);
                deal[0] = DataManager.instance().mDealInfoList.getItem(0);
            }
            return tip[0] != null;
        }, 60000);
        DataItemDetail position = DataManager.instance().getPositionModel(deal[0].getInt("PosId"));
        int direction = position.getInt("Direction");
        assertEquals(null, DataManager.instance().getOrderModel(ids.get(direction)));
        assertEquals(prices.get(direction), position.getString("OpenPrice"));
        assertEquals(AppMain.getAppString(R.string.order_hint_pending_transactions) + "现货黄金" + AppMain.getAppString(R.string.order_hint_limit_trade)
                + AppMain.getAppString(R.string.order_hint_lot, lot) + "@" + prices.get(direction), tip[0]);
        assertTrue(Arrays.equals(new long[]{100, 400, 100, 400},
                shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getPattern()));

        TradeSupport.pause();
        order.mSucFragment.getView().findViewById(R.id.btn_custom_right).performClick();
        await(() -> TradeSupport.shows(main.getWindow().getDecorView(), "#" + position.getInt("Id")));
    }
}
