/*
 * Shows a finished withdrawal. initLayoutView writes the launching Intent's "amount" and "time"
 * extras into the two bound text views, and the click handlers open the personal tab, close the
 * screen or open customer service.
 */
package com.galtetro.android.ui.account;

import android.content.Intent;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.BaseActivity;

//提现 成功

public class WithdrawSuccessActivity extends BaseActivity {


    TextView tv_withdraw_amount;
    TextView tv_time;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_withdraw_success;
    }



    @Override
    protected void initLayoutView() {
        Intent intent = getIntent();
        String amount = intent.getStringExtra("amount");
        String time = intent.getStringExtra("time");
        // A missing extra comes back as null, and string concatenation then shows it as "USD
        // null".
        tv_withdraw_amount.setText("USD " + amount);
        tv_time.setText("平台提现服务时间 : " + time);
    }

    @Override
    protected void initViewData() {



    }

    void onClickMine(){
        ActivityManager.showMainTab(this, ConfigType.TAB_MYSELF_TAG, 0);
    }

    void onClickBack(){
        finish();
    }

    void onClickCs(){
        ActivityManager.goCs(this);
    }


}
