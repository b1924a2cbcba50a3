/*
 * First step of recovering a password: the user enters an account number, requests a verification
 * code, types the code and submits it for checking. Clicks come in through the view binder and go
 * to a ForgotPwPresenter created in initLayoutView, and results come back later over RxBus tags
 * subscribed in registerRxBus. A "verifySuccess" toast event starts a 60-second countdown that
 * disables the code button, and any other toast text is shown as it is. A verify event opens the
 * second step with its string, and a true backup-ready value asks the presenter for its captcha
 * image; onDestroy cancels the countdown.
 */
package com.galtetro.android.ui;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.presenter.ForgotPwPresenter;
import com.galtetro.android.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.util.NetworkMonitor;

/**
 * 找回密码第一步
 */
public class WelcomeForgotPasswordActivity extends BaseActivity {

    /**
     * Account number typed by the user; an empty value blocks sending a code.
     */
    EditText etWelcomeForgotPwAccountNo;

    EditText etWelcomeForgotPwVerifyCode;

    /**
     * Text view that requests a code when clicked and shows the countdown while it is not
     * clickable.
     */
    TextView tvWelcomeForgotPwVerificationCode;

    private ForgotPwPresenter mForgotPwPresenter;

    /**
     * Countdown started after a successful code send, kept so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_welcome_forgot_password;
    }

    @Override
    protected void initViewData() {

    }

    @Override
    protected void setAcitivityParam(Intent intent) {
        // Hides the status bar so the screen fills the display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initLayoutView() {
        // Every click handler and the backup-ready subscriber call into this presenter, so it has
        // to exist before they fire.
        mForgotPwPresenter = new ForgotPwPresenter();

        changeTextAppearance((TextView) findViewById(R.id.tv_welcome_forgot_pw_title),
                getResources().getColor(R.color.color_welcome_go_custom_service0),
                getResources().getColor(R.color.color_welcome_go_custom_service1));
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Each event is observed on the main thread because the handlers change views and show
        // toasts.
        bindSubscription(RxBus.getInstance().register("RXTAG_TOAST_TAG", String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Only the exact text verifySuccess starts the countdown; any other text
                        // is shown as a message.
                        if (s.equals("verifySuccess")) {
                            // Disabling clicks blocks a new code request while the countdown runs,
                            // and onFinish turns clicks back on.
                            tvWelcomeForgotPwVerificationCode.setClickable(false);
                            tvWelcomeForgotPwVerificationCode.setTextColor(getResources().getColor(R.color.white));
                            // 60000 ms in total with a tick every 1000 ms: the label counts down
                            // once per second, then onFinish restores the original label and its
                            // 13sp size.
                            mCountDownTimer = new CountDownTimer(60000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    // Integer division drops the remainder, so 59500 ms left shows
                                    // 59s; the smaller 9sp size fits the longer countdown label.
                                    tvWelcomeForgotPwVerificationCode.setText("(" + millisUntilFinished / 1000 + "s)重新获取验证码");
                                    tvWelcomeForgotPwVerificationCode.setTextSize(9f);
                                }

                                public void onFinish() {
                                    tvWelcomeForgotPwVerificationCode.setText("获取验证码");
                                    tvWelcomeForgotPwVerificationCode.setTextSize(13f);
                                    tvWelcomeForgotPwVerificationCode.setClickable(true);
                                }
                            }.start();
                        } else {
                            // Any other message from the presenter goes straight to a short toast.
                            ToastUtils.showShort(s);
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().register("RXTAG_VERIFY_TAG", String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                        // The payload is passed on unchanged; the second step splits it at a comma
                        // into account number and token.
                        ActivityManager.showWelcomeForgotPasswordSecondActivity(WelcomeForgotPasswordActivity.this, s);
                    }
                }));
        bindSubscription(RxBus.getInstance().registertoObservableSticky("REPLY_BESTBACKUP_READY", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only true triggers loading the captcha image; false is ignored.
                        if (aBoolean) {
                            mForgotPwPresenter.initCaptchaImg();
                        }
                    }
                }));
    }


    /**
     * Shades the text vertically from start_color at the top to end_color one line height down;
     * CLAMP keeps end_color below that, so any further lines are solid end_color.
     */
    private void changeTextAppearance(TextView textView, int start_color, int end_color) {
        LinearGradient rainbow = new LinearGradient(
                0, 0, 0, textView.getLineHeight(),
                start_color, end_color,
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(rainbow);
    }

    void sendVerificationCode(View view) {
        // Only a completely empty box is rejected; spaces or any other content are sent as typed.
        if (etWelcomeForgotPwAccountNo.getText().toString().equals("")) {
            ToastUtils.showShort("手机号码不得为空");
        } else {
            // With no network the request is not made and only a toast is shown.
            if (!NetworkMonitor.hasNetWork()) {
                ToastUtils.showShort("当前网络不给力，请检查您的网络设置");
            } else {
                // freq is fixed at "1" for every request from this screen.
                String freq = "1";
                String num = etWelcomeForgotPwAccountNo.getText().toString();
                mForgotPwPresenter.sendVerificationCode(freq, num);
            }
        }
    }

    void resetPwdCheck(View view) {
        // Unlike sendVerificationCode, there is no empty or network check before the code goes to
        // the presenter.
        String verifyCode = etWelcomeForgotPwVerifyCode.getText().toString();
        mForgotPwPresenter.resetPasswordCheck(verifyCode);
    }

    void onClickClose() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
