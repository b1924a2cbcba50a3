package com.galtetro.android.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import www.com.library.model.DataItemDetail;

/** The rules the order screens rest on: lot, deviation and price bounds, stop-loss/take-profit and pending-price ranges, point/price conversion, trade checks. */
@RunWith(RobolectricTestRunner.class)
public class TradeBusinessTest {

    /** XAUUSD as the terminal stand-in quotes it: 2 digits, PriceStep 2 (a point is 0.01), ranges 0.50 to 100.00 from the quote. */
    private static DataItemDetail tick() {
        DataItemDetail t = new DataItemDetail();
        t.setIntValue("CodeId", 3289648);
        t.setStringValue("ZoomRule", "0#0");
        t.setStringValue("BuyPrice", "2350.50");
        t.setStringValue("SellPrice", "2350.00");
        return t;
    }

    private static DataItemDetail param() {
        DataItemDetail p = new DataItemDetail();
        p.setStringValue("MinPIP", "50");
        p.setStringValue("MaxPIP", "10000");
        p.setIntValue("Digits_", 2);
        p.setIntValue("PriceStep", 2);
        p.setStringValue("MinPrice", "0.50");
        p.setStringValue("MaxPrice", "100.00");
        return p;
    }

    private static String[] ranges(TradeRangeModel m) {
        return new String[]{m.minRangeLoss, m.maxRangeLoss, m.minRangeWin, m.maxRangeWin, m.defalutLossPrice, m.defalutWinPrice};
    }

    @Test
    public void lotsMustBeWithinBoundsAndOnTheStep() {
        String tips = AppMain.getAppString(R.string.order_lots_tips);
        for (String bad : new String[]{"", ".5", "0", "50.01", "0.001"}) {
            assertEquals(bad, tips, TradeBusiness.getLotErrorMsg("0.01", "50", "0.01", bad));
        }
        for (String good : new String[]{"0.01", "0.29", "50"}) {
            assertEquals(good, "", TradeBusiness.getLotErrorMsg("0.01", "50", "0.01", good));
        }
        assertEquals(AppMain.getAppString(R.string.error_lots_tips_1, "1"), TradeBusiness.getLotErrorMsg("1", "20", "1", "2.5"));
        assertEquals("", TradeBusiness.getLotErrorMsg("1", "20", "1", "3"));
        // The bounds themselves pass even off the step.
        assertEquals("", TradeBusiness.getLotErrorMsg("0.10", "0.25", "0.10", "0.25"));
        assertEquals(AppMain.getAppString(R.string.error_lots_tips_1, "0.10"), TradeBusiness.getLotErrorMsg("0.10", "0.25", "0.10", "0.15"));
    }

    @Test
    public void deviationAndPricesMustBeWithinTheirBounds() {
        String tips = AppMain.getAppString(R.string.order_deviation_error_tips);
        assertEquals(tips, TradeBusiness.getRangeErrorMsg("50", ""));
        assertEquals(tips, TradeBusiness.getRangeErrorMsg("50", "51"));
        assertEquals("", TradeBusiness.getRangeErrorMsg("50", "50"));
        String loss = AppMain.getAppString(R.string.order_price_loss_tips, "2250.50", "2350.00");
        assertEquals("", TradeBusiness.getLossPriceErrorMsg("2250.50", "2350.00", "2350.00"));
        assertEquals("", TradeBusiness.getLossPriceErrorMsg("2250.50", "2350.00", "2250.50"));
        assertEquals(loss, TradeBusiness.getLossPriceErrorMsg("2250.50", "2350.00", "2350.01"));
        assertEquals(loss, TradeBusiness.getLossPriceErrorMsg("2250.50", "2350.00", ""));
        assertEquals(AppMain.getAppString(R.string.order_point_win_tips, "50", "10000"), TradeBusiness.getWinPointErrorMsg("50", "10000", "49"));
    }

