/*
 * Runs the second step of a password reset: it reads an account number and token passed in by the
 * previous screen, lets the user type the new password twice, and posts it to the reset endpoint.
 * initLayoutView parses the intent extra, styles the title bar and attaches a watcher that
 * re-rates strength on every keystroke by showing one of four indicator layouts. onClickSubmit
 * validates both entries, sends the request and, on code "0000", shows a notice for three seconds
 * before returning to login. The view fields are set by the companion binder and read in
 * initLayoutView, so binding has to happen first.
 */
package com.galtetro.android.ui.account;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.bean.ResetPasswordReq;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.ToastUtils;

import org.json.JSONObject;

public class ForgotPwSecondActivity extends BaseActivity {

    /**
     * Package-private rather than private because the binder in the same package assigns and
     * clears these fields directly.
     */
    EditText et_new_password;
    EditText et_new_password_again;
    LinearLayout llPasswordDefault;
    LinearLayout llPasswordWeak;
    LinearLayout llPasswordNormal;
    LinearLayout llPasswordStrong;
    ImageView ivNewVision;
    ImageView ivAgainVision;
    RelativeLayout rlTitle;
    ImageView ivBack;
    TextView tvTitle;

    /**
     * Filled in initLayoutView; token goes into the request URL and account_no into the request
     * body.
     */
    private String token;
    private String account_no;
    private String password;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_forgot_pw_second;
    }

    @Override
    protected void initViewData() {

    }

    @Override
    protected void initLayoutView() {

        Intent intent = getIntent();
        if (intent != null) {
            // 格式为 "账号,token"
            String account_tokenno = intent.getStringExtra("account_no");
            // The account number comes first and the token second; for example "A1,xyz" gives
            // account_no "A1" and token "xyz".
            String[] split = account_tokenno.split(",");
            token = split[1];
            account_no = split[0];
        }

        ivNewVision.setSelected(false);
        ivAgainVision.setSelected(false);

        et_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first field drives the strength indicator; edits to the confirmation
                // field do not re-rate it.
                checkPasswordForm();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvTitle.setText("重 设 密 码");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        changeTextAppearance(tvTitle, getResources().getColor(R.color.color_login_title_text_color0), getResources().getColor(R.color.color_login_title_text_color1));

        // Width and height are both scaled from the original width w by 20/46, and the left margin
        // by 15/46; for w = 92 px the icon becomes 40 by 40 with a 30 px margin.
        int w = ivBack.getLayoutParams().width;
        ivBack.getLayoutParams().width = (int) ((w * 20f) / 46f);
        ivBack.getLayoutParams().height = (int) ((w * 20f) / 46f);
        // The cast requires the back icon's parent to supply margin-capable layout params,
        // otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivBack.getLayoutParams();
        marginLayoutParams.setMargins((int) ((w * 15f) / 46f), 0, 0, 0);

        // The layout params were changed in place, so a new layout pass is requested for the new
        // size and margin to take effect.
        ivBack.requestLayout();
        ivBack.setScaleType(ImageView.ScaleType.FIT_END);
        ivBack.setImageResource(R.mipmap.majia_back);

    }

    void onClickSubmit() {

        // The three checks run in order and stop at the first failure with a toast: first field
        // empty, second field empty, then the two texts differing.
        if (TextUtils.isEmpty(et_new_password.getText())) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(et_new_password_again.getText())) {
            ToastUtils.showShort("请再次输入密码");
            return;
        }
        if (!(et_new_password_again.getText().toString().equals(et_new_password.getText().toString()))) {
            ToastUtils.showShort("密码不一致");
            return;
        }

        String url = AppMain.getApp().bestBackupDomain + "/fos/m/user/reset_pwd";
        // The token travels in the URL through HttpService.uponParams, not in the request body.
        url = HttpService.uponParams(url, token);

        ResetPasswordReq resetPasswordReq = new ResetPasswordReq();
        resetPasswordReq.setReset_customer_account_no(account_no);
        // Read from the confirmation field, which at this point equals the first field.
        resetPasswordReq.setReset_customer_account_pwd(et_new_password_again.getText().toString());

        HttpUtils2.post(url, resetPasswordReq, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Only the exact string "0000" counts as success; any other code shows the
                    // server's desc text, and a missing key or malformed JSON ends in the catch
                    // with a generic failure toast.
                    if (code.equals("0000")) {
                        // A 3000 ms total with 1000 ms ticks repeats the success toast about once
                        // a second before onFinish returns to the login screen with the myself tab
                        // tag.
                        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                ToastUtils.showShort("修改密码成功，跳转登陆页...");
                            }

                            @Override
                            public void onFinish() {
                                ActivityManager.backLogin(ForgotPwSecondActivity.this, true, ConfigType.TAB_MYSELF_TAG);
                            }
                        };
                        countDownTimer.start();

                    } else {
                        ToastUtils.showShort(jsonObject.getString("desc"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("修改密码失败，请重试");
                }
            }

            @Override
            public void onFailure(String code, String e) {

            }
        });
    }

    void onClickNewClear() {
        et_new_password.setText("");
    }

    void onClickAgainClear() {
        et_new_password_again.setText("");
    }

    void onPasswordToggle(ImageView view) {
        // The icon's selected state decides visibility: it is flipped first and then read to
        // choose whether the text is shown or masked.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) { //显示密码
            et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else { //隐藏密码
            et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moving the selection to the text length keeps the cursor at the end after the
        // transformation method is swapped.
        et_new_password.setSelection(et_new_password.getText().toString().length());
    }

    void onPasswordToggle2(ImageView view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) { //显示密码
            et_new_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else { //隐藏密码
            et_new_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        et_new_password_again.setSelection(et_new_password_again.getText().toString().length());
    }

    void onClickReset() {
        // Clearing the first field fires its watcher, so checkPasswordForm reruns and shows the
        // default indicator for the empty text.
        et_new_password.setText("");
        et_new_password_again.setText("");
    }

    /**
     * 根据密码包含的字符类型（数字、小写、大写）显示密码强度
     */
    private void checkPasswordForm() {
        password = et_new_password.getText().toString();
        Boolean digtFlag = false;
        Boolean upAbcFlag = false;
        Boolean lowAbcFlag = false;
        // Only digits, lowercase and uppercase letters set a flag; symbols and spaces add nothing,
        // so "!!!" rates the same as empty text.
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                digtFlag = true;
            }
            if (Character.isLowerCase(password.charAt(i))) {
                lowAbcFlag = true;
            }
            if (Character.isUpperCase(password.charAt(i))) {
                upAbcFlag = true;
            }
        }
        // Each flag is cleared once counted, so the three-pass loop counts each character class at
        // most once and count ends between 0 and 3; "abc1" sets digit and lowercase, giving 2 and
        // the normal layout.
        int count = 0;
        for (int i = 0; i < 3; i++) {
            if (digtFlag) {
                count++;
                digtFlag = false;
            }
            if (lowAbcFlag) {
                count++;
                lowAbcFlag = false;
            }
            if (upAbcFlag) {
                count++;
                upAbcFlag = false;
            }
        }

        if (count == 1) {
            llPasswordDefault.setVisibility(View.GONE);
            llPasswordWeak.setVisibility(View.VISIBLE);
            llPasswordNormal.setVisibility(View.GONE);
            llPasswordStrong.setVisibility(View.GONE);
        } else if (count == 2) {
            llPasswordDefault.setVisibility(View.GONE);
            llPasswordNormal.setVisibility(View.VISIBLE);
            llPasswordWeak.setVisibility(View.GONE);
            llPasswordStrong.setVisibility(View.GONE);
        } else if (count == 3) {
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
     * 字体纵向渐变色
     */
    private void changeTextAppearance(TextView textview, int startColor, int endColor) {
        // The gradient runs from y 0 to one line height with CLAMP, so text lying lower than that
        // takes endColor.
        Shader mShader = new LinearGradient(0, 0, 0, textview.getLineHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        textview.getPaint().setShader(mShader);
    }
}
