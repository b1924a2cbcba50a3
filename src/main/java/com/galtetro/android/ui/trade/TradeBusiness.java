/*
 * Validates order input and works out price limits for an order screen. PreOrderCheck and
 * getPositionNum decide whether an order may go ahead; when it may not, they return false and,
 * apart from a missing network, tell the user with a dialog or a reconnect prompt. The
 * get...ErrorMsg methods return a localized message, or "" when the lot, deviation or stop/limit
 * value is valid. calLossAndWin, calLossAndWin2 and calPendingLossAndWin fill a shared
 * TradeRangeModel with min/max stop-loss, take-profit and pending-price bounds plus defaults,
 * rounded to the model's mDigit. The point/price converters read that model's mSysPrice, mTradeDir
 * and conversion factors, so one of the cal methods must fill it first; direction 1 takes one
 * branch and every other value the mirrored one.
 */
package com.galtetro.android.ui.trade;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.utils.ServerConnnectUtil;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DoubleConverter;
import www.com.library.util.NetworkMonitor;

public class TradeBusiness {

    // 交易前检查，是否能交易
    public static boolean PreOrderCheck(Activity activity, int reasonID, int reasonID2, boolean isPending) {
        // Also checks the network and the server connections.
        return PreOrderCheck(activity, reasonID, reasonID2, isPending, true);
    }

    /**
     * Returns true only when the connections are up (if checked) and the reason codes map to no
     * error.
     */
    public static boolean PreOrderCheck(Activity activity, int reasonID, int reasonID2, boolean isPending, boolean checkConnect) {
        // A null activity falls back to the current foreground activity, so the dialog still has a
        // host.
        if (activity == null) {
            activity = AppActivities.getSingleton().currentActivity();
        }

        if (checkConnect) {
            // With no network it returns false without showing any dialog.
            if (!NetworkMonitor.hasNetWork()) {
            	return false;
			}

			// The trade and quote connections must both be up; if either is down the user is
			// offered a reconnect and the order is blocked.
			if (!(ServerConnnectUtil.instance().isTradeConnect && ServerConnnectUtil.instance().isQuoteConnect)) {
				ServerConnnectUtil.instance().reConnectServerConfirm(activity);
				return false;
			}
		}

        String errStr = null;

        // reasonID 3 takes priority over every reasonID2 value. reasonID2 values not listed, and 5
        // when not pending, leave errStr null and so pass.
        if (reasonID == 3) {
            errStr = AppMain.getAppString(R.string.error_product_reference);
        } else if (reasonID2 == 1) {
            // 可交易，无错误提示
        } else if (reasonID2 == 0) {
            // 当前合约不可用
            errStr = AppMain.getAppString(R.string.error_product_not_user);
        } else if (reasonID2 == 2) {
            // 你当前时间不允许交易合约
            errStr = AppMain.getAppString(R.string.error_product_not_time);
        } else if (reasonID2 == 3) {
            // 价格无参考
            errStr = AppMain.getAppString(R.string.error_product_reference);
        } else if (reasonID2 == 4) {
            // 当前合约已到期
            errStr = AppMain.getAppString(R.string.error_product_not_expired);
        } else if (isPending && reasonID2 == 5) {
            // 当前合约只允许平仓
            errStr = AppMain.getAppString(R.string.error_product_only_close);
        }

        // Null means none of the branches above found an error.
        if (errStr == null) {
            return true;
        }

        // 提示错误
        PopupConfirmDialog.newInstance(activity, "", errStr).show();

        return false;
    }

    // 是否能下单
    public static boolean getPositionNum(Activity activity) {
        if (activity == null) {
            activity = AppActivities.getSingleton().currentActivity();
        }

        String tipStr = null;

        // Open positions and pending orders share one limit of 100. For example, 60 positions plus
        // 40 orders gives 100 and blocks a new order, while 99 still passes.
        int totalNum = DataManager.instance().mPositionInfoList.maxCount + DataManager.instance().mOrderInfoList.maxCount;
        if (totalNum >= 100) {
            tipStr = AppMain.getAppString(R.string.order_position_num_tips);
        }

        if (tipStr == null) {
            return true;
        }

        // 提示错误
        PopupConfirmDialog.newInstance(activity, "", tipStr).show();

        return false;
    }

