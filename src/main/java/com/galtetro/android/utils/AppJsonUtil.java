/*
 * Turns JSON response strings into DataItemResult lists of DataItemDetail entries. Each public
 * parser first checks the text with JsonUtil.isJsonData and returns an empty result when that
 * check fails; a JSONException is printed and whatever was collected so far is returned.
 * getNewsList and getConfigAdsList use toIntData to keep only keys made of digits.
 * getConfigAdsList reads through dealAds, which picks the ad section for the account type held by
 * GTConfig. getTradeReportList flattens each trade through dealTrade.
 */
package com.galtetro.android.utils;

import com.galtetro.android.app.AppContances;
import com.galtetro.android.app.GTConfig;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.JsonUtil;

public class AppJsonUtil {
    /**
     * Takes only top-level keys that are digit strings, such as "3", and adds each one whose value
     * is an object, so a key like "total" or a numeric key holding a plain value is skipped; items
     * follow JSONObject key iteration and are not sorted by number.
     */
    public static DataItemResult getNewsList(String json) {
        DataItemResult result = new DataItemResult();
        JSONObject back = null;

        try {
            if (!JsonUtil.isJsonData(json)) {
                return result;
            }

            back = new JSONObject(json);
            Iterator it = back.keys();
            while (it.hasNext()) {
                String obj = (String) it.next();
                if (toIntData(obj) == -1) {
                    continue;
                }

                JSONObject temp = back.optJSONObject(obj);

                if (temp != null) {
                    DataItemDetail detail = new DataItemDetail();
                    JsonUtil.toDataItemDetail(detail, temp);
                    result.addItem(detail);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the parsed number for a string of ASCII digits only, else -1: "12" gives 12, while
     * "-5", "1.0", "" or null give -1; a digit string beyond int range makes Integer.valueOf throw
     * NumberFormatException to the caller.
     */
    public static int toIntData(String deviceType) {
        int rst = -1;
        if (deviceType != null && deviceType.length() > 0
                && deviceType.matches("[0-9]+")) {
            rst = Integer.valueOf(deviceType);
        }
        return rst;
    }

    /**
     * 获取消息列表
     */
    public static DataItemResult getMessageList(String json) {
        DataItemResult result = new DataItemResult();
        JSONObject back = null;

        try {
            if (!JsonUtil.isJsonData(json)) {
                return result;
            }

            back = new JSONObject(json);
            // get throws JSONException when "data" is absent, which is caught and leaves the
            // result empty.
            JsonUtil.toDataItemResult(result, back.get("data"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 获取交易平台历史订单
     */
    public static DataItemResult getTradeReportList(String json) {
        DataItemResult result = new DataItemResult();
        JSONObject back = null;

        try {
            if (!JsonUtil.isJsonData(json)) {
                return result;
            }

            back = new JSONObject(json);

            // Only a code of exactly "SUCCESS" goes on; a missing or null code, or any other
            // value, returns the empty result.
            if(back.isNull("code") || !"SUCCESS".equals(back.getString("code"))){
                return result;
            }

            JSONObject resultObj = back.optJSONObject("result");

            if(resultObj == null){
                return result;
            }

            // optInt yields 0 when "lastPage" is missing or not numeric.
            result.totalPage = resultObj.optInt("lastPage");

            JSONObject totalDetailObject = resultObj.optJSONObject("total");

            if( totalDetailObject != null ){
                // Copies the "total" summary object into the result's detailInfo rather than into
                // the item list.
                JsonUtil.toDataItemDetail(result.detailInfo,resultObj.optJSONObject("total"));
            }

            if( resultObj.optJSONArray("collection") != null ){
                JSONArray tradeArrays = resultObj.getJSONArray("collection");
                for (int i = 0; i < tradeArrays.length(); i++) {
                    JSONObject temp = tradeArrays.optJSONObject(i);
                    if (temp != null) {
                        DataItemDetail detail = new DataItemDetail();
                        dealTrade(temp,detail);
                        result.addItem(detail);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Copies every field as a string: a String is kept, Integer, Long and Double go through
     * String.valueOf (12.5 gives "12.5"), and a Boolean becomes "1" or "0". Of the nested objects,
     * only openTime and tradeTime are kept, each reduced to its own "time" field. Arrays, JSON
     * null and any other value type are dropped.
     */
    private static void dealTrade(JSONObject tradeObject,DataItemDetail detail){

        Iterator it = tradeObject.keys();
        while (it.hasNext()) {
            String key = (String) it.next();

            Object value = tradeObject.opt(key);

            if( value instanceof String  ){
                detail.setStringValue(key, (String) value);
            }else if( value instanceof Integer  ){
                detail.setStringValue(key,String.valueOf((Integer)value));
            }else if( value instanceof Long  ){
                detail.setStringValue(key,String.valueOf((Long)value));
            }else if( value instanceof Boolean  ){
                detail.setStringValue(key,((Boolean)value) ? "1" : "0" );
            }else if(value instanceof Double){
                detail.setStringValue(key,String.valueOf(((Double)value)));
            } else if( value instanceof JSONObject  ){

                if( key.equals("openTime") ){
                    detail.setStringValue("openTime",((JSONObject)value).optString("time"));
                }else if( key.equals("tradeTime")){
                    detail.setStringValue("tradeTime",((JSONObject)value).optString("time"));
                }

            }

        }
    }

    /**
     * Returns the "data" sub-object chosen by the current account type, or null when the text
     * fails the check, does not parse, has no "data" object, or has no section for that account
     * type.
     */
    private static JSONObject dealAds(String json){
        if (!JsonUtil.isJsonData(json)) {
            return null;
        }

        JSONObject back = null;
        try {
            back = new JSONObject(json);

            if( !back.has("data") ){
                return null;
            }

            back = back.optJSONObject("data");
            if( back == null ){
                return null;
            }

            // account type 1 = real, 2 = demo, anything else = guest
            back = back.optJSONObject(GTConfig.instance().getAccountType() == 1 ? AppContances.ADS_USER_TYPE_REAL :
                    GTConfig.instance().getAccountType() == 2 ? AppContances.ADS_USER_TYPE_DEMO : AppContances.ADS_USER_TYPE_GUEST);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return back;
    }

    /**
     * 配置的广告图片列表
     */
    public static DataItemResult getConfigAdsList(String json,int position) {
        DataItemResult result = new DataItemResult();
        JSONObject back = dealAds(json);

        if( back == null ){
            return result;
        }

        Iterator it = back.keys();
        while (it.hasNext()) {
            String obj = (String) it.next();
            // A position of -1 can never match, because keys failing toIntData are skipped first.
            if (toIntData(obj) == -1 || toIntData(obj) != position ) {
                continue;
            }

            JSONObject temp = (JSONObject) back.opt(obj);

            if (temp != null) {
                result.message = temp.optString("version");

                JSONArray adArr = temp.optJSONArray("adPics");

                // message is already set at this point, so an entry with no pictures still returns
                // its version with no items.
                if( adArr == null || adArr.length() <= 0 ){
                    continue;
                }

                JsonUtil.toDataItemResult(result, adArr);
            }
        }

        return result;
    }

}
