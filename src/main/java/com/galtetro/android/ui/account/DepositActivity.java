/*
 * Runs the deposit screen. The user enters an amount, typed or from six preset buttons, chooses
 * bank transfer or crypto with the radio group, picks a card or network and then a payment
 * channel, and submits. The chosen card or network sets currentBankCode, which refreshChannelViews
 * uses to fetch the channel list into depositChannelList and currentChannel. Submitting makes two
 * server calls in order: depositCheck obtains depositSign, and the confirm dialog then sends it
 * back with deposit, whose reply fields go to goPayment, which shows the returned HTML in a web
 * page activity. Cards, networks, the exchange rate and the identity file status come from
 * AccountManager, and RxBus events rerun the refresh steps when those arrive.
 */
package com.galtetro.android.ui.account;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.action.BaiduAction;
import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.DepositBankResp;
import com.galtetro.android.http.bean.DepositChannelResp;
import com.galtetro.android.http.bean.DepositGatewayResp;
import com.galtetro.android.http.bean.DepositReq;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.BankSelectDialog;
import com.galtetro.android.ui.dialog.BottomHintDialog;
import com.galtetro.android.ui.dialog.DepositCheckDialog;
import com.galtetro.android.utils.Logger;
import com.galtetro.android.utils.NumbUtils;
import com.galtetro.android.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.model.DataItemDetail;
import www.com.library.util.CommonTextWatcher;
import www.com.library.util.CommonUtils;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.StringUtils;

/**
 * 入金
 */
public class DepositActivity extends BaseActivity {

