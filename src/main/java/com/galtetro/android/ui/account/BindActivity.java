/*
 * Collects a cardholder name and a bank card number, and submits them to bind a card to the
 * logged-in phone number. initLayoutView decides whether the name still has to be supplied and
 * records this in isNeedFillInfo. onClickBind reads that flag, optionally sends the name through
 * fillInfo, and then sends bindCard. The loading indicator shown before the requests is hidden
 * only by the bindCard callbacks. A response code of "0000" from bindCard leads to the success
 * screen.
 */
package com.galtetro.android.ui.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.BindCardReq;
import com.galtetro.android.http.bean.FillInfoReq;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.BankSupportDialog;
import com.galtetro.android.utils.SoftKeyboardUtils;
import com.galtetro.android.utils.ToastUtils;

import org.json.JSONObject;

public class BindActivity extends BaseActivity {

    EditText etNumber;
    EditText etName;

    /**
     * Set in initLayoutView when the account has no Chinese name, and read by onClickBind to
     * decide whether to send the typed name before binding.
     */
    private Boolean isNeedFillInfo = false;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initLayoutView() {
        // With no stored name, the field is made focusable so the user can type one. Otherwise the
        // stored name is filled in and focus is not changed here.
        if (TextUtils.isEmpty(AccountManager.getInstance().customerAccountInfo.getChinese_name())) {
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
            isNeedFillInfo = true;
        }
        else {
            etName.setText(AccountManager.getInstance().customerAccountInfo.getChinese_name());
        }

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // Strip line breaks and close the keyboard when Enter is typed
                if (editable.indexOf("\r")>=0 || editable.indexOf("\n")>=0) {
                    editable = editable.replace("\r","");
                    editable = editable.replace("\n","");
                    etName.setText(editable);
                    SoftKeyboardUtils.hideSoftKeyboard(BindActivity.this);
                }
            }
        });

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // Applies the same clean-up as the name field, so an Enter-terminated "1234\n" is
                // kept as "1234" and the keyboard closes.
                if (editable.indexOf("\r")>=0 || editable.indexOf("\n")>=0) {
                    editable = editable.replace("\r","");
                    editable = editable.replace("\n","");
                    etNumber.setText(editable);
                    SoftKeyboardUtils.hideSoftKeyboard(BindActivity.this);
                }
            }
        });
    }

    @Override
    protected void initViewData() {

    }

    void onClickSupport() {
        BankSupportDialog dialog = new BankSupportDialog(this, this, AccountManager.getInstance().allGatewayList);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    void onClickCancel() {
        finish();
    }

    void onClickBack() {
        finish();
    }

    void onClickCs() {
        ActivityManager.goCs(this);
    }

    void onClickBind() {
        // TextUtils.isEmpty rejects only zero-length input, so text made of spaces passes both
        // checks and is sent as typed.
        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtils.showShort("持卡人姓名不得为空");
            return;
        }
        if (TextUtils.isEmpty(etNumber.getText())) {
            ToastUtils.showShort("银行卡号不得为空");
            return;
        }

        showLoading();

        // The fillInfo request is not awaited: bindCard is sent straight after it. fillInfo's
        // result is only logged when the code is "0000", and its failure callback does nothing.
        if (isNeedFillInfo) {
            FillInfoReq req = new FillInfoReq();
            req.setNewChineseName(etName.getText().toString());
            HttpService.fillInfo(req, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject dataObject = new JSONObject(response);
                        if (dataObject.getString("code").equals("0000")) {
                            Log.i("dev test", "後補資料成功");
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }

        BindCardReq req = new BindCardReq();
        // The card is bound to the phone number GTConfig holds for the current login, not to
        // anything entered on this screen.
        req.setImobile_phone(GTConfig.instance().mCurLoginPhone);
        req.setBank_account_number(etNumber.getText().toString());

        Log.i("dev test", "req: bindCard");

        HttpService.bindCard(req, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i("dev test", "data:" + JsonUtils.toJson(response));
                // Loading is hidden before parsing, so it goes away even when the body is not
                // valid JSON or lacks "code". In that case the exception is only printed.
                hideLoading();
                try {
                    JSONObject dataObject = new JSONObject(response);
                    if (dataObject.getString("code").equals("0000")){
                        Log.i("dev test", "bind success");
                        // The success screen is started first, and then AccountManager prepares
                        // for a deposit. This activity is not finished here.
                        ActivityManager.goBindSuccess(BindActivity.this);
                        AccountManager.getInstance().prepareForDeposit();
                    }
                    else {
                        // Any other code shows the server's "desc" text.
                        ToastUtils.showShort(dataObject.getString("desc"));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                // On failure, loading is hidden and the callback's message is shown.
                ToastUtils.showShort(msg);
            }
        });
    }

}
