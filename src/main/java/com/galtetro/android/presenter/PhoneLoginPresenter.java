/*
 * Sends phone-number login and customer-binding requests through AppTerminal, then turns the
 * asynchronous reply into a call on OnMobileReqResultListener. Each request stores its sequence
 * number and listener and sets isLoading, which blocks further requests until a reply arrives.
 * Replies come from RxBus on the REPLY_TYPE_BINDCUSTOMER channel. They are delivered on the main
 * thread to onResultPresenter, which clears isLoading and maps the reply JSON or error code to
 * reqResultSuccess or reqResultFail. Both request kinds share one sequence field and one listener,
 * so only one request can be pending at a time.
 */
package com.galtetro.android.presenter;

import android.os.Bundle;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;

//手机登录界面接口类
public class PhoneLoginPresenter extends BasePresenter {
    private final String TAG = "PhoneLoginPresenter";
    private static PhoneLoginPresenter mPhoneLoginPresenter;
    /**
     * Set by both request methods and cleared on any bus reply, whether or not that reply matches
     * mPhoneLoginSeq.
     */
    public boolean isLoading = false;
    /**
     * Sequence number of the pending request. A reply with iValue 0 is parsed only when its
     * iNotification equals this number.
     */
    private int mPhoneLoginSeq = 0;
    private OnMobileReqResultListener mPhonecallback;

    //登录结果
    public interface OnMobileReqResultListener {
        void reqResultSuccess(Object jsonObject);

        void reqResultFail(int iValue);
    }


    /**
     * Lazily creates one shared instance under the class lock. The constructor is public, so
     * callers can still make other instances, each with its own bus subscription.
     */
    public static synchronized PhoneLoginPresenter instance() {
        if (mPhoneLoginPresenter == null) {
            mPhoneLoginPresenter = new PhoneLoginPresenter();
        }
        return mPhoneLoginPresenter;
    }

    public PhoneLoginPresenter() {
        init();
        // The subscription is kept in rxBusRegister and delivers every Bundle posted on this
        // channel to onResultPresenter on the main thread.
        rxBusRegister = RxBus.getInstance().register("REPLY_TYPE_BINDCUSTOMER", Bundle.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        onResultPresenter(bundle);
                    }
                });
    }


    /**
     * 手机登录
     *
     * @param mGtsBranchCode
     * @param ilSeq
     * @param phoneNum
     * @param password
     */
    public void PhoneLoginFun(String mGtsBranchCode, int ilSeq, String phoneNum, String password, OnMobileReqResultListener callback) {
        // A call made while a request is pending is dropped without any callback.
        if (isLoading) return;
        mPhoneLoginSeq = ilSeq;
        isLoading = true;
        mPhonecallback = callback;

        JSONObject tJson = new JSONObject();
        try {
            tJson.put("mobileNo", phoneNum);
            tJson.put("password", password);
            tJson.put("mobilePrefix", "86");
            // The sequence number is given to GTSDataListener with a tag before the request goes
            // out, and the same number is sent to AppTerminal so the reply can be matched.
            GTSDataListener.instance().addSeqList(mPhoneLoginSeq + "", "get_CustomerByMobile");
            AppTerminal.instance().NormalReqConfigSvr("getCustomerByMobileNoAndPassword", tJson.toString(), ilSeq);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 绑定客户密码
     *
     * @param mGtsBranchCode
     * @param ilSeq
     * @param Environment
     * @param phoneNum
     * @param password
     */
    public void BindCustomerFun(String mGtsBranchCode, int ilSeq, int Environment, String phoneNum, String password, OnMobileReqResultListener callback) {

        if (isLoading) return;
        isLoading = true;
        mPhoneLoginSeq = ilSeq;
        mPhonecallback = callback;
        JSONObject tJson = new JSONObject();
        try {
            tJson.put("customerNumber", phoneNum);
            // Environment 2 sends DEMO, and every other value sends REAL.
            if (Environment == 2) {
                tJson.put("tradeEnvironment", "DEMO");
            } else {
                tJson.put("tradeEnvironment", "REAL");
            }
            tJson.put("password", password);
            GTSDataListener.instance().addSeqList(mPhoneLoginSeq + "", "bindCustomer");
            AppTerminal.instance().NormalReqConfigSvr("bindCustomer", tJson.toString(), ilSeq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResultPresenter(Bundle bundle) {
        // isLoading is cleared before any check, so even a reply that ends in failure lets a new
        // request start.
        isLoading = false;
        if (bundle != null) {
            int receiveId = bundle.getInt("iValue");
            String rgsUrl = bundle.getString("strObject");
            Logger.i(TAG + "rgsUrl：：" + rgsUrl + "..iValue::" + receiveId);
            // A reply is parsed only when iValue is 0 and it carries the pending sequence number.
            // iValue 1012 is passed through as-is, and any other case, including a mismatched
            // sequence, reports 0.
            if (receiveId == 0 && mPhoneLoginSeq == bundle.getInt("iNotification")) {
                try {
                    JSONObject jObject = new JSONObject(rgsUrl);
                    jObject = jObject.getJSONObject("result");
                    // Success needs code OK, a result key, and an error key that is absent or
                    // null, since isNull is true for missing keys. The listener then gets the
                    // object holding code, result and error, not the inner result.
                    if ("OK".equals(jObject.getString("code")) && jObject.has("result")) {
                        if (!jObject.isNull("error")) {
                            jObject = jObject.getJSONObject("error");
                            String errorCode = jObject.getString("code");
                            // Error codes map to listener values: RA0001 to 1, RA0002 to 36,
                            // RA0007 to 7, and anything else to 0. The else branch below repeats
                            // this mapping for non-OK codes.
                            if ("RA0001".equals(errorCode)) {
                                onResultFail(1);    //登录名或密码错误
                            } else if ("RA0002".equals(errorCode)) {
                                onResultFail(36);   //登录名或密码错误尝试次数
                            } else if ("RA0007".equals(errorCode)) {
                                onResultFail(7);    //账号锁定
                            } else {
                                onResultFail(0);    //未知错误
                            }
                        } else {
                            mPhonecallback.reqResultSuccess(jObject);
                        }
                    } else {
                        if (!jObject.isNull("error")) {
                            jObject = jObject.getJSONObject("error");
                            String errorCode = jObject.getString("code");
                            if ("RA0001".equals(errorCode)) {
                                onResultFail(1);    //登录名或密码错误
                            } else if ("RA0002".equals(errorCode)) {
                                onResultFail(36);   //登录名或密码错误尝试次数
                            } else if ("RA0007".equals(errorCode)) {
                                onResultFail(7);    //账号锁定
                            } else {
                                onResultFail(0);    //未知错误
                            }
                        } else {
                            onResultFail(0);    //未知错误
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onResultFail(0);    //未知错误
                }
            } else if (receiveId == 1012) {
                onResultFail(1012);
            } else {
                onResultFail(0);
            }

        }
    }

    /**
     * Does nothing when no listener has been set yet.
     */
    private void onResultFail(int error) {
        if (mPhonecallback != null) mPhonecallback.reqResultFail(error);
    }

}
