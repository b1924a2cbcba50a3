/*
 * Screen with four buttons, reached through VerifyBankCardSuccessActivity$$ViewBinder's listeners:
 * deposit, the bank-card list, ActivityManager.goCs, and back. Its layout and data hooks are
 * empty.
 */
package com.galtetro.android.ui.account;

import butterknife.OnClick;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.ui.BaseActivity;

public class VerifyBankCardSuccessActivity extends BaseActivity {


    @Override
    protected int getLayoutView() {
        return R.layout.activity_verify_bank_card_success;
    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {

    }

    @OnClick(R.id.go_deposit)
    void onClickDeposit() {
        ActivityManager.goDeposit(this);
    }

    @OnClick(R.id.go_my_bank_card)
    void onClickBankCard() {
        ActivityManager.goMyBankCard(this);
    }

    @OnClick(R.id.verify_cs)
    void onClickCs() {
        ActivityManager.goCs(this);
    }

    /**
     * Finishing returns to the activity below this one in the task.
     */
    @OnClick(R.id.verify_back)
    void onClickBack() {
        finish();
    }
}
