package com.galtetro.android.majia.ui;

import android.view.View;
import android.widget.ImageView;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity;

public class MajiaAboutUsActivity extends BaseActivity {

    public ImageView imMajiaAboutUsBack;

    @Override
    protected void initViewData() {
        imMajiaAboutUsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MajiaAboutUsActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.majia_activity_about_us;
    }

    @Override
    protected void initLayoutView() {

    }
}
