/*
 * Hosts one AppSettingFragment, and the "mTag" intent extra decides which settings list it shows.
 * The static mInstance points at the live activity: it is set in setAcitivityParam and cleared in
 * both finish and onDestroy. The list is rebuilt on every onResume and after a result with request
 * code 100. That only works once initViewData has created the fragment.
 */
package com.galtetro.android.ui.system;

import android.content.Intent;
import android.os.Bundle;

import com.galtetro.android.R;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.BaseActivity;

import www.com.library.app.Logger;

public class AppSettingActivity extends BaseActivity {

    /**
     * Shared static reference, valid from setAcitivityParam until finish or onDestroy nulls it.
     */
    public static AppSettingActivity mInstance;
    private AppSettingFragment mSettingFragment;
    private String mListTag;
    private String mBackTitle;
    private String mTitle;

    @Override
    protected void setAcitivityParam(Intent paramBundle) {
        if (getIntent() != null) {
            mListTag = getIntent().getStringExtra("mTag");
            mBackTitle = getIntent().getStringExtra("mBackTitle");
            mTitle = getIntent().getStringExtra("mTitle");
        }
        mInstance = this;
    }

    @Override
    protected void initLayoutView() {
        mTitleBar.setAppTitle(mTitle);
        mTitleBar.setLeftResource(mBackTitle);
        // The title-bar divider is hidden for every list except the about-us list.
        if (!mListTag.equals(ConfigType.ABOUT_US_TAG)) {
            mTitleBar.setDividerView(false);
        }
    }

    @Override
    protected void initViewData() {
        mSettingFragment = AppSettingFragment.newInstance(mListTag, mTitle);
        // mCurrentTag is set to the list tag before showFragment runs.
        mCurrentTag = mListTag;
        showFragment(mSettingFragment);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    public void finish() {
        super.finish();
        mInstance = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The log message says the app returned to the system settings screen, and it prints the
        // request code.
        Logger.e("返回到系统界面 requestCode == " + requestCode);
        // Only request code 100 triggers an extra rebuild here; onResume rebuilds the list again
        // anyway.
        if (requestCode == 100) {
            mSettingFragment.refreshData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the whole list each time the activity returns to the foreground, so changed
        // settings show up.
        mSettingFragment.refreshData();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_app_setting;
    }
}