    // 手数交易错误信息
    public static String getLotErrorMsg(String minLot, String MaxLot, String StepLot, String showLot) {

        // A lot equal to the minimum or the maximum (to 2 decimals) is accepted at once and skips
        // the step check.
        if (DoubleConverter.isEqual(DoubleConverter.toFloatData(showLot), DoubleConverter.toFloatData(minLot), 2) ||
                DoubleConverter.isEqual(DoubleConverter.toFloatData(showLot), DoubleConverter.toFloatData(MaxLot), 2)) {
            return "";
        } else {
            // Catches input with no integer part. "" splits to [""], ".5" to ["", "5"] and "." to
            // an empty array, and each returns the lots tip; "5." splits to ["5"] and goes on to
            // the next checks.
            if (showLot.isEmpty() || showLot.indexOf(".") != -1) {
                String[] lotStr = showLot.split("\\.");
                if (lotStr == null || lotStr.length == 0 || "".equals(lotStr[0])) {
                    return AppMain.getAppString(R.string.order_lots_tips);
                }
            }

            float lotValue = DoubleConverter.toFloatData(showLot);
            // Zero, a value below the minimum and a value above the maximum, compared to 2
            // decimals, all get the same tip.
            if (DoubleConverter.isEqual(lotValue, 0.0, 2) || DoubleConverter.isLT(lotValue, DoubleConverter.toFloatData(minLot), 2)
                    || DoubleConverter.isGT(lotValue, DoubleConverter.toFloatData(MaxLot), 2)) {
                return AppMain.getAppString(R.string.order_lots_tips);
            }

            // 手数须为步进手数的整数倍（放大100倍后按整数取余判断）
            int result = (int) (DoubleConverter.toFloat(2, lotValue * 100) % DoubleConverter.toFloat(2, DoubleConverter.toFloatData(StepLot) * 100));
            // The int cast drops any fraction of the remainder. Example: lot 0.30 with step 0.10
            // gives 30 % 10 = 0 and passes; lot 0.25 gives 25 % 10 = 5 and returns the step
            // message filled with StepLot.
            if (!DoubleConverter.isEqual(result, 0.0, 2)) {
                return AppMain.getAppString(R.string.error_lots_tips_1, StepLot);
            }
        }
        return "";
    }

    // 偏移错误信息
    public static String getRangeErrorMsg(String MaxRange, String showRange) {
        // An empty string means the deviation is valid.
        String rangeErrorStr = "";
        // The deviation must be non-empty and, compared as integers, no greater than MaxRange; a
        // value equal to MaxRange passes.
        if (TextUtils.isEmpty(showRange)) {
            rangeErrorStr = AppMain.getAppString(R.string.order_deviation_error_tips);
        } else if (DoubleConverter.toIntData(showRange) > DoubleConverter.toIntData(MaxRange)) {
            rangeErrorStr = AppMain.getAppString(R.string.order_deviation_error_tips);
        }
        return rangeErrorStr;
    }

    // 止损点错误信息
    public static String getLossPointErrorMsg(String MinPoint, String MaxPoint, String showPoint) {
        // Each wrapper only picks the message resource. The message is formatted with MinPoint and
        // MaxPoint even when the value turns out valid.
        return getPriceErrorMsg(MinPoint, MaxPoint, showPoint, AppMain.getAppString(R.string.order_point_loss_tips, MinPoint, MaxPoint));
    }

    // 止盈点错误信息
    public static String getWinPointErrorMsg(String MinPoint, String MaxPoint, String showPoint) {
        return getPriceErrorMsg(MinPoint, MaxPoint, showPoint, AppMain.getAppString(R.string.order_point_win_tips, MinPoint, MaxPoint));
    }

    // 止损价格错误信息
    public static String getLossPriceErrorMsg(String MinPoint, String MaxPoint, String showPoint) {
        return getPriceErrorMsg(MinPoint, MaxPoint, showPoint, AppMain.getAppString(R.string.order_price_loss_tips, MinPoint, MaxPoint));
    }

    // 止盈价格错误信息
    public static String getWinPriceErrorMsg(String MinPoint, String MaxPoint, String showPoint) {
        return getPriceErrorMsg(MinPoint, MaxPoint, showPoint, AppMain.getAppString(R.string.order_price_win_tips, MinPoint, MaxPoint));
    }

    // 申请/确认价格错误信息
    public static String getApplyPriceErrorMsg(String MinPoint, String MaxPoint, String showPoint) {
        return getPriceErrorMsg(MinPoint, MaxPoint, showPoint, AppMain.getAppString(R.string.order_price_tips, MinPoint, MaxPoint));
    }