    @Test
    public void marketStopRangesLieOnTheLosingAndWinningSidesOfTheQuote() {
        TradeRangeModel buy = new TradeRangeModel();
        TradeBusiness.calLossAndWin(tick(), param(), buy, 1);
        assertEquals("2350.50", buy.mSysPrice);
        assertEquals(0.01, buy.pointToPrice, 1e-12);
        assertEquals(100, buy.priceToPoint, 1e-9);
        assertEquals("[2250.50, 2350.00, 2351.00, 2450.50, 2349.90, 2351.10]", Arrays.toString(ranges(buy)));
        TradeRangeModel sell = new TradeRangeModel();
        TradeBusiness.calLossAndWin(tick(), param(), sell, 2);
        assertEquals("2350.00", sell.mSysPrice);
        assertEquals("[2350.50, 2450.00, 2250.00, 2349.50, 2350.60, 2349.40]", Arrays.toString(ranges(sell)));

        // Points and prices convert both ways from the quote, on the side of the direction.
        assertEquals("2349.25", TradeBusiness.lossPointToPrice("125", buy));
        assertEquals("2351.75", TradeBusiness.profitPointToPrice("125", buy));
        assertEquals("125", TradeBusiness.lossPriceToPoint("2349.25", buy));
        assertEquals("125", TradeBusiness.profitPriceToPoint("2351.75", buy));
        assertEquals("2351.25", TradeBusiness.lossPointToPrice("125", sell));
        assertEquals("125", TradeBusiness.lossPriceToPoint("2351.25", sell));
        assertEquals("0", TradeBusiness.lossPointToPrice("", sell));
    }

    @Test
    public void pendingPriceRangesFollowTheTypeAndStopsFollowTheEnteredPrice() {
        TradeRangeModel m = new TradeRangeModel();
        TradeBusiness.calPendingLossAndWin(tick(), param(), m, "2340.00", 1, 2);
        assertEquals("[2250.50, 2350.00, 2349.90]", "[" + m.minRangePrice + ", " + m.maxRangePrice + ", " + m.defalutPrice + "]");
        assertEquals("[2240.00, 2339.50, 2340.50, 2440.00, 2339.40, 2340.60]", Arrays.toString(ranges(m)));
        TradeBusiness.calPendingLossAndWin(tick(), param(), m, "2360.00", 1, 4);
        assertEquals("[2351.00, 2450.50, 2351.10]", "[" + m.minRangePrice + ", " + m.maxRangePrice + ", " + m.defalutPrice + "]");
        TradeBusiness.calPendingLossAndWin(tick(), param(), m, "2360.00", 2, 2);
        assertEquals("[2350.50, 2450.00, 2350.60]", "[" + m.minRangePrice + ", " + m.maxRangePrice + ", " + m.defalutPrice + "]");
        assertEquals("[2360.50, 2460.00, 2260.00, 2359.50, 2360.60, 2359.40]", Arrays.toString(ranges(m)));
        TradeBusiness.calPendingLossAndWin(tick(), param(), m, "2340.00", 2, 4);
        assertEquals("[2250.00, 2349.50, 2349.40]", "[" + m.minRangePrice + ", " + m.maxRangePrice + ", " + m.defalutPrice + "]");
    }

    @Test
    public void tradeChecksRefuseClosedProductsAndFullAccounts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(TradeBusiness.PreOrderCheck(activity, 0, 1, true, false));
        assertTrue(TradeBusiness.PreOrderCheck(activity, 0, 5, false, false));
        int[][] refused = {{3, 1}, {0, 0}, {0, 2}, {0, 4}, {0, 5}};
        int[] texts = {R.string.error_product_reference, R.string.error_product_not_user, R.string.error_product_not_time,
                R.string.error_product_not_expired, R.string.error_product_only_close};
        for (int i = 0; i < refused.length; i++) {
            assertFalse(TradeBusiness.PreOrderCheck(activity, refused[i][0], refused[i][1], true, false));
            assertTrue(TradeSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AppMain.getAppString(texts[i])));
        }
        DataManager.instance().mPositionInfoList.maxCount = 60;
        DataManager.instance().mOrderInfoList.maxCount = 39;
        assertTrue(TradeBusiness.getPositionNum(activity));
        DataManager.instance().mOrderInfoList.maxCount = 40;
        assertFalse(TradeBusiness.getPositionNum(activity));
        assertTrue(TradeSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AppMain.getAppString(R.string.order_position_num_tips)));
    }
}