    /**
     * These fields are filled by the generated binder once the layout is set. They are
     * package-private because that binder assigns them directly.
     */
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_quick_1)
    TextView tvQuick1;
    @BindView(R.id.tv_quick_2)
    TextView tvQuick2;
    @BindView(R.id.tv_quick_3)
    TextView tvQuick3;
    @BindView(R.id.tv_quick_4)
    TextView tvQuick4;
    @BindView(R.id.tv_quick_5)
    TextView tvQuick5;
    @BindView(R.id.tv_quick_6)
    TextView tvQuick6;
    @BindView(R.id.tv_expect_tocny)
    TextView tvExpectTocny;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumb;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_bank_transfer)
    ImageView ivBankTransfer;
    @BindView(R.id.iv_cryopto)
    ImageView ivCryopto;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.sv_deposit)
    ScrollView svDeposit;


    /**
     * Code of the selected card or network. Only refreshChannelViews sets it, and it is sent as
     * bank_code in both the check request and the deposit request. It stays empty until a card or
     * network is chosen.
     */
    String currentBankCode = "";
    /**
     * Token from a depositCheck reply with code 0000. It must be set before the confirm dialog's
     * deposit call, which sends it back.
     */
    String depositSign = "";
    /**
     * Index into avlibaleBankCard, taken from the launching intent's position extra and 0 by
     * default. It is used without a bounds check, so a caller must pass a value below the card
     * count.
     */
    int position = 0;

    /**
     * Only one of these is shown at a time, chosen by the radio group. Each stays set while the
     * user is on the other method, so switching back reuses it.
     */
    DepositBankResp.ContentBean currentBankCard;
    DepositGatewayResp.DepositBean currentCrypoto;
    /**
     * Channel the deposit will use. It stays null until a channel reply with code 0000 arrives,
     * and depositCheck will not go on while it is null.
     */
    DepositChannelResp.DepositBean currentChannel;
    /**
     * Channels for currentBankCode from the last reply that was accepted. It is null before the
     * first reply, which is why onClickChannel reads it inside a try.
     */
    ArrayList<DepositChannelResp.DepositBean> depositChannelList;

    @Override
    protected void initLayoutView() {
        // Without network the form stays hidden; the REPLY_DEPOSIT_WAY handler makes it visible
        // again.
        if (!NetworkMonitor.hasNetWork()) {
            svDeposit.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
        }

        // A card kept from an earlier run takes priority over the intent's position. If no card is
        // kept and the list is empty, nothing is selected and the card and channel views stay
        // blank.
        if (currentBankCard != null) {
            refreshChannelViews();
        } else {
            if (AccountManager.getInstance().avlibaleBankCard.size() > 0) {
                currentBankCard = AccountManager.getInstance().avlibaleBankCard.get(position);
                refreshChannelViews();
            }
        }

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes the expected amount and the preset highlight, including
                // edits made by onQuickClick's setText.
                refreshMountViews();
            }
        });

        // Switching method refreshes with that method's remembered choice, or with the first entry
        // of its list when none is kept. If that list is empty nothing refreshes, and the other
        // method's card text and channel stay on screen.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_bank_transfer) {
                    if (currentBankCard != null) {
                        refreshChannelViews();
                    } else {
                        if (AccountManager.getInstance().avlibaleBankCard.size() > 0) {
                            // Uses index 0 rather than position, so the intent's choice applies
                            // only to the first selection.
                            currentBankCard = AccountManager.getInstance().avlibaleBankCard.get(0);
                            refreshChannelViews();
                        }
                    }
                } else if (checkedId == R.id.rb_cryopto) {
                    if (currentCrypoto != null) {
                        refreshChannelViews();
                    } else {
                        if (AccountManager.getInstance().avaliableCrypoto.size() > 0) {
                            currentCrypoto = AccountManager.getInstance().avaliableCrypoto.get(0);
                            refreshChannelViews();
                        }
                    }
                }
            }
        });
        // Turns the last two characters of deposit_tips into a link-coloured span that opens the
        // agreement dialog.
        TextView tvDepositTips = (TextView) findViewById(R.id.tv_deposit_tips);
        String text = getString(R.string.deposit_tips);
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Called each time the span is drawn. It replaces the default link colour that
                // super sets and removes the underline.
                ds.setColor(getResources().getColor(R.color.font_blue3));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // Opens the agreement text in a bottom dialog with no confirm listener.
                BottomHintDialog bottomHintDialog = new BottomHintDialog(DepositActivity.this, "交易限制同意书", "1. 充值资金来自本人提供的充值银行账户，本人为账户持有人及该资金的最终，实益拥有人，并确认充值资金与任何非法活动无关。 \\n2. 该充值资金不是来自第三方。 \\n3. 为加强客户用卡安全，示例平台将在支付过程中使用客户开户时所登记的资料进行安全验证。", "");
                bottomHintDialog.show();
            }
        };
        // The span covers text.length()-2 to text.length(), so deposit_tips must have at least two
        // characters in every locale. For example, a 20-character string links characters 18 and
        // 19.
        spannableString.setSpan(clickableSpan, text.length() - 2, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the span
        // would only change colour.
        tvDepositTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvDepositTips.setText(spannableString);

        CommonTextWatcher.bind(etAmount, R.id.tiv_amount_clean);
    }

    /**
     * Rebuilds the expected-amount line from the typed amount. For bank transfer the amount is
     * multiplied by exchangeRate (100 at a rate of 7.2 gives 720) and formatted to two places into
     * expected_amount. For crypto the typed amount is shown unconverted through expected_amount2.
     * The number is coloured by finding its first occurrence in the formatted string, and then the
     * preset highlights are updated.
     */
    private void refreshMountViews() {
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_bank_transfer) {
            String mount = NumbUtils.displayDouble(StringUtils.parseToDouble(etAmount.getText().toString()) * AccountManager.getInstance().exchangeRate, 2);
            String amount = String.format(getString(R.string.expected_amount), mount);
            SpannableString spannableString = new SpannableString(amount);
            int startIndex = amount.indexOf(mount);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deposit_money_red)), startIndex, startIndex + mount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvExpectTocny.setText(spannableString);
            updateQuickButtons();
        } else {
            String mount = NumbUtils.displayDouble(StringUtils.parseToDouble(etAmount.getText().toString()), 2);
            String amount = String.format(getString(R.string.expected_amount2), mount);
            SpannableString spannableString = new SpannableString(amount);
            int startIndex = amount.indexOf(mount);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.deposit_money_red)), startIndex, startIndex + mount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvExpectTocny.setText(spannableString);
            updateQuickButtons();
        }
    }

    /**
     * Shows the bind-card dialog when the need_bind_card config flag is set, fills the
     * expected-amount line and selects the card at position.
     */
    @Override
    protected void initViewData() {
        if (GTConfig.instance().getBooleanValue("need_bind_card")) {
            showHintDialog();
        }

        refreshMountViews();

        // Replaces any kept card with the one at position, so after this runs the intent's choice
        // wins over an earlier selection from the dialog.
        if (AccountManager.getInstance().avlibaleBankCard.size() > 0) {
            currentBankCard = AccountManager.getInstance().avlibaleBankCard.get(position);
            refreshChannelViews();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 520 is handled: AccountManager's prepareForDeposit
        // runs and this screen closes. Any other result is ignored.
        if (requestCode == 0 && resultCode == 520) {
            AccountManager.getInstance().prepareForDeposit();
            finish();
        }
    }

    /**
     * The dialog is not cancelable, and its confirm and finish callbacks both close this screen. A
     * user who reaches it can only go to the bind screen or leave.
     */
    private void showHintDialog() {
        BottomHintDialog bottomHintDialog = new BottomHintDialog(this, "您尚未绑定银行卡", "应监管局要求，您需要完成身分证认证，方可进行入金操作", "去绑定", new BottomHintDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                ActivityManager.goBind(DepositActivity.this);
                finish();
            }

            @Override
            public void onFinish() {
                finish();
            }

            @Override
            public void onBack() {

            }

            @Override
            public void onCheck() {

            }

            @Override
            public void onVerify() {

            }

            @Override
            public void onBind() {

            }
        });
        // Back presses and taps outside cannot dismiss it, which leaves its buttons as the only
        // way out.
        bottomHintDialog.setCancelable(false);
        bottomHintDialog.show();
    }

    /**
     * Acts on AccountManager's fileStatus after the status event. CANCEL and EMPTY show a toast
     * and open UploadFileActivity, and PRE_APPROVAL shows a toast and just closes. APPROVAL, or
     * any other value, leaves the screen open. The comparisons ignore case.
     */
    private void refreshFileStatusViews() {
        if (AccountManager.getInstance().fileStatus.equalsIgnoreCase("CANCEL")) {
            ToastUtils.showShort("您的身份认证审核失败，请重新提交！");
            startActivity(new Intent(this, UploadFileActivity.class));
            finish();
        } else if (AccountManager.getInstance().fileStatus.equalsIgnoreCase("APPROVAL")) {
            // approved: deposit may go on
        } else if (AccountManager.getInstance().fileStatus.equalsIgnoreCase("EMPTY")) {
            ToastUtils.showShort("未保障您的资金安全，存款前需要完成身份认证");
            startActivity(new Intent(this, UploadFileActivity.class));
            finish();
        } else if (AccountManager.getInstance().fileStatus.equalsIgnoreCase("PRE_APPROVAL")) {
            ToastUtils.showShort("资料审核中！");
            finish();
        }
    }

    /**
     * Opens a picker for the checked method. For bank transfer, each entry is the bank name plus
     * the last four characters of the account: account 12345678 shows as Name(5678), and an
     * account of four or fewer characters is shown whole. For crypto only the network names are
     * listed. The picked index is applied to AccountManager's list directly, so that list must not
     * change while the dialog is open.
     */
    @OnClick(R.id.tv_card_number)
    void onClickCardNumber() {
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_bank_transfer) {
            ArrayList<String> values = new ArrayList<String>();
            ArrayList<String> codes = new ArrayList<String>();

            for (DepositBankResp.ContentBean bean : AccountManager.getInstance().avlibaleBankCard) {
                if (bean.getBank_account_number().length() > 4) {
                    values.add(bean.getBank_name() + "(" + bean.getBank_account_number().substring(bean.getBank_account_number().length() - 4) + ")");
                } else {
                    values.add(bean.getBank_name() + "(" + bean.getBank_account_number() + ")");
                }
            }

            // The second pass builds codes in the same order as values, so index i in both lists
            // refers to the same card.
            for (DepositBankResp.ContentBean bean : AccountManager.getInstance().avlibaleBankCard) {
                codes.add(bean.getBank_code());
            }

            BankSelectDialog bankSelectDialog = new BankSelectDialog(this, values, codes, "选择支付银行卡", new BankSelectDialog.OnListSelectListener() {
                @Override
                public void onSelect(int position) {
                    // position here is the callback's parameter, which shadows the field; the
                    // field itself is not changed.
                    currentBankCard = AccountManager.getInstance().avlibaleBankCard.get(position);
                    refreshChannelViews();
                }
            });
            bankSelectDialog.show();

        } else {
            ArrayList<String> values = new ArrayList<String>();
            for (DepositGatewayResp.DepositBean bean : AccountManager.getInstance().avaliableCrypoto) {
                values.add(bean.getBank_name());
            }
            BankSelectDialog bankSelectDialog = new BankSelectDialog(this, values, "选择充币网络", new BankSelectDialog.OnListSelectListener() {
                @Override
                public void onSelect(int position) {
                    currentCrypoto = AccountManager.getInstance().avaliableCrypoto.get(position);
                    refreshChannelViews();
                }
            });
            bankSelectDialog.show();
        }
    }

    /**
     * Shows the selected card or network, takes currentBankCode from it, sets the logo and method
     * icons, and then fetches that code's payment channels. The branch must match a non-null
     * selection, because bank transfer dereferences currentBankCard and crypto dereferences
     * currentCrypoto; that is why callers check or assign them first.
     */
    private void refreshChannelViews() {
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_bank_transfer) {//银行卡存款
            if (currentBankCard.getBank_account_number().length() > 4) {
                tvCardNumb.setText(currentBankCard.getBank_name() + "(" + currentBankCard.getBank_account_number().substring(currentBankCard.getBank_account_number().length() - 4) + ")");
            } else {
                tvCardNumb.setText(currentBankCard.getBank_name() + "(" + currentBankCard.getBank_account_number() + ")");
            }
            currentBankCode = currentBankCard.getBank_code();

            // The logo is looked up by name, so code ABC maps to mipmap/abc in this package.
            // getIdentifier returns 0 when no such resource exists, and setting 0 clears the
            // background.
            String imageName = "mipmap/" + currentBankCode.toLowerCase(Locale.ROOT);
            int picResId = getResources().getIdentifier(imageName, null, getPackageName());
            ivLogo.setBackgroundResource(picResId);

            // For this code the name lookup is overridden with support_bank_first.
            if (currentBankCode.equals("00000000")) {
                ivLogo.setBackgroundResource(R.mipmap.support_bank_first);
            }

            // The selected method gets its _sel icon and the other method its plain one.
            ivBankTransfer.setImageResource(R.mipmap.deposit_bank_sel);
            ivCryopto.setImageResource(R.mipmap.deposit_bitcoin);
        } else {
            tvCardNumb.setText(currentCrypoto.getBank_name());
            currentBankCode = currentCrypoto.getBank_code();

            String imageName = "mipmap/" + currentBankCode.toLowerCase(Locale.ROOT);
            int picResId = getResources().getIdentifier(imageName, null, getPackageName());
            ivLogo.setBackgroundResource(picResId);

            ivBankTransfer.setImageResource(R.mipmap.deposit_bank);
            ivCryopto.setImageResource(R.mipmap.deposit_bitcoin_sel);
        }

        // The labels above change even when offline. Only the channel fetch is skipped, so
        // currentChannel and depositChannelList keep the previous code's values.
        if (!NetworkMonitor.hasNetWork()) {
            ToastUtils.showShort("当前网络不佳，请重新再试");
            return;
        }

        showLoading();
        final String code = currentBankCode;
        HttpService.depositChannelInfo(currentBankCode, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // RadioGroup.check also reports the method left, so that code's answer may come after the chosen one's
                if (!code.equals(currentBankCode)) return;
                hideLoading();
                try {
                    // Only code 0000 is used: it replaces the list and preselects its first
                    // channel, and any other code leaves the old list and channel in place. An
                    // empty list throws at get(0), and the catch turns that into a toast.
                    DepositChannelResp resp = JsonUtils.fromJson(s, DepositChannelResp.class);
                    if (resp.getCode().equals("0000")) {
                        depositChannelList = resp.getContent().getDeposit();
                        currentChannel = depositChannelList.get(0);
                        tvChannel.setText(depositChannelList.get(0).getDisplay_name_cn());
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("获取支付通道失败");
                }
            }

            @Override
            public void onFailure(String code, String desc) {
                // The error text from the callback is shown as it is.
                ToastUtils.showShort(desc);
                hideLoading();
            }
        });
    }

    @OnClick(R.id.iv_cryopto)
    void onClickCrypoto(View view) {
        // Only checks the radio button; the group's change listener does the refresh.
        radioGroup.check(R.id.rb_cryopto);
    }

    @OnClick(R.id.iv_bank_transfer)
    void onClickBankTransfer(View v) {
        radioGroup.check(R.id.rb_bank_transfer);
    }

    @OnClick(R.id.iv_info)
    void onClickInfo() {
        // Double.toString shows a rate of 7.2 as 7.2 and a whole rate such as 7 as 7.0.
        String rate = Double.toString(AccountManager.getInstance().exchangeRate);
        BottomHintDialog bottomHintDialog = new BottomHintDialog(this, "汇率", "目前美元兑CNY的实时汇率为:" + rate + "。由于账户结算的货币为美元，倘若使用CNY作为入金的货币，示例平台将以最权威的汇率中间价将该笔资金折算为美元。", "");
        bottomHintDialog.show();
    }

    @OnClick(R.id.deposit_back)
    void onClickBack() {
        // Opens the main screen on TAB_MYSELF_TAG, passing 19, and closes this one.
        ActivityManager.showMainTab(this, ConfigType.TAB_MYSELF_TAG, 19);
        finish();
    }

    @OnClick(R.id.deposit_cs)
    void onClickCs() {
        ActivityManager.goCs(this);
    }

    @OnClick(R.id.tv_add_card)
    void onClickBind() {
        // Offline, the tap does nothing and shows no message.
        if (!NetworkMonitor.hasNetWork()) return;
        ActivityManager.goBind(this);
    }


    /**
     * The picker opens only when there are at least two channels; with one, the channel chosen
     * automatically stands. The try also covers depositChannelList still being null before any
     * channel reply.
     */
    @OnClick(R.id.tv_channel)
    void onClickChannel() {
        try {
            if (depositChannelList.size() > 1) {
                ArrayList<String> values = new ArrayList<String>();
                for (DepositChannelResp.DepositBean bean : depositChannelList) {
                    values.add(bean.getDisplay_name_cn());
                }
                BankSelectDialog bankSelectDialog = new BankSelectDialog(DepositActivity.this, values, "选择支付渠道", new BankSelectDialog.OnListSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        // Text and channel come from the same index because values was built from
                        // depositChannelList in order.
                        tvChannel.setText(values.get(position));
                        currentChannel = depositChannelList.get(position);
                    }
                });
                bankSelectDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * First of the two submit calls. Checks run in this order: double-tap guard, a positive
     * amount, a chosen channel, then network. On reply code 0000 the returned deposit_sign is
     * saved and the confirm dialog opens. Other codes show desc as a toast, with
     * info.max_cashin_amount appended for 1022 and info.min_cashin_amount for 1061.
     */
    @OnClick(R.id.go_deposit)
    void depositCheck() {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }

        // An amount that parses to zero or less, such as 0 or -5, stops here.
        if (StringUtils.parseToDouble(etAmount.getText().toString()) <= 0) {
            ToastUtils.showShort("请输入金额");
            return;
        }

        if (currentChannel == null) {
            ToastUtils.showShort("请选择支付渠道");
            return;
        }

        if (!NetworkMonitor.hasNetWork()) {
            ToastUtils.showShort("当前网络不佳，请重新再试");
            return;
        }

        showLoading();
        DepositReq req = new DepositReq();
        // The raw field text is sent, not the parsed number, so 100.5 goes exactly as typed.
        req.setDeposit_amount(etAmount.getText().toString());
        req.setChannel_code(currentChannel.getChannel_code());
        req.setChannel_id(currentChannel.getChannel_id());
        req.setBank_code(currentBankCode);
        req.setDevType(0);

        HttpService.depositCheck(req, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d("----depositCheck------数据有效---");
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("0000")) {
                        JSONObject contentObject = jsonObject.getJSONObject("content");
                        depositSign = contentObject.getString("deposit_sign");
                        showCheckDialog();
                    } else if (jsonObject.getString("code").equals("C0004")) {
                        ToastUtils.showShort("暂时无法存款，如有问题，请联系客服");
                    } else if (jsonObject.getString("code").equals("1022")) {
                        // A reply without the info object or key ends in the catch with only a
                        // stack trace; loading was already hidden above.
                        ToastUtils.showShort(jsonObject.getString("desc") + jsonObject.getJSONObject("info").getString("max_cashin_amount"));
                    } else if (jsonObject.getString("code").equals("1061")) {
                        ToastUtils.showShort(jsonObject.getString("desc") + jsonObject.getJSONObject("info").getString("min_cashin_amount"));
                    } else if (jsonObject.getString("code").equals("1060")) {
                        ToastUtils.showShort(jsonObject.getString("desc"));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("desc"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String desc) {
                // When offline, the failure only hides loading and shows no toast.
                if (NetworkMonitor.hasNetWork()) {
                    ToastUtils.showShort("检查支付失败");
                }
                hideLoading();
            }
        });
    }

    /**
     * Opens the confirmation for the checked method, and on confirm sends the final deposit with
     * depositSign. Bank transfer shows the converted amount and the rate (100 at 7.2 gives 720
     * before two-place formatting). Crypto shows the typed amount with a rate of 1. Both branches
     * build the same request and handle the reply the same way; they differ only in the values
     * shown and in the bankcard or crypto type string.
     */
    private void showCheckDialog() {
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_bank_transfer) {
            String mount = NumbUtils.displayDouble(StringUtils.parseToDouble(etAmount.getText().toString()) * AccountManager.getInstance().exchangeRate, 2);
            String exchange = Double.toString(AccountManager.getInstance().exchangeRate);

            // The dialog's amount and card label are read when it opens, but the request in
            // onConfirm reads etAmount again at confirm time.
            DepositCheckDialog depositCheckDialog = new DepositCheckDialog(this, exchange, mount, etAmount.getText().toString(), GTConfig.instance().mCurName, tvCardNumb.getText().toString(), "bankcard", new DepositCheckDialog.onConfirmListener() {
                @Override
                public void onConfirm() {
                    // Guards the confirm button the same way depositCheck guards submit.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (!NetworkMonitor.hasNetWork()) {
                        ToastUtils.showShort("当前网络不佳，请重新再试");
                        return;
                    }

                    showLoading();
                    DepositReq req = new DepositReq();
                    req.setDeposit_amount(etAmount.getText().toString());
                    req.setChannel_code(currentChannel.getChannel_code());
                    req.setChannel_id(currentChannel.getChannel_id());
                    req.setBank_code(currentBankCode);
                    req.setDevType(0);
                    // Sends back the sign saved by depositCheck; the other fields repeat those of
                    // the check request.
                    req.setDeposit_sign(depositSign);
                    HttpService.deposit(req, new HttpCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("purchase_money", etAmount.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The PURCHASE action is logged before the reply code is read, so it
                            // runs for every reply that reaches onSuccess.
                            BaiduAction.logAction("PURCHASE", object);

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // On 0000, loading stays visible; goPayment hides it when the
                                // payment call returns.
                                if (jsonObject.getString("code").equals("0000")) {
                                    JSONObject contentObject = jsonObject.getJSONObject("content");
                                    String payUrl = contentObject.getString("pay_url");
                                    String encrypted_text = contentObject.getString("encrypted_text");
                                    String signed_text = contentObject.getString("signed_text");
                                    String merchant_id = contentObject.getString("merchant_id");
                                    goPayment(payUrl, merchant_id, encrypted_text, signed_text);
                                } else {
                                    hideLoading();
                                    ToastUtils.showShort("提交入金提案失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideLoading();
                            }
                        }

                        @Override
                        public void onFailure(String code, String desc) {
                            if (NetworkMonitor.hasNetWork()) {
                                ToastUtils.showShort("提交入金提案失败");
                            }
                            hideLoading();
                        }
                    });
                }
            });
            depositCheckDialog.show();
        } else {
            // Crypto amounts are not converted, which is why the rate shown is 1.
            String mount = NumbUtils.displayDouble(StringUtils.parseToDouble(etAmount.getText().toString()), 2);
            String exchange = "1";
            DepositCheckDialog depositCheckDialog = new DepositCheckDialog(this, exchange, mount, etAmount.getText().toString(), GTConfig.instance().mCurName, tvCardNumb.getText().toString(), "crypto", new DepositCheckDialog.onConfirmListener() {
                @Override
                public void onConfirm() {
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (!NetworkMonitor.hasNetWork()) {
                        ToastUtils.showShort("当前网络不佳，请重新再试");
                        return;
                    }

                    showLoading();
                    DepositReq req = new DepositReq();
                    req.setDeposit_amount(etAmount.getText().toString());
                    req.setChannel_code(currentChannel.getChannel_code());
                    req.setChannel_id(currentChannel.getChannel_id());
                    req.setBank_code(currentBankCode);
                    req.setDevType(0);
                    req.setDeposit_sign(depositSign);
                    HttpService.deposit(req, new HttpCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("purchase_money", etAmount.getText().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            BaiduAction.logAction("PURCHASE", object);

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("code").equals("0000")) {
                                    JSONObject contentObject = jsonObject.getJSONObject("content");
                                    String payUrl = contentObject.getString("pay_url");
                                    String encrypted_text = contentObject.getString("encrypted_text");
                                    String signed_text = contentObject.getString("signed_text");
                                    String merchant_id = contentObject.getString("merchant_id");
                                    goPayment(payUrl, merchant_id, encrypted_text, signed_text);
                                } else {
                                    hideLoading();
                                    ToastUtils.showShort("提交入金提案失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideLoading();
                            }
                        }

                        @Override
                        public void onFailure(String code, String desc) {
                            if (NetworkMonitor.hasNetWork()) {
                                ToastUtils.showShort("提交入金提案失败");
                            }
                            hideLoading();
                        }
                    });
                }
            });

            depositCheckDialog.show();
        }
    }

    /**
     * Maps the six preset ids to 200, 500, 1000, 2000, 3000 and 5000 and writes the value with two
     * decimals; any other id would write 0. setText fires the TextWatcher, so refreshMountViews
     * and updateQuickButtons follow.
     */
    @OnClick({R.id.tv_quick_1, R.id.tv_quick_2, R.id.tv_quick_3, R.id.tv_quick_4, R.id.tv_quick_5, R.id.tv_quick_6})
    void onQuickClick(View view) {
        double amount = 0;
        switch (view.getId()) {
            case R.id.tv_quick_1:
                amount = 200;
                break;
            case R.id.tv_quick_2:
                amount = 500;
                break;
            case R.id.tv_quick_3:
                amount = 1000;
                break;
            case R.id.tv_quick_4:
                amount = 2000;
                break;
            case R.id.tv_quick_5:
                amount = 3000;
                break;
            case R.id.tv_quick_6:
                amount = 5000;
                break;
        }

        etAmount.setText(NumbUtils.displayDouble(amount, 2));
    }

    /**
     * Clears all six highlights, then marks the one whose value equals the parsed amount exactly.
     * For example, 500 or 500.00 selects tvQuick2, and 499.99 selects none.
     */
    private void updateQuickButtons() {
        tvQuick1.setSelected(false);
        tvQuick2.setSelected(false);
        tvQuick3.setSelected(false);
        tvQuick4.setSelected(false);
        tvQuick5.setSelected(false);
        tvQuick6.setSelected(false);

        double amount = StringUtils.parseToDouble(etAmount.getText().toString());
        if (amount == 200) {
            tvQuick1.setSelected(true);
        } else if (amount == 500) {
            tvQuick2.setSelected(true);
        } else if (amount == 1000) {
            tvQuick3.setSelected(true);
        } else if (amount == 2000) {
            tvQuick4.setSelected(true);
        } else if (amount == 3000) {
            tvQuick5.setSelected(true);
        } else if (amount == 5000) {
            tvQuick6.setSelected(true);
        }
    }

    /**
     * Sends the encrypted text, merchant id and signed text from the deposit reply to the returned
     * pay URL, then shows the response body as HTML in a web page titled deposit.
     * HttpService.payment takes encrypted_text before merchant_id, the reverse of this method's
     * parameter order.
     */
    private void goPayment(String url, String merchant_id, String encrypted_text, String signed_text) {
        HttpService.payment(url, encrypted_text, merchant_id, signed_text, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                DataItemDetail item = new DataItemDetail();
                item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_CONTENT_TAG, s);
                item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, getString(R.string.deposit));
                item.setBooleanValue(ConfigType.CONFIG_TYPE_HTML_CONTENT_TAG, true);
                ActivityManager.showWebPageActivity(DepositActivity.this, item, AppMain.getAppString(R.string.btn_back));
                Logger.d(s);
            }

            @Override
            public void onFailure(String code, String desc) {
                hideLoading();
                ToastUtils.showShort("跳转入金通道失败");
            }
        });
    }

    /**
     * All three subscriptions are delivered on the main thread and registered through
     * bindSubscription, and their Boolean payload is ignored. An exchange-rate reply reruns
     * refreshMountViews, a file-status reply runs refreshFileStatusViews, and a deposit-way reply
     * reruns both init methods and shows the form.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        bindSubscription(RxBus.getInstance().register("REPLY_EXCHANGE_RATE", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        refreshMountViews();
                    }
                }));

        bindSubscription(RxBus.getInstance().register("REPLY_CUSTOMER_FILE_STATUS", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        refreshFileStatusViews();
                    }
                }));

        bindSubscription(RxBus.getInstance().register("REPLY_DEPOSIT_WAY", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // initViewData runs first, so it selects the card at position before
                        // initLayoutView, which then keeps that card.
                        initViewData();
                        initLayoutView();
                        // Runs after initLayoutView so it overrides the offline hide made there.
                        svDeposit.setVisibility(View.VISIBLE);
                    }
                }));

    }

    /**
     * The generated binder looks up every required id in this layout, so each one must exist in
     * it.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.activity_deposit;
    }
}
