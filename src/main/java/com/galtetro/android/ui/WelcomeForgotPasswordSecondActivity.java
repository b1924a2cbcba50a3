/*
 * Second step of recovering a password: the user types a new password twice and submits it to the
 * reset endpoint. initLayoutView reads the account_no extra, which holds an account number and a
 * token separated by a comma, and adds a text watcher to the first box. onClickSubmit checks that
 * both boxes are filled and equal, then posts the account number and the new password to the reset
 * path on the best backup domain, with the token added to the URL. A 0000 reply starts a 3-second
 * timer that shows a toast each second and then opens the welcome screen; any other reply shows
 * the server's desc. The icon handlers clear a box or switch it between hidden and plain text.
 */
package com.galtetro.android.ui;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.bean.ResetPasswordReq;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 找回密码第二步
 */
public class WelcomeForgotPasswordSecondActivity extends BaseActivity {
    ImageView ivWelcomeForgotPwSecondNewPasswordClear;

    ImageView ivWelcomeForgotPwSecondNewPasswordVision;

    ImageView ivWelcomeForgotPwSecondNewPasswordAgainClear;

    ImageView ivWelcomeForgotPwSecondNewPasswordAgainVision;

    EditText etWelcomeForgotPwSecondNewPassword;

    EditText etWelcomeForgotPwSecondNewPasswordAgain;

    /**
     * Second comma-separated field of the account_no extra; it is added to the reset URL.
     */
    private String token;
    /**
     * First comma-separated field of the extra, the account whose password is reset.
     */
    private String account_no;
    /**
     * Latest text of the first box, refreshed on each edit; submit reads the boxes directly
     * instead.
     */
    private String password;
    /**
     * 3-second success timer, kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_welcome_forgot_password_second;
    }

    @Override
    protected void initViewData() {

    }

    @Override
    protected void setAcitivityParam(Intent intent) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initLayoutView() {
        Intent intent = getIntent();
        if (intent != null) {
            String account = intent.getStringExtra("account_no");
            // The extra must contain a comma because tokens[1] is read; "12345,abc" gives
            // account_no 12345 and token abc.
            String[] tokens = account.split(",");
            this.token = tokens[1];
            this.account_no = tokens[0];
        }

        // Starting unselected means the first tap on an icon selects it and shows plain text.
        ivWelcomeForgotPwSecondNewPasswordVision.setSelected(false);
        ivWelcomeForgotPwSecondNewPasswordAgainVision.setSelected(false);

        etWelcomeForgotPwSecondNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit of the first box only; the confirm box has no watcher.
                checkPasswordForm();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        changeTextAppearance((TextView) findViewById(R.id.tv_welcome_forgot_pw_second_title),
                getResources().getColor(R.color.color_welcome_go_custom_service0),
                getResources().getColor(R.color.color_welcome_go_custom_service1));
    }


    /**
     * Shades the title vertically from start_color to end_color over one line height, clamped to
     * end_color below that.
     */
    private void changeTextAppearance(TextView textView, int start_color, int end_color) {
        LinearGradient rainbow = new LinearGradient(
                0, 0, 0, textView.getLineHeight(),
                start_color, end_color,
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(rainbow);
    }

    /**
     * 保存当前输入的密码，并检测其中是否含有数字、小写字母、大写字母（检测结果随后被清空，未被使用）
     */
    private void checkPasswordForm() {
        // The text is saved on each edit before the character scan.
        password = etWelcomeForgotPwSecondNewPassword.getText().toString();

        // Example: "aB3" sets all three flags, and "abc" sets only c1.
        Boolean c0 = false, c1 = false, c2 = false;
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                c0 = true;
            }
            if (Character.isLowerCase(password.charAt(i))) {
                c1 = true;
            }
            if (Character.isUpperCase(password.charAt(i))) {
                c2 = true;
            }
        }
        for (int i = 0; i < 3; i++) {
            if (c0) {
                c0 = false;
            }
            if (c1) {
                c1 = false;
            }
            if (c2) {
                c2 = false;
            }
        }
    }

    void onClickSubmit() {
        // TextUtils.isEmpty treats null and zero length as empty, so a password of only spaces
        // passes.
        if (TextUtils.isEmpty(etWelcomeForgotPwSecondNewPassword.getText())) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(etWelcomeForgotPwSecondNewPasswordAgain.getText())) {
            ToastUtils.showShort("请再次输入密码");
            return;
        }
        // Exact string comparison, so case and spaces must match.
        if (!(etWelcomeForgotPwSecondNewPasswordAgain.getText().toString().equals(etWelcomeForgotPwSecondNewPassword.getText().toString()))) {
            ToastUtils.showShort("密码不一致");
            return;
        }

        // The URL uses whatever domain AppMain holds in bestBackupDomain when submit is pressed,
        // and uponParams adds the token to it.
        String bestBackupDomain = AppMain.getApp().bestBackupDomain;
        String url = HttpService.uponParams(bestBackupDomain + "/fos/m/user/reset_pwd", this.token);
        ResetPasswordReq resetPwdCheckData = new ResetPasswordReq();
        resetPwdCheckData.setReset_customer_account_no(this.account_no);
        // The confirm box's text is sent; after the check above it equals the first box.
        resetPwdCheckData.setReset_customer_account_pwd(etWelcomeForgotPwSecondNewPasswordAgain.getText().toString());
        HttpUtils2.post(url, resetPwdCheckData, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // Only the code 0000 counts as success; any other code shows the server's desc
                    // text.
                    if (jsonObject.getString("code").equals("0000")) {

                        // 3000 ms with 1000 ms ticks: the success toast is shown on each tick,
                        // then onFinish opens the welcome screen.
                        countDownTimer = new CountDownTimer(3000, 1000) {
                            public void onTick(long millisUntilFinished) {
                                ToastUtils.showShort("修改密码成功，跳转登陆页...");
                            }

                            public void onFinish() {
                                ActivityManager.showWelcomeActivity(WelcomeForgotPasswordSecondActivity.this);
                            }
                        }.start();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("desc"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Transport or server failures show their message as a toast.
                ToastUtils.showShort(msg);
            }
        });
    }

    void onClickNewClear() {
        // Clearing the text fires the watcher, so password becomes empty as well.
        etWelcomeForgotPwSecondNewPassword.setText("");
    }

    void onClickAgainClear() {
        etWelcomeForgotPwSecondNewPasswordAgain.setText("");
    }

    void onPasswordToggle(ImageView view) {
        // Selected means plain text: one tap reveals the password, the next tap hides it again.
        view.setSelected(!view.isSelected());
        if (view.isSelected())
                etWelcomeForgotPwSecondNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
                etWelcomeForgotPwSecondNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

            // Puts the cursor back at the end of the text after the display change.
            etWelcomeForgotPwSecondNewPassword.setSelection(etWelcomeForgotPwSecondNewPassword.getText().toString().length());
        }

    void onPasswordToggle2(ImageView view) {
        // Same toggle as onPasswordToggle, applied to the confirm box.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            etWelcomeForgotPwSecondNewPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etWelcomeForgotPwSecondNewPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        etWelcomeForgotPwSecondNewPasswordAgain.setSelection(etWelcomeForgotPwSecondNewPasswordAgain.getText().toString().length());
    }

    void onClickClose() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the pending jump to the welcome screen if this screen closes within the
        // 3 seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