    /**
     * Shared check for the five wrappers. Empty input, or a value outside [MinPoint, MaxPoint]
     * compared as floats, returns the preformatted message; the bounds themselves pass.
     */
    private static String getPriceErrorMsg(String MinPoint, String MaxPoint, String showPoint, String format) {
        String priceErrorStr = "";

        if (TextUtils.isEmpty(showPoint) || DoubleConverter.toFloatData(showPoint) < DoubleConverter.toFloatData(MinPoint)
                || DoubleConverter.toFloatData(showPoint) > DoubleConverter.toFloatData(MaxPoint)) {
            priceErrorStr = format;
        }

        return priceErrorStr;
    }

    //止损点默认值，随着价格滚动而变化
    public static void calLossAndWin(DataItemDetail itemDetail, DataItemDetail item, TradeRangeModel topItem, int mOrderType ) {
        // Without both the quote detail and the range item nothing is written, and topItem keeps
        // its previous values.
        if (itemDetail == null || item == null) {
            return;
        }

        topItem.mCode = itemDetail.getInt("CodeId");
        topItem.mTradeDir = mOrderType;
		topItem.zoomRule = itemDetail.getString("ZoomRule");
		// setData runs before any bound is computed, so the rounding below uses the mDigit the
		// model holds after that call.
		topItem.setData(item);

        // MinPrice and MaxPrice are distances from the reference price: each bound is the
        // reference plus or minus one of them.
        double mMinRange = DoubleConverter.toDoubleData(item.getString("MinPrice"));
        double mMaxRange = DoubleConverter.toDoubleData(item.getString("MaxPrice"));
        // Example for direction 1 with BuyPrice 1.2000, MinPrice 0.0010, MaxPrice 0.0100 and
        // mDigit 4: the loss range is 1.1900–1.1990, below the price, and the win range is
        // 1.2010–1.2100, above it.
        if (mOrderType == 1) {
            // 最小止损点 = 系统买价 - 最大行权值
            topItem.mSysPrice = itemDetail.getString("BuyPrice");
            topItem.minRangeLoss = calReducePrice(DoubleConverter.toDoubleData(topItem.mSysPrice), mMaxRange, topItem.mDigit);//最小止损最大点
            topItem.maxRangeLoss = calReducePrice(DoubleConverter.toDoubleData(topItem.mSysPrice), mMinRange, topItem.mDigit);//最大止损最小点
            topItem.minRangeWin = calPlusPrice(DoubleConverter.toDoubleData(topItem.mSysPrice), mMinRange, topItem.mDigit);//最小止盈最小点
            topItem.maxRangeWin = calPlusPrice(DoubleConverter.toDoubleData(topItem.mSysPrice), mMaxRange, topItem.mDigit);//最大止盈最大点
            // Each default lies 10 points further from the price than the range edge nearest to
            // it. With pointToPrice 0.0001, loss defaults to 1.1990 - 0.0010 = 1.1980 and win to
            // 1.2010 + 0.0010 = 1.2020.
            topItem.defalutLossPrice = calDefalutPrice(topItem.maxRangeLoss, topItem, false);
            topItem.defalutWinPrice = calDefalutPrice(topItem.minRangeWin, topItem, true);

        } else {
            // Mirror case built on SellPrice: loss bounds lie above it and win bounds below, and
            // the defaults again sit 10 points beyond the nearest edge.
            topItem.mSysPrice = itemDetail.getString("SellPrice");
            topItem.minRangeLoss = calPlusPrice(DoubleConverter.toDoubleData(topItem.mSysPrice), mMinRange, topItem.mDigit);//最小止损最小点
            topItem.maxRangeLoss = calPlusPrice(DoubleConverter.toDoubleData(topItem.mSysPrice), mMaxRange, topItem.mDigit);//最大止损最大点
            topItem.minRangeWin = calReducePrice(DoubleConverter.toDoubleData(topItem.mSysPrice), mMaxRange, topItem.mDigit);//最小止盈最大点
            topItem.maxRangeWin = calReducePrice(DoubleConverter.toDoubleData(topItem.mSysPrice), mMinRange, topItem.mDigit);//最大止盈最小点
            topItem.defalutLossPrice = calDefalutPrice(topItem.minRangeLoss, topItem, true);
            topItem.defalutWinPrice = calDefalutPrice(topItem.maxRangeWin, topItem, false);
        }
    }

