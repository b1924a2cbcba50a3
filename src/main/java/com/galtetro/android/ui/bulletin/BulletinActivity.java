/*
 * Shows the message list screen, which hosts one BulletinFragment under a title passed in the
 * "mTitle" intent extra. setAcitivityParam stores that title, and initLayoutView and initViewData
 * read it to set the title bar and build the fragment. Two RxBus subscriptions drive the fragment:
 * a refresh signal makes it reload when unread notifications exist, and "20006" responses pass
 * list data to it. Both the title-bar back button and the hardware back key close the activity.
 */
package com.galtetro.android.ui.bulletin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.view.BtnClickListener;

public class BulletinActivity extends BaseActivity {
    private BulletinFragment mBulletinFragment = null;
    /**
     * Tab type handed to the fragment; initViewData always sets it to "0".
     */
    private String mCurType; //当前的页签类型
    private String mTitle;

    // 获取Activity参数
    @Override
    protected void setAcitivityParam(Intent newIntent) {
        // A null intent leaves mTitle null, so the title bar gets a null title.
        if (newIntent != null) {
            mTitle = newIntent.getStringExtra("mTitle");
        }
    }

    // 初始化界面控件
    @Override
    protected void initLayoutView() {
        mTitleBar.setAppTitle(mTitle);
        mTitleBar.setLeftResource(R.string.btn_back);
        mTitleBar.setBtnClickListener(new BtnClickListener() {
            public void onBtnClick(int id) {
                if(id == R.id.title_left_btn) {
                    goBack();
                }
            }
        });
    }

    // 初始化界面信息
    @Override
    protected void initViewData() {
        mCurType = "0"; //消息管理
        // The fragment is created only here; the RxBus handlers check for null in case an event
        // arrives before this runs.
        mBulletinFragment = BulletinFragment.newInstance(mCurType, mTitle);
        showFragment(mBulletinFragment);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_bulletin_list;
    }

    /**
     * 注册广播
     */
    public void registerRxBus() {
        // The base registrations are kept, and both subscriptions are passed to bindSubscription
        // so the base activity can manage their lifetime.
        super.registerRxBus();
        bindSubscription(RxBus.getInstance().register("REPLY_RFRESH_MESSAGE", Boolean.class)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // The Boolean payload is ignored; any signal triggers the unread check.
                    messageVisibility();
                }
            }));
        bindSubscription(RxBus.getInstance().register("20006", Bundle.class)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                @Override
                public void accept(Bundle bundle) throws Exception {
                    // iValue carries the result code, and strObject carries the raw JSON text of
                    // the list response.
                    int iValue = bundle.getInt("iValue");
                    String strData = bundle.getString("strObject");
                    if (strData != null) {
                        // Only text that looks like a JSON object is parsed; anything else is
                        // dropped without notifying the fragment.
                        if(strData.startsWith("{") && strData.endsWith("}")) {
                            try {
                                JSONObject object = new JSONObject(strData);
                                // The parsed type is only logged; the fragment receives the
                                // original string, not the JSONObject.
                                String type = object.optString("type");
                                if (type == null) type = "0";
                                Logger.e("消息列表数据返回成功 mType = " + type + ", iValue = " + iValue);
                                if (mBulletinFragment != null) mBulletinFragment.loadFinish(iValue, strData);
                            } catch(JSONException e) {
                                // A parse failure is only printed, so the fragment gets no
                                // loadFinish call for that response.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }));
    }

    /**
     * 有未读消息时刷新消息列表
     */
    public void messageVisibility() {
        // Reload happens only when the stored "notificationCount" is above zero; a count of 0
        // leaves the list as it is.
        if(GTConfig.instance().getNotifiCount("notificationCount") > 0) {
            if(mBulletinFragment != null) mBulletinFragment.autoRefresh();
        }
    }

    private void goBack() {
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed on key-up and finishes the activity, the same as the title-bar
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
