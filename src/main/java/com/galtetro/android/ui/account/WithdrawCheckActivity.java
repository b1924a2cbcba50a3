/*
 * Screen whose three buttons either finish it, call ActivityManager.goCs, or jump to the main
 * screen's TAB_MYSELF_TAG tab; it has no layout or data setup of its own.
 */
package com.galtetro.android.ui.account;

import butterknife.OnClick;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.BaseActivity;

public class WithdrawCheckActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_withdraw_check;
    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {

    }

    /**
     * Finishing pops only this screen, unlike onClickBtn, which switches to the main tab.
     */
    @OnClick(R.id.withdraw_back)
    void onClickBack() {
        this.finish();
    }

    @OnClick(R.id.withdraw_cs)
    void onClickCs() {
        ActivityManager.goCs(this);
    }

    @OnClick(R.id.btn_back)
    void onClickBtn() {
        ActivityManager.showMainTab(this, ConfigType.TAB_MYSELF_TAG, 0);
    }


}
