/*
 * Shows the signed-in customer's personal and account data from the AccountManager singleton and
 * routes taps to other screens. initLayoutView hides the info block when there is no network and
 * calls prepareForDeposit. initViewData copies customer fields, the first accountInfo entry and
 * fileStatus into the bound views. registerRxBus subscribes to three ready events; on the main
 * thread, each handler reruns initViewData and shows the info block again, so the screen refreshes
 * whenever one of them fires.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.ui.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.util.NetworkMonitor;

public class PersonalInfoActivity extends BaseActivity {
    /**
     * Fields are package-private because the binder in this package assigns them directly; each
     * one is null after unbind.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id_numb)
    TextView tv_id_numb;
    @BindView(R.id.tv_phone_numb)
    TextView tv_phone_numb;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_account_register_date)
    TextView tv_account_register_date;
    @BindView(R.id.tv_account_no)
    TextView tv_account_no;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_zhanyong)
    TextView tv_zhanyong;
    @BindView(R.id.tv_available)
    TextView tv_available;
    @BindView(R.id.tv_withdrawable_amount)
    TextView tv_withdrawable_amount;
    @BindView(R.id.iv_alert)
    ImageView iv_alert;
    @BindView(R.id.ll_personalInfo)
    LinearLayout llPersonalInfo;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initLayoutView() {
        // With no network, the block stays hidden until one of the ready events in registerRxBus
        // makes it visible.
        if(!NetworkMonitor.hasNetWork()){
            llPersonalInfo.setVisibility(View.GONE);
        }
        AccountManager.getInstance().prepareForDeposit();
    }

    @Override
    protected void initViewData() {
        // One try block covers every assignment. If any value is null or accountInfo is empty, the
        // exception skips all later assignments. Views already set keep their new text, the rest
        // keep their old text, and the only trace is the printed stack.
        try {
            tv_name.setText( AccountManager.getInstance().customerAccountInfo.getChinese_name());
            // A masked id equal to this quoted literal is shown as blank; any other value is shown
            // unchanged.
            if(AccountManager.getInstance().customerAccountInfo.getMask_id_document_number().equals("\"NUL****LL\"")){
                tv_id_numb.setText("");
            }else{
                tv_id_numb.setText(AccountManager.getInstance().customerAccountInfo.getMask_id_document_number());
            }

            tv_phone_numb.setText(  AccountManager.getInstance().customerAccountInfo.getMask_mobile_phone());
            tv_email.setText( AccountManager.getInstance().customerAccountInfo.getMaskemail());
            // Only the text before the first space is shown, so a date followed by a time shows
            // just the date; a value with no space is shown whole.
            String[] ss = AccountManager.getInstance().customerAccountInfo.getOpen_customer_date().split(" ");
            tv_account_register_date.setText( ss[0]);
            tv_account_no.setText( AccountManager.getInstance().customerAccountInfo.getCustomer_account_no());

            // Level and all balances come from the first accountInfo entry only. Codes MIN, STD
            // and VIP each map to their own label, and any other code gets the fourth label.
            String account_level_code = AccountManager.getInstance().accountInfo.get(0).getAccount_level_code();
            if(account_level_code.equals("MIN")){
                tv_level.setText("标准");
            }else if(account_level_code.equals("STD")){
                tv_level.setText( "进阶");
            }else if(account_level_code.equals("VIP")){
                tv_level.setText( "专业");
            }else{
                tv_level.setText("文传");
            }

            // fileStatus sets the label, its color and iv_alert. Only the fallback branch shows
            // the alert icon, and its label is the exact text onClickTvStatus checks.
            if(AccountManager.getInstance().fileStatus.equals("APPROVAL")){
                tv_status.setText("已认证");
                tv_status.setTextColor(getResources().getColor(R.color.font_green2));
                iv_alert.setVisibility(View.GONE);
            }else if(AccountManager.getInstance().fileStatus.equals("PRE_APPROVAL")){
                tv_status.setText("审核中");
                tv_status.setTextColor(getResources().getColor(R.color.font_orange));
                iv_alert.setVisibility(View.GONE);
            }else{
                tv_status.setText("未认证");
                tv_status.setTextColor(getResources().getColor(R.color.font_red2));
                iv_alert.setVisibility(View.VISIBLE);
            }

            // Balance figures are shown as returned, with no formatting here.
            tv_balance.setText(  AccountManager.getInstance().accountInfo.get(0).getBalance());
            tv_zhanyong.setText(AccountManager.getInstance().accountInfo.get(0).getMargin());
            tv_available.setText( AccountManager.getInstance().accountInfo.get(0).getFree_margin());
            tv_withdrawable_amount.setText(AccountManager.getInstance().accountInfo.get(0).getWithdrawable_amount());  //可提金额

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.info_back)
    void onClickBack(){
        finish();
    }

    @OnClick(R.id.info_cs)
    void onClickCs(){
        // info_cs and tv_cs run this same action.
        ActivityManager.goCs(this);
    }

    @OnClick(R.id.tv_cs)
    void onClickTvCs(){
        ActivityManager.goCs(this);
    }


    @OnClick(R.id.tv_status)
    void onClickTvStatus(){
        // The check reads the displayed label rather than fileStatus, so only the fallback state
        // set by initViewData opens verification. A tap in any other state, or before the label is
        // set, does nothing.
        if( tv_status.getText().toString().equals("未认证") ) {
            ActivityManager.goWithdrawVerify(this);
        }
    }

    @Override
    public void registerRxBus() {
        // The base subscriptions are registered first; the ones added here are handed to
        // bindSubscription with them.
        super.registerRxBus();

        // All three events run the same refresh on the main thread and ignore the Boolean payload.
        // initViewData rereads every value, not just the part that changed, and the block hidden
        // while offline becomes visible.
        bindSubscription(RxBus.getInstance().register("REPLY_CUSTOMERINFO_READY", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean x) throws Exception {
                initViewData();
                llPersonalInfo.setVisibility(View.VISIBLE);
            }
        }));

        bindSubscription(RxBus.getInstance().register("REPLY_ACCOUNTINFO_READY", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean x) throws Exception {
                initViewData();
                llPersonalInfo.setVisibility(View.VISIBLE);
            }
        }));


        // A file status reply updates tv_status and iv_alert through the same full refresh.
        bindSubscription(RxBus.getInstance().register("REPLY_FILESTATUS_READY", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean x) throws Exception {
                initViewData();
                llPersonalInfo.setVisibility(View.VISIBLE);
            }
        }));

    }

}
