/*
 * Shows the privacy layout and writes a fixed title into tvTitle, which its view binder fills.
 */
package com.galtetro.android.ui;

import android.widget.TextView;

import com.galtetro.android.R;

public class PrivacyAcitivty extends BaseActivity {

    TextView tvTitle;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initLayoutView() {
        tvTitle.setText("示例公司隐私政策");
    }

    @Override
    protected void initViewData() {

    }
}
