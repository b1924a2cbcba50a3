/*
 * Second registration step: the user picks an account tier, enters a name and an 18-character ID
 * number, then submits. Every edit of the ID runs a local format and checksum test; if that
 * passes, the server is asked whether the ID is taken. Only a server answer of "0" sets isIdOK,
 * which onClickFinish requires before openAccount runs. Phone, email, password and code come from
 * intent extras, and openAccount substitutes all values into a configured URL template. On success
 * it hands the returned customer number and password to the finish screen.
 */
package com.galtetro.android.ui.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.OpenAccountResp;
import com.galtetro.android.http.bean.VerifyResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterAccountSecondActivity extends BaseActivity {

    TextView tvAccountStandard;

    ImageView ivIdClear;
    TextView tvIdHint;
    TextView tvIdText;
    TextView tvAccountAdvanced;
    ImageView ivNameClear;
    TextView tvDescription;
    TextView tvTitle;
    TextView tvAccountProfessional;
    TextView tvDollar;
    EditText edName;
    EditText edId;


    // Weights and check characters for the 18-digit resident ID checksum
    private int[] weight = new int[]{7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2};
    /**
     * Check character indexed by the weighted sum modulo 11; for example a sum of 100 gives 100 %
     * 11 = 1, and last[1] is "0", so the eighteenth character must be "0".
     */
    private String[] last = new String[]{"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
    /**
     * Set true only by a "0" reply from the existence check; every pass through checkIdForm first
     * resets it to false.
     */
    Boolean isIdOK = false;
    /**
     * Latest text of the ID field, refreshed on every edit; async replies compare against it to
     * drop answers for an ID that has since changed.
     */
    private String id;
    private String name;
    private String password;
    private String email;
    private String phone;
    /**
     * One of "MIN", "STD" or "VIP", set by the tier handlers and starting as "MIN".
     */
    private String accountLv;
    private String customerNumber;
    private String code;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_register_account_second;
    }

    @Override
    protected void initLayoutView() {

        // Revalidates on every keystroke, so each complete valid ID typed issues its own server
        // check; checkIdExist discards stale replies.
        edId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkIdForm();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The name is only updated here, so it stays null until the user types, and onClickFinish
        // treats null the same as empty.
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                name = edName.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    protected void initViewData() {

        tvTitle.setText("真实开户");

        if(getIntent()!=null){
            phone = getIntent().getStringExtra("phone");
            email = getIntent().getStringExtra("email");
            password = getIntent().getStringExtra("password");
            code = getIntent().getStringExtra("code");
        }
        // The standard tier is preselected to match accountLv; the description and amount keep
        // their layout text until a tier is tapped.
        tvAccountStandard.setSelected(true);
        accountLv = "MIN";
    }

    /**
     * Each tier handler selects its own view, deselects the other two, and sets the description,
     * the amount text and accountLv together so they stay in step.
     */
    void onClickStandard() {
        tvAccountAdvanced.setSelected(false);
        tvAccountProfessional.setSelected(false);
        tvAccountStandard.setSelected(true);
        tvDescription.setText("入金门栏最低, 85%用户首选");
        tvDollar.setText("200");
        accountLv = "MIN";
    }


    void onClickAdvanced() {
        tvAccountAdvanced.setSelected(true);
        tvAccountProfessional.setSelected(false);
        tvAccountStandard.setSelected(false);
        tvDescription.setText("点差直降38%, 尊享更多优惠活动");
        tvDollar.setText("1000");
        accountLv = "STD";
    }

    void onClickProfessional() {
        tvAccountAdvanced.setSelected(false);
        tvAccountProfessional.setSelected(true);
        tvAccountStandard.setSelected(false);
        tvDescription.setText("点差直降46%, 尊享最低成本");
        tvDollar.setText("5000");
        accountLv = "VIP";
    }

    void onClickFinish() {

        // The name is checked before the ID, and the first failure stops with a toast.
        if(name == null || name.isEmpty()){
            ToastUtils.showShort("名字不得为空");
            return;
        }
        if(id == null || id.isEmpty()){
            ToastUtils.showShort("身份证号不得为空");
            return;
        }
        // If the ID is invalid, already taken or still awaiting the server, the tap has no effect.
        if(isIdOK){
            openAccount();
        }
    }

    /**
     * Clearing the text fires the name watcher, which sets name to an empty string.
     */
    void onClickNameClear() {
        edName.setText("");

    }

    /**
     * Clearing fires checkIdForm, which sees length 0 and shows the invalid-ID hint.
     */
    void onClickIdClear() {
        edId.setText("");
    }



    //--------------------------------------  内部方法 -----------------------------------------------



    private void checkIdForm() {
        id = edId.getText().toString();
        int idLength = id.length();
        if (!(idLength == 18)) {
            tvIdText.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
            tvIdHint.setVisibility(View.VISIBLE);
            tvIdHint.setText("身份证号不正确");
            ivIdClear.setBackgroundResource(R.mipmap.a_small_error);
            isIdOK = false;
            Log.i("dev test", "idOK:" + isIdOK + ",id:" + id);
        } else if (isFormular(id)) {
            int temp = 0;
            // Weighted sum over the first 17 characters, pairing index i with weight[i]; idLength
            // - 1 is 17 here.
            for (int i = 0; i < idLength - 1; i++) {
                int w = weight[i];
                int number = Integer.parseInt("" + id.charAt(i));
                Log.i("dev test", "number:" + number);
                temp = temp + number * w;
            }
            // The remainder lies in 0..10, and last has eleven entries, so every remainder has a
            // check character.
            temp = temp % 11;
            if (!last[temp].equals("" + id.charAt(17))) {
                tvIdText.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
                tvIdHint.setVisibility(View.VISIBLE);
                tvIdHint.setText("身份证号不正确");
                ivIdClear.setBackgroundResource(R.mipmap.a_small_error);
                isIdOK = false;
                Log.i("dev test", "idOK:" + isIdOK + ",id:" + id);
            } else {
                tvIdText.setTextColor(AppMain.getApp().getResources().getColor(R.color.black));
                tvIdHint.setVisibility(View.GONE);
                ivIdClear.setBackgroundResource(R.mipmap.a_small_delete);
                // A locally valid ID stays unconfirmed until the server replies, so finishing is
                // blocked while the check is in flight.
                isIdOK = false;
                checkIdExist(id);
            }

        } else {
            tvIdText.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
            tvIdHint.setVisibility(View.VISIBLE);
            tvIdHint.setText("身份证号不正确");
            ivIdClear.setBackgroundResource(R.mipmap.a_small_error);
            isIdOK = false;
            Log.i("dev test", "idOK:" + isIdOK + ",id:" + id);

        }
    }

    private void checkIdExist(final String id) {

        String url = ConfigUtil.instance().getUrlPath(ConfigType.REGISTER_CHECK_ID_EXIST_TAG).replace(ConfigType.REPLACE_ID_TAG, encodeParam(id));
        Log.i("dev test", "url:" + url);

        HttpUtils2.post(url, null, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The captured id is compared with the current field; if the user has edited since
                // this request, the reply is ignored so an old answer cannot mark a new ID.
                if (!id.equals(RegisterAccountSecondActivity.this.id)) {
                    return;
                }
                try {
                    VerifyResp verifyResp = JsonUtils.fromJson(result, VerifyResp.class);
                    // "11" marks the ID as taken and "0" as free; any other result leaves isIdOK
                    // false as checkIdForm set it, so finishing stays blocked.
                    if (verifyResp.getResult().equals("11")) {
                        tvIdText.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
                        tvIdHint.setVisibility(View.VISIBLE);
                        tvIdHint.setText("身份证号已被注册");
                        ivIdClear.setBackgroundResource(R.mipmap.a_small_error);
                        isIdOK = false;
                        Log.i("dev test", "idOK:" + isIdOK + ",id:" + id);
                    } else if (verifyResp.getResult().equals("0")) {
                        tvIdText.setTextColor(AppMain.getApp().getResources().getColor(R.color.black));
                        tvIdHint.setVisibility(View.GONE);
                        ivIdClear.setBackgroundResource(R.mipmap.a_small_delete);
                        isIdOK = true;
                        Log.i("dev test", "idOK:" + isIdOK + ",id:" + id);
                    }

                } catch (JsonErrorException e) {
                    // On an unparseable reply the ID stays unconfirmed and a retry hint is shown;
                    // the label colour and icon are left as they were.
                    e.printStackTrace();
                    isIdOK = false;
                    tvIdHint.setVisibility(View.VISIBLE);
                    tvIdHint.setText("身份证号校验失败,请重试");
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                if (!id.equals(RegisterAccountSecondActivity.this.id)) {
                    return;
                }
                isIdOK = false;
                tvIdHint.setVisibility(View.VISIBLE);
                tvIdHint.setText("身份证号校验失败,请重试");
            }
        });
    }


    private void openAccount(){

        // Each placeholder in the configured template is replaced by its value. accountLv goes in
        // without encoding because it is always one of three fixed ASCII codes. The campaign,
        // content and term placeholders are replaced with empty strings.
        String url = ConfigUtil.instance().getUrlPath(ConfigType.REGISTER_OPEN_ACCOUNT_TAG).replace(ConfigType.REPLACE_MOBILE_PHONE_TAG, encodeParam(phone))
                .replace(ConfigType.REPLACE_EMAIL_TAG, encodeParam(email))
                .replace(ConfigType.REPLACE_PASSWORD_TAG, encodeParam(password))
                .replace(ConfigType.REPLACE_ID_TAG, encodeParam(id))
                .replace(ConfigType.REPLACE_ACCOUNT_LV_TAG, accountLv)
                .replace(ConfigType.REPLACE_NAME_TAG, encodeParam(name))
                .replace(ConfigType.REPLACE_CODE_TAG, encodeParam(code))
                .replace(ConfigType.REPLACE_UTM_SOURCE_TAG, "bic")
                .replace(ConfigType.REPLACE_UTM_MEDIUM_TAG, "android")
                .replace(ConfigType.REPLACE_UTM_CAMPAIGN_TAG, "")
                .replace(ConfigType.REPLACE_UTM_CONTENT_TAG, "")
                .replace(ConfigType.REPLACE_UTM_TERM_TAG, "");
        HttpUtils2.post(url, null, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    OpenAccountResp openAccountResp = JsonUtils.fromJson(result, OpenAccountResp.class);
                    // On "0", the server-issued customer number and password go to the finish
                    // screen together with the phone; the returned password overwrites the one
                    // typed earlier.
                    if (openAccountResp.getResult().equals("0")) {
                        customerNumber = openAccountResp.getiResult().getCustomerNumber();
                        password = openAccountResp.getiResult().getPassword();
                        ActivityManager.goRegisterFinish(RegisterAccountSecondActivity.this, customerNumber, password,phone);
                    } else {
                        ToastUtils.showShort(openAccountResp.getMessage());
                    }
                } catch (JsonErrorException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("开户失败,请重试");
                }
            }

            @Override
            public void onFailure(String error, String msg) {
                ToastUtils.showShort("开户失败,请重试");
            }
        });
    }


    /**
     * Encodes for a URL query as UTF-8, where spaces become "+"; the catch falls back to the raw
     * value, though Java always supports UTF-8.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Accepts a nonzero first digit and five more digits, then a date with year 1900 to 2019,
     * month 01 to 12 and day 01 to 31 for any month. Three digits follow, then a final digit or
     * uppercase X; lowercase x fails.
     */
    private Boolean isFormular(String id){
        String regex = "^[1-9][0-9]{5}([1][9][0-9]{2}|[2][0][01][0-9])([0][1-9]|[1][012])([0][1-9]|[12][0-9]|[3][01])[0-9]{3}([0-9]|[X])$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(id);
        Log.i("dev test", "isformular:"+m.matches());
        return m.matches();
    }






}
