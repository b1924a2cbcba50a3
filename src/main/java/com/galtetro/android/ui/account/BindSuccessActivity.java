/*
 * Confirms that a card was bound. Back and the main button both open the deposit screen and finish
 * this one, while the support control opens customer service.
 */
package com.galtetro.android.ui.account;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.ui.BaseActivity;

public class BindSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_bind_success;
    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {

    }

    void onClickBack() {
        ActivityManager.goDeposit(this);
        finish();
    }

    void onClickCs() {
        ActivityManager.goCs(this);
    }

    void onClickBtn() {
        ActivityManager.goDeposit(this);
        finish();
    }

}
