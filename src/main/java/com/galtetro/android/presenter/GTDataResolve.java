/*
 * Parses JSON response strings from login and demo-account requests into the library's
 * DataItemResult and DataItemDetail containers, through a lazily created singleton. Each method
 * returns a container even for malformed JSON, carrying the server-no-response string resource
 * instead of throwing. The demo methods always set an "isOK" flag and, on failure, a "msg" string,
 * so callers read those keys rather than catching exceptions.
 */
package com.galtetro.android.presenter;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.JsonUtil;
import www.com.library.util.RequestManager;

public class GTDataResolve
{

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile GTDataResolve mInstance;

    public static GTDataResolve getInstance()
    {
        if (mInstance == null) {
            // Locks on the RequestManager class object; the second null check inside the lock
            // keeps a single instance when two threads both pass the first check.
            synchronized (RequestManager.class) {
                if (mInstance == null) {
                    mInstance = new GTDataResolve();
                }
            }
        }
        return mInstance;
    }

    /**
     * Type 2 reads "demoCustomerList" and type 1 reads "realCustomerList" under "context"; type 1
     * with only the demo list present falls to the else branch and sets the error message, and a
     * missing "context" throws into the catch.
     */
    public DataItemResult dealPhoneLoginData(Object result, int type)
    {
        DataItemResult Result = new DataItemResult();
        try {
            JSONObject resultObj = new JSONObject(result.toString());
            JSONObject context = resultObj.getJSONObject("context");
            if (type == 2 && context.has("demoCustomerList")) {
                JSONArray data = context.getJSONArray("demoCustomerList");
                // An empty list leaves Result empty with no message, unlike a missing key, which
                // sets one.
                if (data != null && data.length() > 0) {
                    JsonUtil.toDataItemResult(Result, data);
                }
            }
            else if (type == 1 && context.has("realCustomerList")) {
                JSONArray data = context.getJSONArray("realCustomerList");
                if (data != null && data.length() > 0) {
                    JsonUtil.toDataItemResult(Result, data);
                }
            }
            else {
                Result.message = (AppMain.getAppString(R.string.error_server_no_response));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Result.message = (AppMain.getAppString(R.string.error_server_no_response));
        }
        return Result;
    }

    /**
     * Expects {"value":{"result":"0","iResult":{...}}}; on a match isOK is true and iResult's
     * fields are copied into the detail.
     */
    public DataItemDetail dealOpenDemo(String result)
    {
        DataItemDetail Result = new DataItemDetail();
        try {
            JSONObject resultObj = new JSONObject(result);
            JSONObject data =  resultObj.getJSONObject("value");
            // org.json's getJSONObject throws when "iResult" is absent rather than returning null,
            // so that case reaches the catch, which sets the same failure keys.
            if (("0").equals(data.getString("result")) && data.getJSONObject("iResult") != null)  {
                data = data.getJSONObject("iResult");
                if (data != null) {
                    Result.setBooleanValue("isOK", true);
                    JsonUtil.toDataItemDetail(Result, data);
                }
            }
            else {
                Result.setBooleanValue("isOK", false);
                Result.setStringValue("msg", AppMain.getAppString(R.string.error_server_no_response));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Result.setBooleanValue("isOK", false);
            Result.setStringValue("msg", AppMain.getAppString(R.string.error_server_no_response));
        }
        return Result;
    }
    /**
     * Variant for responses whose top-level "code" is "OK" with a "context" object; it fills the
     * same "isOK" and "msg" keys as dealOpenDemo so callers treat both alike.
     */
    public DataItemDetail dealcfOpenDemo(Object result)
    {
        DataItemDetail Result = new DataItemDetail();
        try {
            JSONObject resultObj = new JSONObject(result.toString());
            if (("OK").equals(resultObj.getString("code")) && resultObj.has("context")) {
                JSONObject data = resultObj.getJSONObject("context");
                if (data != null) {
                    Result.setBooleanValue("isOK", true);
                    JsonUtil.toDataItemDetail(Result, data);
                }
            }
            else {
                Result.setBooleanValue("isOK", false);
                Result.setStringValue("msg", AppMain.getAppString(R.string.error_server_no_response));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Result.setBooleanValue("isOK", false);
            Result.setStringValue("msg", AppMain.getAppString(R.string.error_server_no_response));
        }
        return Result;
    }

}
