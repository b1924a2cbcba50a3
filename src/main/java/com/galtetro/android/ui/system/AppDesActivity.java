/*
 * Shows a fixed app-description text under the shared title bar. The title and the back label come
 * from the "mTitle" and "mBackTitle" intent extras. The text view is injected by the matching view
 * binder before initLayoutView uses it.
 */
package com.galtetro.android.ui.system;

import android.content.Intent;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.ui.BaseActivity;

public class AppDesActivity extends BaseActivity {
    TextView mAppDesView;
    private String mBackTitle;
    private String mTitle;

    @Override
    protected void setAcitivityParam(Intent paramBundle) {
        // The Intent parameter is ignored and getIntent() is read instead; a missing extra leaves
        // the field null, and that null is passed to the title bar.
        if (getIntent() != null) {
            mBackTitle = getIntent().getStringExtra("mBackTitle");
            mTitle = getIntent().getStringExtra("mTitle");
        }
    }

    @Override
    protected void initViewData() {
    }
    @Override
    protected void initLayoutView() {
        mTitleBar.setAppTitle(mTitle);
        mTitleBar.setLeftResource(mBackTitle);
        // The text comes from the appDesValue string resource, not from the intent.
        mAppDesView.setText(AppMain.getAppString(R.string.appDesValue));
    }
    @Override
    protected int getLayoutView() {
        return R.layout.activity_app_des;
    }
}