    //止损点默认值，随着价格滚动而变化
    public static void calLossAndWin2(DataItemDetail itemDetail, String itemPrice, DataItemDetail item, TradeRangeModel topItem, int mOrderType ) {
        // Gives the same bounds as calLossAndWin, with two differences. mSysPrice is the passed
        // itemPrice, which the point/price converters use later. The bounds are built from the
        // opposite quote: SellPrice for direction 1 and BuyPrice otherwise.
        if (itemDetail == null || item == null) {
            return;
        }

        topItem.mCode = itemDetail.getInt("CodeId");
        topItem.mTradeDir = mOrderType;
        topItem.mSysPrice = itemPrice;
        topItem.zoomRule = itemDetail.getString("ZoomRule");
        topItem.setData(item);

        double mMinRange = DoubleConverter.toDoubleData(item.getString("MinPrice"));
        double mMaxRange = DoubleConverter.toDoubleData(item.getString("MaxPrice"));
        if (mOrderType == 1) {
            // 最小止损点 = 系统卖价 - 最大行权值
            String sellPrice = itemDetail.getString("SellPrice");
            topItem.minRangeLoss = calReducePrice(DoubleConverter.toDoubleData(sellPrice), mMaxRange, topItem.mDigit);//最小止损最大点
            topItem.maxRangeLoss = calReducePrice(DoubleConverter.toDoubleData(sellPrice), mMinRange, topItem.mDigit);//最大止损最小点
            topItem.minRangeWin = calPlusPrice(DoubleConverter.toDoubleData(sellPrice), mMinRange, topItem.mDigit);//最小止盈最小点
            topItem.maxRangeWin = calPlusPrice(DoubleConverter.toDoubleData(sellPrice), mMaxRange, topItem.mDigit);//最大止盈最大点
            topItem.defalutLossPrice = calDefalutPrice(topItem.maxRangeLoss, topItem, false);
            topItem.defalutWinPrice = calDefalutPrice(topItem.minRangeWin, topItem, true);

        } else {
            String buyPrice = itemDetail.getString("BuyPrice");
            topItem.minRangeLoss = calPlusPrice(DoubleConverter.toDoubleData(buyPrice), mMinRange, topItem.mDigit);//最小止损最小点
            topItem.maxRangeLoss = calPlusPrice(DoubleConverter.toDoubleData(buyPrice), mMaxRange, topItem.mDigit);//最大止损最大点
            topItem.minRangeWin = calReducePrice(DoubleConverter.toDoubleData(buyPrice), mMaxRange, topItem.mDigit);//最小止盈最大点
            topItem.maxRangeWin = calReducePrice(DoubleConverter.toDoubleData(buyPrice), mMinRange, topItem.mDigit);//最大止盈最小点
            topItem.defalutLossPrice = calDefalutPrice(topItem.minRangeLoss, topItem, true);
            topItem.defalutWinPrice = calDefalutPrice(topItem.maxRangeWin, topItem, false);
        }
    }

