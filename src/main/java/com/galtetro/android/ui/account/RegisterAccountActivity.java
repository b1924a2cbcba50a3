/*
 * Drives the first registration screen, checking phone, password, email and a six-character
 * verification code as the user types. Four Boolean flags hold the result for each input, and
 * every local check or server callback updates its flag and then recomputes the buttons. The next
 * button needs all four flags; the get-code button needs the first three and no countdown running.
 * The phone and email flags become true only after a server uniqueness check, and the code flag
 * only after server validation. Once the terms box is selected and every flag is true, onClickNext
 * passes the four values to the next step.
 */
package com.galtetro.android.ui.account;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.CmsConfig;
import com.galtetro.android.http.bean.SendCodeResp;
import com.galtetro.android.http.bean.VerifyResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.OtherUtils;
import com.galtetro.android.utils.ToastUtils;

/**
 * View fields are filled by RegisterAccountActivity$$ViewBinder and must not be read before
 * binding or after unbinding.
 */
public class RegisterAccountActivity extends BaseActivity {
    /***
     * butterknife注解 初始化View
     **/
    @BindView(R.id.register_banner) ImageView registerBanner;
    @BindView(R.id.register_phone) EditText registerPhone;
    @BindView(R.id.register_password) EditText registerPassword;
    @BindView(R.id.register_vision) ImageView registerVision;
    @BindView(R.id.register_email) EditText registerEmail;
    @BindView(R.id.register_verify) EditText registerVerify;
    @BindView(R.id.register_getVerify) TextView registerGetVerify;
    @BindView(R.id.register_next) Button registerButton;
    @BindView(R.id.register_checkBox) ImageView registerCheckBox;
    @BindView(R.id.register_goCS) TextView registerGoCS;
    @BindView(R.id.register_phone_hint) TextView registerPhoneHint;
    @BindView(R.id.register_password_hint) TextView registerPasswordHint;
    @BindView(R.id.register_email_hint) TextView registerEmailHint;
    @BindView(R.id.register_verify_hint) TextView registerVerifyHint;
    @BindView(R.id.register_phone_clear) ImageView registerPhoneClear;
    @BindView(R.id.register_password_clear) ImageView registerPasswordClear;
    @BindView(R.id.register_email_clear) ImageView registerEmailClear;
    @BindView(R.id.register_verify_clear) ImageView registerVerifyClear;
    @BindView(R.id.register_phone_text) TextView registerPhoneText;
    @BindView(R.id.register_password_text) TextView registerPasswordText;
    @BindView(R.id.register_email_text) TextView registerEmailText;
    @BindView(R.id.register_verify_text) TextView registerVerifyText;
    @BindView(R.id.ll_password_default) LinearLayout llPasswordDefault;
    @BindView(R.id.ll_password_weak) LinearLayout llPasswordWeak;
    @BindView(R.id.ll_password_normal) LinearLayout llPasswordNormal;
    @BindView(R.id.ll_password_strong) LinearLayout llPasswordStrong;
    @BindView(R.id.tv_subtitle) TextView RegisterSubtitle;
    @BindView(R.id.tv_title) TextView RegisterTitle;
    /**
     * 对判断条件作逻辑
     */
    private String phone;
    private String password;
    private String email;
    private String code;
    /**
     * These flags are only ever assigned true or false, so the && chains that unbox them cannot
     * meet null.
     */
    Boolean isPhoneOK = false;
    Boolean isPasswordOK = false;
    Boolean isEmailOK = false;
    Boolean isVerifyCodeOK = false;
    /**
     * Non-null exactly while the 60-second countdown started by getVerify is running. Every check
     * that could re-enable the get-code button tests it for null first.
     */
    private CountDownTimer verifyCountDown;

    @Override protected int getLayoutView() {
        return R.layout.activity_register_account;
    }

