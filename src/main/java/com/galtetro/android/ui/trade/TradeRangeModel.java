/*
 * Holds the price-range settings for one product: stop-loss and take-profit defaults, pip limits,
 * digits and price step. setData fills the pip limits, digits and step from a product record and
 * derives the factors that convert between points and price. Fields that setData does not assign
 * keep their initial "" or 0.
 */
package com.galtetro.android.ui.trade;

import www.com.library.model.DataItemDetail;

public class TradeRangeModel {

    public int mCode;
    public int mTradeDir;
    public int mDigit;
    public String mSysPrice = "";
    public double priceToPoint = 0;
    public double pointToPrice = 0;

    public String defalutLossPrice = "";
    public String defalutWinPrice = "";

    public String defalutLossPoint = "";
    public String defalutWinPoint = "";

    public String minRangeLoss = "";
    public String maxRangeLoss = "";

    public String minRangeWin = "";
    public String maxRangeWin = "";


    public String minPips = "";
    public String maxPips= "";

    public String zoomRule= "";
    public int stepPrice;

    public String defalutPrice = "";

    public String minRangePrice = "";
    public String maxRangePrice = "";


    /**
     * With PriceStep 2, pointToPrice is 0.01 and priceToPoint is 100, so a price move of 0.25
     * equals 25 points. Both default stop distances start at MinPIP.
     */
    public void setData(DataItemDetail data) {

        minPips = data.getString("MinPIP");
        maxPips = data.getString("MaxPIP");

        mDigit = data.getInt("Digits_");

        stepPrice = data.getInt("PriceStep");

        //交易品种设置参考
        //止损点缺省
        defalutLossPoint = minPips;
        //止盈点缺省
        defalutWinPoint = minPips;
        //点值
        pointToPrice = Math.pow(10, -data.getInt("PriceStep"));
        //点对价格
        priceToPoint = Math.pow(10, data.getInt("PriceStep"));

    }
}