    public static void calPendingLossAndWin(DataItemDetail mDetailItem, DataItemDetail item, TradeRangeModel topItem,  String mPrice, int mOrderType, int mPendingType ) {
        // Pending-order variant. The pending price range is built around the current quote.
        // Stop-loss and take-profit bounds are built around mPrice, the pending price, which also
        // becomes mSysPrice.
        if (mDetailItem == null || item == null) {
            return;
        }

        topItem.mCode = mDetailItem.getInt("CodeId");
        topItem.mTradeDir = mOrderType;
        topItem.mSysPrice = mPrice;
        topItem.zoomRule = mDetailItem.getString("ZoomRule");
        topItem.setData(item);

        double curPrice = DoubleConverter.toDoubleData(mPrice);
        double mMinRange = DoubleConverter.toDoubleData(item.getString("MinPrice"));
        double mMaxRange = DoubleConverter.toDoubleData(item.getString("MaxPrice"));
        if (mOrderType == 1) {
            String buyPrice = mDetailItem.getString("BuyPrice");
            // 范围: 买入限价(卖出价 - 最大点数)
            // 范围: 买入止损价(卖出价 + 最小点数)

            if (mPendingType == 2) {
                // For type 2 the range lies below BuyPrice (BuyPrice - MaxPrice up to BuyPrice -
                // MinPrice), and the default sits 10 points below its top. Any other type puts the
                // range above BuyPrice, with the default 10 points above its bottom.
                topItem.minRangePrice = calReducePrice(DoubleConverter.toDoubleData(buyPrice), mMaxRange, topItem.mDigit);//最小挂单价
                topItem.maxRangePrice = calReducePrice(DoubleConverter.toDoubleData(buyPrice), mMinRange, topItem.mDigit);//最大挂单价

                topItem.defalutPrice = calDefalutPrice(topItem.maxRangePrice, topItem, false);

            }else{
                topItem.minRangePrice = calPlusPrice(DoubleConverter.toDoubleData(buyPrice), mMinRange, topItem.mDigit);//最小挂单价
                topItem.maxRangePrice = calPlusPrice(DoubleConverter.toDoubleData(buyPrice), mMaxRange, topItem.mDigit);//最大挂单价

                topItem.defalutPrice = calDefalutPrice(topItem.minRangePrice, topItem, true);
            }

            // The stop bounds use the pending price. For example, mPrice 1.1500 with MinPrice
            // 0.0010 and MaxPrice 0.0100 gives loss 1.1400–1.1490 and win 1.1510–1.1600.
            topItem.minRangeLoss = calReducePrice(curPrice, mMaxRange, topItem.mDigit);//最小止损最大点
            topItem.maxRangeLoss = calReducePrice(curPrice, mMinRange, topItem.mDigit);//最大止损最小点
            topItem.minRangeWin = calPlusPrice(curPrice, mMinRange, topItem.mDigit);//最小止盈最小点
            topItem.maxRangeWin = calPlusPrice(curPrice, mMaxRange, topItem.mDigit);//最大止盈最大点
            topItem.defalutLossPrice = calDefalutPrice(topItem.maxRangeLoss, topItem, false);
            topItem.defalutWinPrice = calDefalutPrice(topItem.minRangeWin, topItem, true);

        } else {
            String sellPrice = mDetailItem.getString("SellPrice");
            // 范围: 卖出限价(买入价 + 最小点数)
            // 范围: 卖出止损价(买入价 - 最大点数)
            if (mPendingType == 2) {
                // Mirror case built on SellPrice: type 2 places the range above the quote, and
                // other types place it below.
                topItem.minRangePrice = calPlusPrice(DoubleConverter.toDoubleData(sellPrice), mMinRange, topItem.mDigit);//最小挂单价
                topItem.maxRangePrice = calPlusPrice(DoubleConverter.toDoubleData(sellPrice), mMaxRange, topItem.mDigit);//最大挂单价

                topItem.defalutPrice = calDefalutPrice(topItem.minRangePrice, topItem, true);
            }else{
                topItem.minRangePrice = calReducePrice(DoubleConverter.toDoubleData(sellPrice), mMaxRange, topItem.mDigit);//最小挂单价
                topItem.maxRangePrice = calReducePrice(DoubleConverter.toDoubleData(sellPrice), mMinRange, topItem.mDigit);//最大挂单价

                topItem.defalutPrice = calDefalutPrice(topItem.maxRangePrice, topItem, false);
            }

            // The stop bounds mirror those of direction 1, again around mPrice.
            topItem.minRangeLoss = calPlusPrice(curPrice, mMinRange, topItem.mDigit);//最小止损最小点
            topItem.maxRangeLoss = calPlusPrice(curPrice, mMaxRange, topItem.mDigit);//最大止损最大点
            topItem.minRangeWin = calReducePrice(curPrice, mMaxRange, topItem.mDigit);//最小止盈最大点
            topItem.maxRangeWin = calReducePrice(curPrice, mMinRange, topItem.mDigit);//最大止盈最小点
            topItem.defalutLossPrice = calDefalutPrice(topItem.minRangeLoss, topItem, true);
            topItem.defalutWinPrice = calDefalutPrice(topItem.maxRangeWin, topItem, false);
        }
    }
    //挂单价格范围
    public static void pendingPriceRange(TextView tv_range, String zoomRule, TradeRangeModel model, int mOrderType, int mPendingType) {

        // Shows the range edge nearest the quote, matching the side calPendingLossAndWin chose:
        // the upper bound when the range lies below the quote, the lower bound when it lies above.
        if (mOrderType == 1) {
            if(mPendingType == 2) {
                // 价格限制参考最大值
                createPrice(tv_range, zoomRule, model.maxRangePrice, true);
            }else{
                // 价格限制参考最小值
                createPrice(tv_range, zoomRule, model.minRangePrice, false);
            }
        } else {
            if(mPendingType == 2) {
                // 价格限制参考最小值
                createPrice(tv_range, zoomRule, model.minRangePrice, false);
            }else{
                // 价格限制参考最大值
                createPrice(tv_range, zoomRule, model.maxRangePrice, true);
            }
        }
    }

