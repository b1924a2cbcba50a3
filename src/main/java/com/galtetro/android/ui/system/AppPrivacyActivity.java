/*
 * Shows the privacy text in the same layout as AppDesActivity, with the title and back label taken
 * from the "mTitle" and "mBackTitle" intent extras. It overrides the base permission request, so
 * this screen opens without asking for any permission.
 */
package com.galtetro.android.ui.system;

import android.content.Intent;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.ui.BaseActivity;

import www.com.library.util.PermissionUtil;

public class AppPrivacyActivity extends BaseActivity {
    TextView mAppDesView;
    private String mBackTitle;
    private String mTitle;

    @Override
    protected void setAcitivityParam(Intent paramBundle) {
        // Reads the activity's own intent; the parameter is unused.
        if (getIntent() != null) {
            mBackTitle = getIntent().getStringExtra("mBackTitle");
            mTitle = getIntent().getStringExtra("mTitle");
        }
    }

    @Override
    protected void initViewData() {
    }

    @Override
    public void requestPermission(PermissionUtil.OnRequestPermissionResult permissionResult) {
        // Calls onPermissionGranted directly: the permissionResult callback is never used, and no
        // system permission dialog is shown.
        onPermissionGranted();
    }

    @Override
    protected void initLayoutView() {
        mTitleBar.setAppTitle(mTitle);
        mTitleBar.setLeftResource(mBackTitle);
        // Only the string resource differs from AppDesActivity's setup.
        mAppDesView.setText(AppMain.getAppString(R.string.system_privacy_content));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_app_des;
    }
}
