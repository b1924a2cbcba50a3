/*
 * Wraps one trade group id string, which is null until setTradeGrpId is called.
 */
package com.galtetro.android.http.bean;

public class ReportProductsInfoReq {
    String tradeGrpId;

    public String getTradeGrpId() {
        return tradeGrpId;
    }

    public void setTradeGrpId(String tradeGrpId) {
        this.tradeGrpId = tradeGrpId;
    }
}