    /**
     * Writes the max or min tip for num into tv_range and can shrink part of the text to 13dp.
     */
    public static void createPrice(TextView tv_range, String zoomRule, String num, boolean isMax) {
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(13,true);
        SpannableStringBuilder builder1 = new SpannableStringBuilder();
        // 使指定的字符以不一样的大小显示,以变小点给人视觉效果
        if(zoomRule.length() > 0 && zoomRule.contains("#")) {
            // zoomRule has the form "a#b". The shrink starts at index num.length() - a + 1 of the
            // formatted tip and covers b characters. Example: num "1.23456" with rule "2#1" gives
            // 7 - 2 - 1 + 2 = 6, so character 6 is shrunk if the text has at least 7 characters.
            String[] zoom = zoomRule.split("#");
            int zoomInt = DoubleConverter.toIntData(zoom[0]);
            int showInt = DoubleConverter.toIntData(zoom[1]);
            int mBasePrice = (num.length() - zoomInt - 1) + 2;
            if (mBasePrice >= 0 && showInt > 0) {
                if (isMax) {
                    builder1.append(AppMain.getAppString(R.string.order_range_max_tips, num));
                } else {
                    builder1.append(AppMain.getAppString(R.string.order_range_min_tips, num));
                }
                int count1 = builder1.length();
                // The span is applied only when it fits inside the formatted text; otherwise the
                // text shows at a single size.
                if ((mBasePrice + showInt) <= count1) {
                    builder1.setSpan(sizeSpan2, mBasePrice, mBasePrice + showInt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_range.setText(builder1);
            }else{
                // A negative start or a non-positive shrink count falls back to plain text.
                tv_range.setText(AppMain.getAppString(isMax ? R.string.order_range_max_tips : R.string.order_range_min_tips, num));
            }
        }else{
            // Rules without "#", including "", get plain text.
            if (isMax) {
                tv_range.setText(AppMain.getAppString(R.string.order_range_max_tips, num));
            } else {
                tv_range.setText(AppMain.getAppString(R.string.order_range_min_tips, num));
            }
        }
    }

    private static String calDefalutPrice(String tipPrice, TradeRangeModel model, boolean isPlus) {

        // The default lies 10 points beyond tipPrice: added when isPlus is true, subtracted
        // otherwise, then rounded to mDigit.
        double pointToPrice = 10.0 * model.pointToPrice;
        double curPrice = DoubleConverter.toDoubleData(tipPrice);
        String defaultPrice = isPlus ? calPlusPrice(curPrice, pointToPrice, model.mDigit):
                calReducePrice(curPrice,  pointToPrice, model.mDigit);
        Logger.e("价格默认值： " + tipPrice + ", " + defaultPrice);
        return defaultPrice;
    }

    /**
     * Sums and differences are rounded to mDigit decimals and returned as strings.
     */
    private static String calPlusPrice(double value1, double value2, int mDigit) {
        return DoubleConverter.toStringData(DoubleConverter.add(value1, value2), mDigit);
    }

    private static String calReducePrice(double value1, double value2, int mDigit) {
        return DoubleConverter.toStringData(DoubleConverter.sub(value1, value2), mDigit);
    }

	// 点数转成价格
    public static String lossPointToPrice(String curPoint, TradeRangeModel model) {
        // Empty input gives "0" rather than a price.
        if (curPoint.isEmpty()) {
            return "0";
        }

        double mCurPoint = DoubleConverter.toDoubleData(curPoint);
        double mSysPrice = DoubleConverter.toDoubleData(model.mSysPrice);
        double mPrice = 0;
        // Direction 1 places the stop below mSysPrice, and the other direction places it above.
        // Example: mSysPrice 1.2000, pointToPrice 0.0001, 50 points and mDigit 4 give 1.1950 for
        // direction 1 and 1.2050 otherwise. The offset is rounded to mDigit before it is applied.
        if (model.mTradeDir == 1) {
            mPrice = DoubleConverter.toDouble(model.mDigit, mSysPrice - DoubleConverter.toDouble(model.mDigit,  model.pointToPrice * mCurPoint));
        } else {
            mPrice = DoubleConverter.toDouble(model.mDigit, mSysPrice + DoubleConverter.toDouble(model.mDigit, model.pointToPrice * mCurPoint));
        }
        Logger.e("止损点转换成价格 mCurPoint = " + mCurPoint + ", mSysPrice = "+ mSysPrice + ", mPrice " + mPrice + ", " + model.mDigit);
        return DoubleConverter.toStringData(mPrice, model.mDigit);
    }

    public static String profitPointToPrice(String curPoint, TradeRangeModel model) {
        if (curPoint.isEmpty()) {
            return "0";
        }

        double mCurPoint = DoubleConverter.toDoubleData(curPoint);
        double mSysPrice = DoubleConverter.toDoubleData(model.mSysPrice);
        double mPrice = 0;
        // Take-profit mirrors the stop: above mSysPrice for direction 1, below it otherwise.
        if (model.mTradeDir == 1) {
            mPrice = DoubleConverter.toDouble(model.mDigit, mSysPrice + DoubleConverter.toDouble(model.mDigit, model.pointToPrice * mCurPoint));
        } else{
            mPrice = DoubleConverter.toDouble(model.mDigit, mSysPrice - DoubleConverter.toDouble(model.mDigit, model.pointToPrice * mCurPoint));
        }
        Logger.e("止盈点转换成价格 mCurPoint = " + mCurPoint + ", mSysPrice = "+ mSysPrice + ", mPrice " + mPrice + ", " + model.mDigit);
        return DoubleConverter.toStringData(mPrice, model.mDigit);
    }

    public static String lossPriceToPoint(String curPrice, TradeRangeModel model) {
        if (curPrice.isEmpty()) {
            return "0";
        }
        double mCurPrice = DoubleConverter.toDoubleData(curPrice);
        double mSysPrice = DoubleConverter.toDoubleData(model.mSysPrice);

        double mPoint = 0;
        // Points are kept to mDigit - stepPrice decimals. Each price is multiplied by priceToPoint
        // and rounded to that precision before the subtraction.
        int m = model.mDigit - model.stepPrice;
        // The result is positive when the price is on the loss side. Example: priceToPoint 10000,
        // mSysPrice 1.2000 and curPrice 1.1950 give 12000 - 11950 = 50 for direction 1.
        if (model.mTradeDir == 1) {
            mPoint = DoubleConverter.toDouble(m, (model.priceToPoint * mSysPrice)) - DoubleConverter.toDouble(m, (mCurPrice * model.priceToPoint));
        } else {
            mPoint = DoubleConverter.toDouble(m, (mCurPrice * model.priceToPoint)) - DoubleConverter.toDouble(m, (model.priceToPoint * mSysPrice));
        }
        Logger.e("止损价格转换成点数 curPrice = " + curPrice + ", mSysPrice = "+ mSysPrice + ", mPoint " + mPoint + ", " + (model.mDigit - model.stepPrice));
        return DoubleConverter.toStringData(mPoint,  model.mDigit - model.stepPrice);
    }

    public static String profitPriceToPoint(String curPrice, TradeRangeModel model) {
        if (curPrice.isEmpty()) {
            return "0";
        }
        double mCurPrice = DoubleConverter.toDoubleData(curPrice);
        double mSysPrice = DoubleConverter.toDoubleData(model.mSysPrice);

        double mPoint = 0;
        int m = model.mDigit - model.stepPrice;
        // Mirror of the stop case: for direction 1 a price above mSysPrice gives positive points.
        // For example, 1.2050 against 1.2000 with priceToPoint 10000 gives 50.
        if (model.mTradeDir == 1) {
            mPoint = DoubleConverter.toDouble(m, (mCurPrice * model.priceToPoint)) - DoubleConverter.toDouble(m, (model.priceToPoint * mSysPrice));
        } else {
            mPoint = DoubleConverter.toDouble(m, (model.priceToPoint * mSysPrice)) - DoubleConverter.toDouble(m, (mCurPrice * model.priceToPoint));
        }
        Logger.e("止盈价格转换成点数 curPrice = " + curPrice + ", mSysPrice = "+ mSysPrice + ", mPoint " + mPoint + ", " + (model.mDigit - model.stepPrice));
        return DoubleConverter.toStringData(mPoint, model.mDigit - model.stepPrice);
    }
}
