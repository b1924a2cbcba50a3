package com.galtetro.android.presenter;

import com.galtetro.android.model.DataManager;

import org.json.JSONArray;
import org.json.JSONObject;

import www.com.library.model.DataItemResult;
import www.com.library.util.DoubleConverter;

/**
 * Margin of a new order on the order screens, flat or by the product's margin tiers (see
 * PropertyPresenter for the tier data).
 */
public class TradePresenter extends BasePresenter {
    private int mUiCode;
    private JSONArray mLevels = new JSONArray();

    public TradePresenter(int uiCode) {
        setMarginLevel(uiCode);
    }

    /**
     * Loads the tiers of the product, when the account uses tiered margins. Called again when
     * the product changes and on each margin update (13000).
     */
    public void setMarginLevel(int uiCode) {
        mUiCode = uiCode;
        mLevels = DataManager.instance().hasMargin() ? PropertyPresenter.getMarginLevels(uiCode) : new JSONArray();
    }

    /**
     * Margin for lots more in direction tradeDir (1 buy, else sell), with 2 decimals. Without
     * tiers it is lots × initialMargin. With tiers the lots already held in that direction fill
     * the lower tiers first, so the new lots pay the rates of the tiers above them; lots beyond
     * the last bounded tier pay initialMargin.
     */
    public String calLevelMargin(float lots, float initialMargin, int tradeDir) {
        if (mLevels.length() == 0) {
            return DoubleConverter.toStringData((double) lots * initialMargin, 2);
        }
        DataItemResult positions = DataManager.instance().getPositionByCodeId(mUiCode);
        double held = DoubleConverter.toDoubleData(positions.detailInfo.getString(
                tradeDir == 1 ? "position_total_buy_lots" : "position_total_sell_lots"));
        return DoubleConverter.toStringData(tierMargin(held + lots, initialMargin) - tierMargin(held, initialMargin), 2);
    }

    private double tierMargin(double lots, float initialMargin) {
        double margin = 0, lower = 0;
        for (int i = 0; i < mLevels.length() && lots > lower; i++) {
            JSONObject level = mLevels.optJSONObject(i);
            if (level == null) continue;
            double upper = level.optDouble("Volume", 0);
            if (upper <= lower) {
                upper = Double.MAX_VALUE;
            }
            margin += (Math.min(lots, upper) - lower) * level.optDouble("Margin", initialMargin);
            lower = upper;
        }
        if (lots > lower) {
            margin += (lots - lower) * initialMargin;
        }
        return margin;
    }
}
