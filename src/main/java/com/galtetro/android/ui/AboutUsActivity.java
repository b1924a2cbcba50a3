/*
 * Shows a contact screen with a fixed title, then fills the phone, name and mail views from the
 * contact section of the shared CmsManager configuration.
 */
package com.galtetro.android.ui;

import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.common.CmsManager;

public class AboutUsActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvPhone;
    TextView tvName;
    TextView tvMail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initLayoutView() {
        tvTitle.setText("联络我们");
    }

    @Override
    protected void initViewData() {
        tvPhone.setText(CmsManager.getInstance().cmsConfig.getContact_us().getPhone());
        // tvName shows the getWechatId value, not a person's name.
        tvName.setText(CmsManager.getInstance().cmsConfig.getContact_us().getWechatId());
        tvMail.setText(CmsManager.getInstance().cmsConfig.getContact_us().getMail());
    }
}
