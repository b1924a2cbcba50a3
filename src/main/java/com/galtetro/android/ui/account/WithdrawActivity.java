/*
 * Runs a withdrawal screen where the user chooses an approved bank card and enters a USD amount,
 * and each edit of the amount fetches a fee and then a USD→CNY rate to show the converted value.
 * initViewData builds the card grid from AccountManager lists, asks the server for the service
 * window, and may raise a blocking dialog when outside it or when identity or card checks fail; it
 * also loads the withdrawable limit. onClickWithdraw validates the inputs and calls withdrawCheck
 * to obtain a sign and a minimum amount. The confirmation dialog then sends the actual withdraw
 * request with that sign. These steps share string fields (amount, fee, CNY value, card, sign,
 * limit), and a REPLY_DEPOSIT_WAY bus event re-runs both init methods.
 */
package com.galtetro.android.ui.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.AccountInfoResp;
import com.galtetro.android.http.bean.WithdrawCheckReq;
import com.galtetro.android.http.bean.WithdrawCheckResp;
import com.galtetro.android.http.bean.WithdrawExchangeRateResp;
import com.galtetro.android.http.bean.WithdrawFeeReq;
import com.galtetro.android.http.bean.WithdrawFeeResp;
import com.galtetro.android.http.bean.WithdrawReq;
import com.galtetro.android.http.bean.WithdrawTimeReq;
import com.galtetro.android.http.bean.WithdrawTimeResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.account.adapter.WithdrawCardAdapter;
import com.galtetro.android.ui.dialog.BottomHintDialog;
import com.galtetro.android.ui.dialog.WithdrawCheckDialog;
import com.galtetro.android.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import www.com.library.util.CommonUtils;
import www.com.library.util.NetworkMonitor;

/**
 * View fields are package-private because the generated binder in this package assigns them
 * directly.
 */
public class WithdrawActivity extends BaseActivity {

    TextView tv_service_time;// 服务时间
    TextView tv_expect_to_usd;// 预计出金
    EditText et_amount;// 金额
    TextView tv_withdraw_hint;// 提现提示
    TextView tv_withdraw_fee;// 服务费
    TextView tv_withdraw_to_cny;// 换算人民币

    GridView gv_approval_card;// 银行卡列表

    RadioGroup radioGroup;// 出金方式

    ScrollView svWithdraw;// 提现view

    WithdrawCardAdapter withdrawCardAdapter;
    /**
     * The three arrays are parallel and sized to withdrawInfo, so index i in each matches
     * withdrawInfo position i; the grid's click handler depends on that alignment.
     */
    private String[] bank_name;
    private String[] bank_id;
    private int[] img_id;


    private BottomHintDialog dialog;

    /**
     * An empty value means no card has been chosen, and onClickWithdraw stops on it first.
     */
    private String withdraw_bank_id = "";
    /**
     * Starts as "0", which onClickWithdraw rejects. It becomes "" when the field is empty or over
     * the limit, and otherwise holds the last accepted text.
     */
    private String withdraw_amount = "0";
    /**
     * withdraw_cny is reset to null on every accepted edit and is filled only by the exchange-rate
     * reply, so it is non-empty only once a conversion for some amount has finished.
     */
    private String withdraw_fee, withdraw_cny;
    private String card_number;
    /**
     * Both values are "HH:mm" strings set by the service-time reply; they stay null until that
     * reply arrives.
     */
    private String startDate, endDate;// 提现开始时间,提现截止时间

    /**
     * Holds the USD→CNY rate entry and is assigned in the same callback that sets withdraw_cny.
     */
    private WithdrawExchangeRateResp.ContentBean contentBean;