    /**
     * Sets the title text and shows the subtitle that links to login. registerVision starts
     * unselected, matching the masked state that onPasswordToggle treats as unselected.
     */
    @Override protected void initViewData() {
        //初始化title和副标题
        RegisterTitle.setText("真实开户");
        RegisterSubtitle.setVisibility(View.VISIBLE);

        registerVision.setSelected(false);
        // With no CMS config no banner is loaded. Each banner whose show value equals "true"
        // exactly and whose publish/end window passes is loaded into the same ImageView, and a
        // later Glide load on that view replaces an earlier one, so the last qualifying banner is
        // the one shown.
        if (CmsManager.getInstance().cmsConfig != null) {
            for (CmsConfig.RegisterBean.BannerBean bannerBean : CmsManager.getInstance().cmsConfig.getRegister().getBanner()) {
                if (bannerBean.getShow().equals("true")
                        && CmsManager.getInstance().isTimeOK(bannerBean.getPublishDate(), bannerBean.getEndDate())) {
                    Glide.with(this).load(bannerBean.getPic()).into(registerBanner);
                }
            }
        }
    }

    /**
     * afterTextChanged also fires for programmatic setText, so the clear buttons' setText("")
     * re-runs the matching check and puts that field into its error state.
     */
    @Override protected void initLayoutView() {
        //输入框内容监听
        registerPhone.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                checkPhoneForm();
            }
        });
        registerPassword.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                checkPasswordForm();
            }
        });
        registerEmail.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                checkEmailForm();
            }
        });
        registerVerify.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                checkCodeForm();
            }
        });
    }

    /**
     * Only length is checked locally, and it must be exactly 11: 10 or 12 characters both take the
     * error branch.
     */
    private void checkPhoneForm() {
        phone = registerPhone.getText().toString();
        // Any failed input forces both buttons off, whatever the other flags say.
        if (phone.length() != 11) {
            registerPhoneText.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
            registerPhoneHint.setVisibility(View.VISIBLE);
            registerPhoneHint.setText("请输入正确的手机号码");
            registerPhoneClear.setBackgroundResource(R.mipmap.a_small_error);
            isPhoneOK = false;
            registerButton.setTextColor(getResources().getColor(R.color.font_grey4));
            registerButton.setClickable(false);
            registerGetVerify.setTextColor(getResources().getColor(R.color.font_grey9));
            registerGetVerify.setClickable(false);
            Log.i("dev test", "phoneOK:" + isPhoneOK + ",phone:" + phone);
        } else {
            registerPhoneText.setTextColor(AppMain.getApp().getResources().getColor(R.color.black));
            registerPhoneHint.setVisibility(View.GONE);
            registerPhoneClear.setBackgroundResource(R.mipmap.a_small_delete);
            //检查手机号的正确性，检测后端是否有重复注册
            checkPhoneExist(phone);
            checkCodeForm();
        }
    }

    /**
     * The validity branch and the strength meter are independent: strength is computed for every
     * input, including ones shorter than 6.
     */
    private void checkPasswordForm() {
        password = registerPassword.getText().toString();//长度不小于6符合条件，再检查是否带了数字和大小写字母
        Boolean isDigit = false;
        Boolean isLowercase = false;
        Boolean isUppercase = false;
        // Only the minimum is enforced here; there is no maximum-length check in this method.
        if (password.length() < 6) {
            registerPasswordText.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
            registerPasswordHint.setVisibility(View.VISIBLE);
            registerPasswordHint.setText("密碼長度必须在6-16位之間");
            registerPasswordClear.setBackgroundResource(R.mipmap.a_small_error);
            isPasswordOK = false;
            registerButton.setTextColor(getResources().getColor(R.color.font_grey4));
            registerButton.setClickable(false);
            registerGetVerify.setTextColor(getResources().getColor(R.color.font_grey9));
            registerGetVerify.setClickable(false);
            Log.i("dev test", "passwordOK:" + isPasswordOK);
        } else {
            registerPasswordText.setTextColor(AppMain.getApp().getResources().getColor(R.color.black));
            registerPasswordHint.setVisibility(View.GONE);
            registerPasswordClear.setBackgroundResource(R.mipmap.a_small_delete);
            isPasswordOK = true;
            // The next button needs all four flags. The get-code button needs phone, password and
            // email, and no running countdown.
            if (isPhoneOK && isPasswordOK && isEmailOK && isVerifyCodeOK) {
                registerButton.setTextColor(getResources().getColor(R.color.white));
                registerButton.setClickable(true);
            }
            if (isPhoneOK && isPasswordOK && isEmailOK && verifyCountDown == null) {
                registerGetVerify.setTextColor(getResources().getColor(R.color.font_blue3));
                registerGetVerify.setClickable(true);
            } else {
                registerGetVerify.setTextColor(getResources().getColor(R.color.font_grey9));
                registerGetVerify.setClickable(false);
            }
            Log.i("dev test", "passwordOK:" + isPasswordOK);
        }

        // Character.isDigit, isLowerCase and isUpperCase are Unicode-aware, so non-ASCII digits
        // and letters count too. Symbols count in no class.
        for (int i = 0; i < password.length(); i++) {
            //检测是否带了数字
            if (Character.isDigit(password.charAt(i))) {
                isDigit = true;
            }
            //检测是否带了小写字母
            if (Character.isLowerCase(password.charAt(i))) {
                isLowercase = true;
            }
            //检测是否带了大写字母
            if (Character.isUpperCase(password.charAt(i))) {
                isUppercase = true;
            }
        }
        // Each class adds one point at most, because its flag is cleared once counted. For
        // example, "abc123" scores 2 (normal), "Ab1xyz" scores 3 (strong), "abcdef" scores 1
        // (weak), and "" or "!!!!!!" scores 0 (default row).
        int passwordLevel = 0;
        for (int i = 0; i < 3; i++) {
            if (isDigit) {
                passwordLevel++;
                isDigit = false;
            }
            if (isLowercase) {
                passwordLevel++;
                isLowercase = false;
            }
            if (isUppercase) {
                passwordLevel++;
                isUppercase = false;
            }
        }
        // Exactly one of the four strength rows is left visible for every level from 0 to 3.
        if (passwordLevel == 1) {
            llPasswordDefault.setVisibility(View.GONE);
            llPasswordWeak.setVisibility(View.VISIBLE);
            llPasswordNormal.setVisibility(View.GONE);
            llPasswordStrong.setVisibility(View.GONE);
        } else if (passwordLevel == 2) {
            llPasswordDefault.setVisibility(View.GONE);
            llPasswordNormal.setVisibility(View.VISIBLE);
            llPasswordWeak.setVisibility(View.GONE);
            llPasswordStrong.setVisibility(View.GONE);
        } else if (passwordLevel == 3) {
            llPasswordDefault.setVisibility(View.GONE);
            llPasswordStrong.setVisibility(View.VISIBLE);
            llPasswordWeak.setVisibility(View.GONE);
            llPasswordNormal.setVisibility(View.GONE);
        } else {
            llPasswordDefault.setVisibility(View.VISIBLE);
            llPasswordWeak.setVisibility(View.GONE);
            llPasswordNormal.setVisibility(View.GONE);
            llPasswordStrong.setVisibility(View.GONE);
        }
    }

    /**
     * The format rule lives in OtherUtils.isEmail. Only a well-formed address reaches the server
     * uniqueness check.
     */
    private void checkEmailForm() {
        email = registerEmail.getText().toString();
        if (!OtherUtils.isEmail(email)) {
            registerEmailText.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
            registerEmailHint.setVisibility(View.VISIBLE);
            registerEmailHint.setText("电子邮箱格式不正确");
            registerEmailClear.setBackgroundResource(R.mipmap.a_small_error);
            isEmailOK = false;
            registerButton.setTextColor(getResources().getColor(R.color.font_grey4));
            registerButton.setClickable(false);
            registerGetVerify.setTextColor(getResources().getColor(R.color.font_grey9));
            registerGetVerify.setClickable(false);
            Log.i("dev test", "emailOK:" + isEmailOK + ",email:" + email);
        } else {
            // As with the phone, a valid format leaves isEmailOK unchanged until checkEmailExist's
            // callback sets it. Unlike the phone path, no code re-check is triggered here.
            registerEmailText.setTextColor(AppMain.getApp().getResources().getColor(R.color.black));
            registerEmailHint.setVisibility(View.GONE);
            registerEmailClear.setBackgroundResource(R.mipmap.a_small_delete);
            //检查邮箱号的正确性，检测后端是否有重复注册
            checkEmailExist(email);
        }
    }

    /**
     * Every call clears isVerifyCodeOK and disables the next button. The server check fires only
     * when the code is exactly 6 characters. The code is checked against the phone text even while
     * isPhoneOK is false.
     */
    private void checkCodeForm() {
        code = registerVerify.getText().toString();
        isVerifyCodeOK = false;
        registerButton.setTextColor(getResources().getColor(R.color.font_grey4));
        registerButton.setClickable(false);
        // A code of 5 or 7 characters sends nothing and leaves the next button disabled. Only a
        // length of exactly 6 starts server validation.
        if (code.length() == 6) {
            //验证码满6位后向后端校验
            if (phone != null && !phone.isEmpty()) {
                Log.i("dev test", "phone:" + phone + ", code:" + code);
                validateVerifyCode(phone, code);
            } else {
                ToastUtils.showShort("手机号码不得为空");
            }
        }
    }

    /**
     * Clearing goes through the text watcher, so the field immediately shows its error hint and
     * its flag or button state is reset.
     */
    @OnClick(R.id.register_phone_clear) void phoneClear() {
        registerPhone.setText("");
    }

    @OnClick(R.id.register_password_clear) void passwordClear() {
        registerPassword.setText("");
    }

    @OnClick(R.id.register_email_clear) void emailClear() {
        registerEmail.setText("");
    }

    @OnClick(R.id.register_verify_clear) void verifyClear() {
        registerVerify.setText("");
    }

    /**
     * The selected state means the password is visible. HideReturnsTransformationMethod shows the
     * characters, and PasswordTransformationMethod masks them again.
     */
    @OnClick(R.id.register_vision)
    void onPasswordToggle(ImageView view) {
        view.setSelected(!view.isSelected()); // 切换图标的选中状态
        if (view.isSelected()) {
            // 如果选中，显示密码
            registerPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 否则，隐藏密码
            registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 切换后将EditText光标置于末尾
        CharSequence charSequence = registerPassword.getText();
        registerPassword.setSelection(charSequence.toString().length());
    }

    /**
     * Only flips the view's selected state. onClickNext reads that state as agreement to the
     * terms.
     */
    @OnClick(R.id.register_checkBox)
    void onCheckToggle(ImageView view) {
        view.setSelected(!view.isSelected());
        Log.i("dev test", "checkBox checked:" + view.isSelected());
    }

    @OnClick(R.id.register_goCS) void goCS() {
        ActivityManager.goCs(this);
    }

    /**
     * Re-checks the checkbox and all four flags instead of relying on the button's clickable
     * state. With the box unselected a toast is shown and nothing else happens.
     */
    @OnClick(R.id.register_next) void onClickNext() {
        if (!registerCheckBox.isSelected()) {
            ToastUtils.showShort("请同意条款");
        }
        if (registerCheckBox.isSelected() && isEmailOK && isPasswordOK && isPhoneOK && isVerifyCodeOK) {
            //跳转下一步
            ActivityManager.goRegisterSecond(this, phone, email, password, code);
        }
    }

    @OnClick(R.id.register_goPrivacy) void goPrivacy() {
        ActivityManager.goPrivacy(this);
    }

    @OnClick(R.id.register_goComment) void goComment() {
        ActivityManager.goComment(this);
    }

    @OnClick(R.id.register_goRisk) void goRisk() {
        ActivityManager.goRisk(this);
    }

    /**
     * Each failing flag shows its own toast, so up to three can appear in a row. The request and
     * countdown happen only when all three flags pass, and the verification code itself is not
     * required.
     */
    @OnClick(R.id.register_getVerify) void getVerify() {
        if (!isPhoneOK) {
            ToastUtils.showShort("手机号码有误");
        }
        if (!isPasswordOK) {
            ToastUtils.showShort("密码有误");
        }
        if (!isEmailOK) {
            ToastUtils.showShort("email有误");
        }
        if (isPhoneOK && isPasswordOK && isEmailOK) {
            // The countdown starts right after the request is issued and does not wait for the
            // server's answer.
            sendVerifyCode(email, phone);
            //用户填完密码，填完手机号，邮箱，获取验证码变blue，计时器启动，重新获取验证码
            registerGetVerify.setClickable(false);
            registerGetVerify.setTextColor(getResources().getColor(R.color.font_blue3));
            verifyCountDown = new CountDownTimer(60000, 1000) {
                @Override public void onTick(long l) {
                    registerGetVerify.setText("(" + l / 1000 + "s)重新获取验证码");
                }

                // verifyCountDown is cleared first, so checks running after this point may enable
                // the button again. The button is re-enabled here only if phone, password and
                // email are still valid.
                @Override public void onFinish() {
                    verifyCountDown = null;
                    registerGetVerify.setText("获取验证码");
                    if (isPhoneOK && isPasswordOK && isEmailOK) {
                        registerGetVerify.setTextColor(getResources().getColor(R.color.font_blue3));
                        registerGetVerify.setClickable(true);
                    } else {
                        registerGetVerify.setTextColor(getResources().getColor(R.color.font_grey9));
                        registerGetVerify.setClickable(false);
                    }
                }
            }.start();
        }
    }

    /**
     * Cancelling stops pending onTick and onFinish calls from updating this screen's views after
     * it is destroyed.
     */
    @Override protected void onDestroy() {
        if (verifyCountDown != null) {
            verifyCountDown.cancel();
        }
        super.onDestroy();
    }

    //如果已有账号，点击登陆按钮回首页
    @OnClick(R.id.tv_subtitle)void goLogin() {
        // Passes TAB_HOME_TAG, so backLogin receives the home tab as its target.
        ActivityManager.backLogin(this,ConfigType.TAB_HOME_TAG);
    }

    /**
     * 检测用户是否在后台已存在
     */
    public void checkPhoneExist(String phone) {
        HttpUtils2.post(
                ConfigUtil.instance().getUrlPath(ConfigType.REGISTER_CHECK_PHONE_EXIST_TAG).replace(ConfigType.REPLACE_MOBILE_PHONE_TAG, phone),
                null, new HttpCallBack<String>() {

                    @Override public void onSuccess(String data) {
                        // The inner phone is this call's parameter, and the field is the latest
                        // text. If the user kept typing, for example the request was for one
                        // number and the field now holds another, the late answer is ignored.
                        if (!phone.equals(RegisterAccountActivity.this.phone)) {
                            return;
                        }
                        try {
                            VerifyResp verifyResp = JsonUtils.fromJson(data, VerifyResp.class);
                            if (verifyResp.getResult().equals("11")) {//已被注册
                                registerPhoneText.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
                                registerPhoneHint.setVisibility(View.VISIBLE);
                                registerPhoneHint.setText("手机号码已被注册");
                                registerPhoneClear.setBackgroundResource(R.mipmap.a_small_error);
                                isPhoneOK = false;
                                registerButton.setTextColor(getResources().getColor(R.color.font_grey4));
                                registerButton.setClickable(false);
                                registerGetVerify.setTextColor(getResources().getColor(R.color.font_grey9));
                                registerGetVerify.setClickable(false);
                                Log.i("dev test", "phoneOK:" + isPhoneOK + ",phone:" + RegisterAccountActivity.this.phone);
                            } else if (verifyResp.getResult().equals("0")) {//没被注册
                                registerPhoneText.setTextColor(AppMain.getApp().getResources().getColor(R.color.black));
                                registerPhoneHint.setVisibility(View.GONE);
                                registerPhoneClear.setBackgroundResource(R.mipmap.a_small_delete);
                                isPhoneOK = true;
                                if (isPhoneOK && isPasswordOK && isEmailOK && isVerifyCodeOK) {
                                    registerButton.setTextColor(getResources().getColor(R.color.white));
                                    registerButton.setClickable(true);
                                }
                                if (isPhoneOK && isPasswordOK && isEmailOK && verifyCountDown == null) {
                                    registerGetVerify.setTextColor(getResources().getColor(R.color.font_blue3));
                                    registerGetVerify.setClickable(true);
                                } else {
                                    registerGetVerify.setTextColor(getResources().getColor(R.color.font_grey9));
                                    registerGetVerify.setClickable(false);
                                }
                                Log.i("dev test", "phoneOK:" + isPhoneOK + ",phone:" + RegisterAccountActivity.this.phone);
                            }
                        } catch (JsonErrorException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onFailure(String errCode, String errMsg) {

                    }
                });
    }

    /**
     * Same pattern as checkPhoneExist, using the email endpoint and placeholder. "11" marks the
     * address taken and "0" marks it free and recomputes both buttons, while other results and
     * failures change nothing.
     */
    public void checkEmailExist(String email) {
        HttpUtils2.post(ConfigUtil.instance()
                        .getUrlPath(ConfigType.REGISTER_CHECK_EMAIL_EXIST_TAG)
                        .replace(ConfigType.REPLACE_EMAIL_TAG, email), null,
                new HttpCallBack<String>() {

                    @Override public void onSuccess(String data) {
                        try {
                            VerifyResp verifyResp = JsonUtils.fromJson(data, VerifyResp.class);
                            if (verifyResp.getResult().equals("11")) {//已存在
                                registerEmailText.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
                                registerEmailHint.setVisibility(View.VISIBLE);
                                registerEmailHint.setText("电子邮箱已被注册");
                                registerEmailClear.setBackgroundResource(R.mipmap.a_small_error);
                                isEmailOK = false;
                                registerButton.setTextColor(getResources().getColor(R.color.font_grey4));
                                registerButton.setClickable(false);
                                registerGetVerify.setTextColor(getResources().getColor(R.color.font_grey9));
                                registerGetVerify.setClickable(false);
                                Log.i("dev test", "emailOK:" + isEmailOK + ",email:" + email);
                            } else if (verifyResp.getResult().equals("0")) {//不存在
                                registerEmailText.setTextColor(AppMain.getApp().getResources().getColor(R.color.black));
                                registerEmailHint.setVisibility(View.GONE);
                                registerEmailClear.setBackgroundResource(R.mipmap.a_small_delete);
                                isEmailOK = true;
                                if (isPhoneOK && isPasswordOK && isEmailOK && isVerifyCodeOK) {
                                    registerButton.setTextColor(getResources().getColor(R.color.white));
                                    registerButton.setClickable(true);
                                }
                                if (isPhoneOK && isPasswordOK && isEmailOK && verifyCountDown == null) {
                                    registerGetVerify.setTextColor(getResources().getColor(R.color.font_blue3));
                                    registerGetVerify.setClickable(true);
                                } else {
                                    registerGetVerify.setTextColor(getResources().getColor(R.color.font_grey9));
                                    registerGetVerify.setClickable(false);
                                }
                                Log.i("dev test", "emailOK:" + isEmailOK + ",email:" + email);
                            }
                        } catch (JsonErrorException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onFailure(String errCode, String errMsg) {

                    }
                });
    }

    /**
     * Both the email and phone placeholders are filled in the configured path. Only a "0" result
     * shows feedback, the server's message as a toast; other results, parse errors and failures
     * stay silent.
     */
    public void sendVerifyCode(String email, String phone) {
        HttpUtils2.post(ConfigUtil.instance()
                        .getUrlPath(ConfigType.REGISTER_SEND_VERIFY_CODE_TAG)
                        .replace(ConfigType.REPLACE_EMAIL_TAG, email)
                        .replace(ConfigType.REPLACE_MOBILE_PHONE_TAG, phone),
                null,
                new HttpCallBack<String>() {

                    @Override public void onSuccess(String data) {
                        try {
                            SendCodeResp sendCodeResp = JsonUtils.fromJson(data, SendCodeResp.class);
                            if (sendCodeResp.getResult().equals("0")) {
                                ToastUtils.showShort(sendCodeResp.getMessage());
                            }
                        } catch (JsonErrorException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onFailure(String errCode, String errMsg) {

                    }
                });
    }

    /**
     * Phone and code are put into the configured path, and the URL is logged before the POST.
     */
    public void validateVerifyCode(String phone, String code) {
        String path = ConfigUtil.instance()
                .getUrlPath(ConfigType.REGISTER_CHECK_REGISTER_VERIFY_CODE_TAG)
                .replace(ConfigType.REPLACE_MOBILE_PHONE_TAG, phone)
                .replace(ConfigType.REPLACE_CODE_TAG, code);
        Log.i("dev test", "url:" + path);
        HttpUtils2.post(path, null,
                new HttpCallBack<String>() {

                    @Override public void onSuccess(String data) {
                        // Ignores the answer if either the phone or the code field has changed
                        // since the request, so an old code's result cannot mark a new code valid.
                        if (!phone.equals(RegisterAccountActivity.this.phone) || !code.equals(RegisterAccountActivity.this.code)) {
                            return;
                        }
                        try {
                            VerifyResp verifyResp = JsonUtils.fromJson(data, VerifyResp.class);
                            // "0" accepts the code and enables the next button only if the other
                            // three flags are also true. Any other result shows the server's
                            // message in the hint and disables the button. The get-code button is
                            // never touched here.
                            if (verifyResp.getResult().equals("0")) {//验证码通过
                                ToastUtils.showShort(verifyResp.getMessage());
                                registerVerifyText.setTextColor(AppMain.getApp().getResources().getColor(R.color.black));
                                registerVerifyHint.setVisibility(View.GONE);
                                registerVerifyClear.setBackgroundResource(R.mipmap.a_small_delete);
                                isVerifyCodeOK = true;
                                if (isPhoneOK && isPasswordOK && isEmailOK && isVerifyCodeOK) {
                                    registerButton.setTextColor(getResources().getColor(R.color.white));
                                    registerButton.setClickable(true);
                                }
                                Log.i("dev test", "verifyCodeOK:" + isVerifyCodeOK + ",verifyCode:" + code);
                            } else {
                                ToastUtils.showShort(verifyResp.getMessage());
                                registerVerifyText.setTextColor(AppMain.getApp().getResources().getColor(R.color.font_red2));
                                registerVerifyHint.setVisibility(View.VISIBLE);
                                registerVerifyHint.setText(verifyResp.getMessage());
                                registerVerifyClear.setBackgroundResource(R.mipmap.a_small_error);
                                isVerifyCodeOK = false;
                                registerButton.setTextColor(getResources().getColor(R.color.font_grey4));
                                registerButton.setClickable(false);
                                Log.i("dev test", "verifyCodeOK:" + isVerifyCodeOK + ",verifyCode:" + code);
                            }
                        } catch (JsonErrorException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public void onFailure(String errCode, String errMsg) {

                    }
                });
    }
}
