package com.galtetro.android.presenter;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.JsonUtil;
import www.com.library.util.StringFormatter;

/**
 * Contract specification rows of a product for PropertyActivity, read from the terminal's trade
 * parameter model (Digits_, VolumesMin_, VolumesMax_, VolumesStep_, MarginInitial_) and property
 * model (ExpireTime, and MarginLevel: the margin tiers, an array of {Volume: upper lot bound of
 * the tier, 0 for the last, Margin and HolidayMargin: per lot}).
 */
public class PropertyPresenter extends BasePresenter {
    /** The account uses tiered margins (13000 switches them) and the product has tiers. */
    public boolean isMargin;
    /** More than one tier: the two margin rows unfold into the tier table. */
    public boolean isMore;
    private final int mUiCode;

    /** zone: the product's zone; the rows are the same for every zone. */
    public PropertyPresenter(int uiCode, int zone) {
        mUiCode = uiCode;
    }

    /**
     * Rows {title, value}. The margin rows also carry property_lots, property_margin and
     * property_holidaymargin: one line per tier.
     */
    public DataItemResult getPropertyData() {
        DataItemResult result = new DataItemResult();
        DataItemDetail param = toDetail(AppTerminal.instance().getTradeParamModel(mUiCode));
        addRow(result, R.string.property_digits, param.getString("Digits_"));
        addRow(result, R.string.property_volumes_min, param.getString("VolumesMin_"));
        addRow(result, R.string.property_volumes_max, param.getString("VolumesMax_"));
        addRow(result, R.string.property_volumes_step, param.getString("VolumesStep_"));

        JSONArray levels = getMarginLevels(mUiCode);
        isMargin = DataManager.instance().hasMargin() && levels.length() > 0;
        isMore = isMargin && levels.length() > 1;
        if (isMargin) {
            StringBuilder lots = new StringBuilder(), margins = new StringBuilder(), holidays = new StringBuilder();
            String lower = "0";
            for (int i = 0; i < levels.length(); i++) {
                JSONObject level = levels.optJSONObject(i);
                if (level == null) continue;
                String upper = level.optString("Volume");
                String sep = lots.length() > 0 ? "\n" : "";
                lots.append(sep).append(level.optDouble("Volume", 0) > 0 ? lower + "-" + upper : "≥" + lower);
                margins.append(sep).append(level.optString("Margin"));
                holidays.append(sep).append(level.optString("HolidayMargin"));
                lower = upper;
            }
            JSONObject first = levels.optJSONObject(0);
            DataItemDetail city = addRow(result, R.string.property_margin_over_city, first == null ? "" : first.optString("Margin"));
            DataItemDetail holiday = addRow(result, R.string.property_margin_over_holiday, first == null ? "" : first.optString("HolidayMargin"));
            for (DataItemDetail row : new DataItemDetail[]{city, holiday}) {
                row.setStringValue("property_lots", lots.toString());
                row.setStringValue("property_margin", margins.toString());
                row.setStringValue("property_holidaymargin", holidays.toString());
            }
        } else {
            addRow(result, R.string.property_margin_over_city, param.getString("MarginInitial_"));
        }

        int expireTime = toDetail(AppTerminal.instance().getProtertyModel(mUiCode)).getInt("ExpireTime");
        if (expireTime > 0) {
            addRow(result, R.string.property_expire_time, StringFormatter.instance().secToDateTime(expireTime));
        }
        return result;
    }

    /** The product's margin tiers from its property model; empty when it has none. */
    static JSONArray getMarginLevels(int uiCode) {
        try {
            String json = AppTerminal.instance().getProtertyModel(uiCode);
            if (JsonUtil.isJsonData(json)) {
                JSONArray levels = new JSONObject(json).optJSONArray("MarginLevel");
                if (levels != null) return levels;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    private static DataItemDetail toDetail(String json) {
        DataItemDetail detail = new DataItemDetail();
        try {
            if (JsonUtil.isJsonData(json)) {
                JsonUtil.toDataItemDetail(detail, new JSONObject(json));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detail;
    }

    private static DataItemDetail addRow(DataItemResult result, int title, String value) {
        DataItemDetail row = new DataItemDetail();
        row.setStringValue("title", AppMain.getAppString(title));
        row.setStringValue("value", value);
        result.addItem(row);
        return row;
    }
}