    /**
     * withdraw_sign comes from a successful withdrawCheck. withdrawable_amount comes from
     * accountInfo, and while it is null the watcher skips the limit comparison.
     */
    private String withdraw_sign,withdrawable_amount;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initLayoutView() {
        // With no network the form is hidden; the REPLY_DEPOSIT_WAY handler makes it visible
        // again.
        if (!NetworkMonitor.hasNetWork()) {
            svWithdraw.setVisibility(View.GONE);
        }

        AccountManager.getInstance().getFileInfo();

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(et_amount.getText().toString())) {
                    // Only text that is exactly "0" or exactly "." is rejected, so a leading zero
                    // can't be typed but a value such as "0.5" entered in one step passes.
                    if (et_amount.getText().toString().equals("0")) {
                        ToastUtils.showShort("第一个数字不能为0");
                        et_amount.setText("");
                    } else if (et_amount.getText().toString().equals(".")) {
                        ToastUtils.showShort("第一个数字不能为符号");
                        et_amount.setText("");
                    } else if (withdrawable_amount != null && Double.parseDouble(et_amount.getText().toString()) > Double.parseDouble(withdrawable_amount)) {
                        tv_withdraw_hint.setText("输入的金额超出可提金额");
                        withdraw_amount = "";

                    } else {
                        tv_withdraw_hint.setText("");
                        withdraw_amount = et_amount.getText().toString();
                        // Clearing the old CNY value makes onClickWithdraw refuse to proceed until
                        // the rate reply for this amount sets it again.
                        withdraw_cny = null;
                        WithdrawFeeReq withdrawFeeReq = new WithdrawFeeReq();
                        withdrawFeeReq.setWithdraw_amount(withdraw_amount);
                        HttpService.withdrawFee(withdrawFeeReq, new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    WithdrawFeeResp withdrawFeeResp = JsonUtils.fromJson(result, WithdrawFeeResp.class);
                                    if (withdrawFeeResp.getCode().equals("0000")) {
                                        withdraw_fee = withdrawFeeResp.getContent().getWithdraw_fee();
                                        String formatString = getString(R.string.withdraw_fee, withdraw_fee);
                                        tv_withdraw_fee.setText(formatString);

                                        // The rate is requested only after a fee reply with code
                                        // "0000", because the CNY formula subtracts withdraw_fee.
                                        HttpService.exchangeRate(new HttpCallBack<String>() {
                                            @Override
                                            public void onSuccess(String result) {
                                                try {
                                                    WithdrawExchangeRateResp withdrawExchangeRateResp = JsonUtils.fromJson(result, WithdrawExchangeRateResp.class);
                                                    // Every entry is scanned, and a later USD→CNY match
                                                    // overwrites an earlier one; if there is no match,
                                                    // withdraw_cny stays null.
                                                    for (WithdrawExchangeRateResp.ContentBean c : withdrawExchangeRateResp.getContent()) {
                                                        if (c.getSource_currency().equals("USD") && c.getTarget_currency().equals("CNY")) {
                                                            contentBean = c;
                                                            // The formula is (amount − fee) × rate. For example,
                                                            // 100 USD with a fee of 5 at a rate of 6.5 gives 95
                                                            // × 6.5 = 617.5.
                                                            String cny = (Double.parseDouble(withdraw_amount) - Double.parseDouble(withdraw_fee)) * Double.parseDouble(contentBean.getWithdraw_rate()) + "";
                                                            // toPlainString expands a double string such as
                                                            // "1.0E7" to "10000000" before splitting. Splitting
                                                            // on the dot truncates the decimals, so 617.5
                                                            // becomes "617"; a value with no dot keeps its
                                                            // single part.
                                                            String[] arr = new BigDecimal(cny).toPlainString().split("\\.");
                                                            String cny2 = arr[0];
                                                            withdraw_cny = arr[0];
                                                            // An integer part of zero or below is shown as "0";
                                                            // the display never shows a negative amount.
                                                            if (Double.parseDouble(withdraw_cny) > 0) {

                                                                String formatString2 = getString(R.string.withdraw_to_cny, cny2);
                                                                tv_withdraw_to_cny.setText(formatString2);
                                                            } else {
                                                                String formatString2 = getString(R.string.withdraw_to_cny, "0");
                                                                tv_withdraw_to_cny.setText(formatString2);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onFailure(String errorCode, String message) {

                                            }
                                        });
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String message) {
                                // When the fee request fails, a toast appears and neither the fee
                                // nor the rate is updated.
                                ToastUtils.showShort(errorCode + ":" + message);
                            }
                        });
                    }
                } else {
                    // An empty field resets the amount and shows zero fee and zero CNY.
                    withdraw_amount = "";
                    String formatString = getString(R.string.withdraw_fee, "0");
                    tv_withdraw_fee.setText(formatString);
                    String formatString2 = getString(R.string.withdraw_to_cny, "0");
                    tv_withdraw_to_cny.setText(formatString2);
                }
            }
        });

        // Only bank transfer is allowed. Picking the other option shows a toast and checks bank
        // transfer again; that re-check calls this listener once more with the bank transfer id,
        // which does nothing, so there is no loop.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_bank_transfer:
                        break;

                    case R.id.rb_cryopto:
                        ToastUtils.showShort("暂不支援数字货币");
                        group.check(R.id.rb_bank_transfer);
                        break;
                }
            }
        });
    }

    @Override
    protected void initViewData() {
        // These are placeholders shown until a fee reply replaces them with the formatted resource
        // strings.
        tv_withdraw_fee.setText("0 USD");
        tv_withdraw_to_cny.setText("0 CNY");

        // The arrays hold every withdraw record, not just approved ones, so unapproved positions
        // keep empty names and image 0 rather than being skipped.
        bank_name = new String[AccountManager.getInstance().withdrawInfo.size()];
        bank_id = new String[AccountManager.getInstance().withdrawInfo.size()];
        img_id = new int[AccountManager.getInstance().withdrawInfo.size()];

        // The try covers the whole loop, so an exception leaves the remaining entries at their
        // defaults (null names, image 0).
        try {
            for (int i = 0; i < AccountManager.getInstance().withdrawInfo.size(); i++) {

                if (AccountManager.getInstance().withdrawInfo.get(i).getBank_file_status().equals("APPROVAL")) {
                    for (int a = 0; a < AccountManager.getInstance().avlibaleBankCard.size(); a++) {
                        // The card image is found by matching the account number against
                        // avlibaleBankCard. The lowercased bank code becomes a "mipmap/…" resource
                        // name, and getIdentifier returns 0 when no such resource exists.
                        // Locale.ROOT keeps the lowercasing from changing with the device
                        // language.
                        if (AccountManager.getInstance().withdrawInfo.get(i).getBank_account_number().equals(AccountManager.getInstance().avlibaleBankCard.get(a).getBank_account_number())) {
                            String imgLink = "mipmap/" + AccountManager.getInstance().avlibaleBankCard.get(a).getBank_code().toLowerCase(Locale.ROOT);
                            int rId = getResources().getIdentifier(imgLink, null, getPackageName());
                            img_id[i] = rId;
                        }
                    }

                    bank_name[i] = AccountManager.getInstance().withdrawInfo.get(i).getBank_name();
                    bank_id[i] = AccountManager.getInstance().withdrawInfo.get(i).getBank_account_number();

                } else {
                    bank_name[i] = "";
                    bank_id[i] = "";
                    img_id[i] = 0;

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        withdrawCardAdapter = new WithdrawCardAdapter(this, bank_id, img_id, bank_name);
        gv_approval_card.setAdapter(withdrawCardAdapter);
        withdrawCardAdapter.fresh(bank_id, img_id, bank_name);
        gv_approval_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                withdrawCardAdapter.update(position);
                // position indexes withdrawInfo directly, relying on the aligned arrays above.
                withdraw_bank_id = AccountManager.getInstance().withdrawInfo.get(position).getBank_account_number();
                // The label is the bank name followed by the last four digits, so an account
                // ending in 1234 shows as "Bank(1234)".
                card_number = AccountManager.getInstance().withdrawInfo.get(position).getBank_name() + '(' +
                        AccountManager.getInstance().withdrawInfo.get(position).getBank_account_number().substring(AccountManager.getInstance().withdrawInfo.get(position).getBank_account_number().length() - 4) + ')';
            }
        });

        // The same pattern formats the request key and parses the server's start and end times;
        // parsing uses the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // 本地时区偏移的小时数(取绝对值)
        int localtimezone = date.getTimezoneOffset() / 60;
        if (localtimezone < 0) {
            localtimezone = localtimezone * -1;
        }

        WithdrawTimeReq withdrawTimeReq = new WithdrawTimeReq();
        withdrawTimeReq.setKey(dateFormat.format(date));
        withdrawTimeReq.setStart_timezone(localtimezone);
        withdrawTimeReq.setEnd_timezone(localtimezone);
        withdrawTimeReq.setPayment_type("REAL_CURRENCY");
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 sends 0 to 6 with
        // Sunday as 0.
        withdrawTimeReq.setWeekday(calendar.get(Calendar.DAY_OF_WEEK) - 1);

        HttpService.withdrawTimeInfo(withdrawTimeReq, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    WithdrawTimeResp withdrawTimeResp = JsonUtils.fromJson(result, WithdrawTimeResp.class);
                    if (withdrawTimeResp.getCode().equals("0000")) {
                        long now = System.currentTimeMillis();

                        // Only the first entry of the reply is used, for both the window check and
                        // the displayed hours.
                        long startTime = dateFormat.parse(withdrawTimeResp.getContent().get(0).getStart_date()).getTime();
                        long endTime = dateFormat.parse(withdrawTimeResp.getContent().get(0).getEnd_date()).getTime();
                        String[] arrayStart = withdrawTimeResp.getContent().get(0).getStart_date().split(" ");
                        String[] arrayEnd = withdrawTimeResp.getContent().get(0).getEnd_date().split(" ");

                        // The seconds are dropped from the time part, so "09:00:00" is shown as
                        // "09:00".
                        String[] startArray = arrayStart[1].split(":");
                        String[] endArray = arrayEnd[1].split(":");

                        startDate = startArray[0] + ":" + startArray[1];
                        endDate = endArray[0] + ":" + endArray[1];
                        String formatString = getString(R.string.service_time, startDate, endDate);
                        tv_service_time.setText(formatString);

                        Log.d("qa test", "startTime:" + startDate + ", endTime:" + endDate);
                        // Week days "0" and "6" are treated as closed, matching the Sunday = 0
                        // numbering sent in the request. Both ends of the time window are
                        // inclusive.
                        if (!withdrawTimeResp.getContent().get(0).getWeek_day().equals("0") &&
                                !withdrawTimeResp.getContent().get(0).getWeek_day().equals("6") &&
                                now >= startTime && now <= endTime) {
                            // Inside the window, checks run in order: no cards at all, then
                            // identity status PRE_APPROVAL, EMPTY or CANCEL, then no card with
                            // APPROVAL status. Only the first failing check shows a dialog.
                            if (AccountManager.getInstance().withdrawInfo.size() == 0) {
                                showHintDialog("尚未绑定提款卡", "您的账号还没绑定提款卡，需要绑定后才能进行提现", "设置提款卡");
                            } else {
                                if (AccountManager.getInstance().fileStatus.equals("PRE_APPROVAL")) {
                                    showHintDialog("身份认证加速审核中", "", "查看狀態");
                                } else if (AccountManager.getInstance().fileStatus.equals("EMPTY")) {
                                    showHintDialog("您尚未进行身分认证", "您还未完成身分认证，请完成认证之后进行取款", "去认证");
                                } else if (AccountManager.getInstance().fileStatus.equals("CANCEL")) {
                                    showHintDialog("身分认证尚未通过", "您的身分认证资料审核失败，请重新提交，完成认证后方可进行出金操作", "去认证");
                                } else {
                                    if (AccountManager.getInstance().withdrawInfo.size() > 0) {

                                        Boolean BankType = false;
                                        for (int i = 0; i < AccountManager.getInstance().withdrawInfo.size(); i++) {
                                            String BankStatus = AccountManager.getInstance().withdrawInfo.get(i).getBank_file_status();
                                            if (BankStatus.equals("APPROVAL")) {
                                                BankType = true;
                                            }
                                        }
                                        if (!BankType) {
                                            showHintDialog("尚未绑定提款卡", "您的账号还没绑定提款卡，需要绑定后才能进行提现", "设置提款卡");
                                        }
                                    }
                                }
                            }
                        } else {
                            showHintDialog("非提款服务时间", "平台提现服务时间段为 " + startDate + " - " + endDate + "\n请于平台提现服务时间段内提交提现申请", "返回");
                        }
                    } else if (withdrawTimeResp.getCode().equals("D0002")) {
                        ToastUtils.showShort("现在为非营业时间，请于平台提现服务时间段内提交提现申请");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });

        // The full account list goes to AccountManager, but only the first account's withdrawable
        // amount becomes the limit used by the amount watcher.
        HttpService.accountInfo(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    AccountInfoResp accountInfoResp = JsonUtils.fromJson(result, AccountInfoResp.class);
                    if (accountInfoResp.getCode().equals("0000")) {
                        AccountManager.getInstance().accountInfo = accountInfoResp.getContent().getAccount_list();
                        withdrawable_amount = accountInfoResp.getContent().getAccount_list().get(0).getWithdrawable_amount();
                        String formatString = getString(R.string.expected_withdraw_amount, withdrawable_amount);
                        tv_expect_to_usd.setText(formatString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    /**
     * A new hint dialog is created only when none is showing. While one is showing, later calls,
     * including onClickTips, show nothing. The dialog cannot be cancelled, so the user must pick
     * an action. Every action except onConfirm closes this screen.
     */
    private void showHintDialog(String title, String content, String secondTitle) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new BottomHintDialog(this, title, content, secondTitle, new BottomHintDialog.onConfirmListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCheck() {
                    ActivityManager.goWithdrawCheck(WithdrawActivity.this);
                    finish();
                }

                @Override
                public void onVerify() {
                    ActivityManager.goWithdrawVerify(WithdrawActivity.this);
                    finish();
                }

                @Override
                public void onBack() {
                    finish();
                }

                @Override
                public void onBind() {
                    ActivityManager.goMyBankCard(WithdrawActivity.this);
                    finish();
                }

                @Override
                public void onFinish() {
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void showCheckDialog() {
        // contentBean is non-null here, because this dialog is reached only after onClickWithdraw
        // sees a non-empty withdraw_cny, which is set only right after contentBean is assigned.
        String price = contentBean.getWithdraw_rate();

        String outprice = withdraw_amount;
        String inprice = withdraw_cny;
        String input = GTConfig.instance().mCurName;
        String cardNumber = card_number;
        WithdrawCheckDialog withdrawCheckDialog = new WithdrawCheckDialog(this, price, inprice, outprice, input, cardNumber, new WithdrawCheckDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                // The same fast-double-click guard protects the confirm button, so one tap sends
                // at most one withdraw request.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }

                // 申请出金
                if (!NetworkMonitor.hasNetWork()) {
                    ToastUtils.showShort("当前网络不佳，请重新再试");
                } else {

                    showLoading();
                    WithdrawReq withdrawReq = new WithdrawReq();
                    withdrawReq.setBank_account_number(withdraw_bank_id);
                    // withdraw_cny is the truncated integer string from the rate callback, so the
                    // pay amount is sent in whole units.
                    withdrawReq.setPay_amount(Integer.parseInt(withdraw_cny));
                    withdrawReq.setPayment_type("REAL_CURRENCY");
                    withdrawReq.setWithdraw_amount(withdraw_amount);
                    // The sign is the one returned by the latest withdrawCheck; the check request
                    // itself sends an empty sign.
                    withdrawReq.setWithdraw_sign(withdraw_sign);
                    withdrawReq.setWallet_address("");
                    withdrawReq.setWallet_company("");

                    HttpService.withdraw(withdrawReq, new HttpCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                hideLoading();
                                JSONObject jsonObject = new JSONObject(result);

                                // The reply is read as a raw JSONObject. Code "0000" opens the
                                // success screen with the amount and the "HH:mm - HH:mm" window;
                                // any other code shows the code and desc together.
                                if (jsonObject.getString("code").equals("0000")) {

                                    String time = startDate + " - " + endDate;
                                    ActivityManager.goWithdrawSuccess(WithdrawActivity.this, withdraw_amount, time);
                                } else {
                                    ToastUtils.showShort(jsonObject.getString("code") + jsonObject.getString("desc"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String message) {
                            // The error toast is suppressed while offline, and the loading
                            // indicator is hidden whether or not the toast appears.
                            if (NetworkMonitor.hasNetWork()) {
                                ToastUtils.showShort(errorCode + ":" + message);
                            }
                            hideLoading();
                        }
                    });
                }
            }
        });
        withdrawCheckDialog.show();
    }

    void onClickWithdraw() {

        // The fast-double-click guard returns early, so rapid taps run the validation and the
        // check request at most once.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Checks run in order: card, empty amount, zero amount, over-limit hint, then network and
        // the converted amount. The first failure shows one toast and stops.
        if (TextUtils.isEmpty(withdraw_bank_id)) {
            ToastUtils.showShort("请选择提款卡");
        } else if (TextUtils.isEmpty(withdraw_amount)) {
            ToastUtils.showShort("请输入出金金额");
        } else if (withdraw_amount.equals("0")) {
            ToastUtils.showShort("输入的提现金额不能为0");
        } else if (tv_withdraw_hint.getText().equals("输入的金额超出可提金额")) {
            ToastUtils.showShort("输入的金额超出可提金额");
        } else {
            // A null withdraw_cny can also mean the rate reply has not arrived yet or had no
            // USD→CNY pair; the same network toast covers all these cases.
            if (!NetworkMonitor.hasNetWork() || TextUtils.isEmpty(withdraw_cny)) {

                ToastUtils.showShort("当前网络不佳，请重新再试");
            } else {
                WithdrawCheckReq withdrawCheckReq = new WithdrawCheckReq();
                withdrawCheckReq.setBank_account_number(withdraw_bank_id);
                withdrawCheckReq.setPay_amount(Integer.parseInt(withdraw_cny));
                withdrawCheckReq.setPayment_type("REAL_CURRENCY");
                withdrawCheckReq.setWithdraw_amount(withdraw_amount);
                withdrawCheckReq.setWallet_address("");
                withdrawCheckReq.setWallet_company("");
                withdrawCheckReq.setWithdraw_sign("");

                HttpService.withdrawCheck(withdrawCheckReq, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            WithdrawCheckResp withdrawCheckResp = JsonUtils.fromJson(result, WithdrawCheckResp.class);
                            if (withdrawCheckResp.getCode().equals("0000")) {
                                withdraw_sign = withdrawCheckResp.getContent().getWithdraw_sign();

                                // The minimum is compared as doubles. For example, an amount of 50
                                // against a minimum of 100 shows the toast and the confirmation
                                // dialog is not opened.
                                if(Double.parseDouble(withdraw_amount) < Double.parseDouble(withdrawCheckResp.getContent().getMin_cashout_amount())){

                                    ToastUtils.showShort("您的取款金额低于最低"+withdrawCheckResp.getContent().getMin_cashout_amount()+", 请重新输入");
                                }else{

                                    showCheckDialog();
                                }

                            } else {
                                // optString returns "" for missing keys, so a reply without desc
                                // still produces a toast instead of throwing.
                                JSONObject jsonObject = new JSONObject(result);
                                ToastUtils.showShort(jsonObject.optString("code") + jsonObject.optString("desc"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        ToastUtils.showShort(errorCode + ":" + message);
                    }
                });
            }
        }

    }

    void onClickTips() {
        // An empty second title is passed. While another hint dialog is showing, this call shows
        // nothing.
        showHintDialog("提现须知", getString(R.string.withdraw_tips2), "");
    }

    void onClickBack() {
        finish();
    }

    void onClickCs() {
        ActivityManager.goCs(this);
    }

    /**
     * Clearing the text triggers the watcher's empty branch, which resets the amount and the fee
     * and CNY displays.
     */
    void onClickClean() {
        et_amount.setText("");
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        bindSubscription(
                RxBus.getInstance().registertoObservableSticky("REPLY_WITHDRAWCARD_READY", Boolean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean s) throws Exception {


                            }
                        })
        );


        // A true value on this event opens the contact dialog below; a false value does nothing.
        bindSubscription(
                RxBus.getInstance().registertoObservableSticky("REPLY_API_FAIL", Boolean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean s) throws Exception {
                                if (s) {
                                    showHintDialog();
                                }

                            }
                        })
        );


        // The event re-runs data setup before layout setup, then shows the form that
        // initLayoutView hides when offline.
        bindSubscription(RxBus.getInstance().register("REPLY_DEPOSIT_WAY", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) throws Exception {

                        initViewData();
                        initLayoutView();
                        svWithdraw.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Unlike the overload that takes text, this builds a new dialog on every call, even while
     * another is showing. Only its confirm and finish actions do anything, and both close the
     * screen.
     */
    private void showHintDialog() {
        BottomHintDialog dialog = new BottomHintDialog(this, "讯息", "请联络客服", "联系客服", new BottomHintDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                ActivityManager.goCs(WithdrawActivity.this);
                finish();
            }

            @Override
            public void onCheck() {

            }

            @Override
            public void onVerify() {

            }

            @Override
            public void onBack() {

            }

            @Override
            public void onBind() {

            }

            @Override
            public void onFinish() {
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

}
