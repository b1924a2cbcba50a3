/*
 * Shows the privacy page layout and finishes the activity when its back image is tapped; that
 * image is injected by the matching ViewBinder, which must run before initViewData.
 */
package com.galtetro.android.majia.ui;

import android.view.View;
import android.widget.ImageView;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity;

public class MajiaPrivacyActivity extends BaseActivity {
    public ImageView imMajiaPrivacyBack;



    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {
        imMajiaPrivacyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.majia_activity_privacy;
    }
}
