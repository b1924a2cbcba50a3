/*
 * Runs the first step of password reset: the user fills in a phone number and an image captcha,
 * requests an SMS code, and then submits it. Network work goes through ForgotPwPresenter, and its
 * results come back as RxBus events. Subscriptions registered in registerRxBus update the captcha
 * image, start a 60-second resend countdown, show toasts, or open the second reset screen. The
 * presenter is created in initLayoutView and must exist before initViewData or any click handler
 * calls it. Each captcha refresh also needs network and, in the click handlers, a non-empty
 * bestBackupDomain.
 */
package com.galtetro.android.ui.account;

import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.presenter.ForgotPwPresenter;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.util.NetworkMonitor;

/**
 * View fields are package-private because the generated binder assigns them.
 */
public class ForgotPwActivity extends BaseActivity {
    ImageView iv_captcha;

    EditText et_account_no;
    EditText et_captcha;

    TextView tvTitle;

    EditText et_verify_code;

    TextView tv_verification_code;

    ImageView iv_default;

    RelativeLayout rlTitle;

    ImageView ivBack;

    /**
     * Created in initLayoutView, then shared by the click handlers and the RxBus callbacks.
     */
    private ForgotPwPresenter mPresenter;

    /**
     * Set each time a "verifySuccess" event arrives, and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void registerRxBus() {
        // Each subscription observes on the main thread because every callback touches views, and
        // each is passed to bindSubscription.
        super.registerRxBus();
        bindSubscription(RxBus.getInstance()
                .register("RXTAG_CAPTCHA_TAG", Bitmap.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // A null bitmap is ignored, so the current image or placeholder stays as
                        // it is.
                        if (bitmap != null) {
                            iv_captcha.setImageBitmap(bitmap);
                            iv_captcha.setVisibility(View.VISIBLE);
                            iv_default.setVisibility(View.GONE);
                        }
                    }
                }));

        bindSubscription(RxBus.getInstance()
                .register("RXTAG_TOAST_TAG", String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        //验证码发送成功，开始60秒倒计时
                        if (str.equals("verifySuccess")) {
                            // Making the view unclickable blocks another code request until
                            // onFinish re-enables it.
                            tv_verification_code.setClickable(false);
                            tv_verification_code.setTextColor(getResources().getColor(R.color.font_blue3));
                            mCountDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
                                @Override
                                public void onTick(long l) {
                                    // l is the remaining milliseconds, and integer division
                                    // truncates it: a tick at 59400 ms shows "(59s)".
                                    tv_verification_code.setText("(" + l / 1000 + "s)重新获取验证码");
                                }

                                @Override
                                public void onFinish() {
                                    tv_verification_code.setText("获取验证码");
                                    tv_verification_code.setClickable(true);
                                }
                            };
                            mCountDownTimer.start();
                        } else {
                            // Any other string on this tag is treated as a message and toasted as
                            // it is.
                            ToastUtils.showShort(str);
                        }
                    }
                }));

        bindSubscription(RxBus.getInstance()
                .register("RXTAG_VERIFY_TAG", String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String username) throws Exception {
                        // The username carried by the event is passed on to the second reset
                        // screen.
                        ActivityManager.showForgotPwSecondActivity(ForgotPwActivity.this, username);
                    }
                }));


        bindSubscription(RxBus.getInstance()
                .registertoObservableSticky("8005", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only false acts on this tag, switching to the placeholder image; true
                        // leaves the views unchanged.
                        if (!aBoolean) {
                            iv_captcha.setVisibility(View.GONE);
                            iv_default.setVisibility(View.VISIBLE);
                        }
                    }
                }));

        bindSubscription(RxBus.getInstance()
                .registertoObservableSticky("REPLY_BESTBACKUP_READY", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) { //成功
                            // Once this event reports true, the captcha image is requested again.
                            mPresenter.initCaptchaImg();
                        }
                    }
                }));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_forgot_pw;
    }

    @Override
    protected void initLayoutView() {
        // Must come first, since initViewData and the handlers call mPresenter.
        mPresenter = new ForgotPwPresenter();

        rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvTitle.setText("忘 记 密 码");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);

        // Paints the title text with a vertical gradient between the two login title colours.
        changeTextAppearance(tvTitle,
                getResources().getColor(R.color.color_login_title_text_color0),
                getResources().getColor(R.color.color_login_title_text_color1));

        // Ratios are taken from a 46-unit reference height: the icon is 15 wide and 20 high.
        float max_height = 46;
        float title_icon_width = 15;
        float title_icon_height = 20;

        float width = ivBack.getLayoutParams().width;
        // Example: a layout width of 92 px gives pixels_title_w = 92*15/46 = 30 and pixels_title_h
        // = 92*20/46 = 40.
        int pixels_title_w = (int) (width * title_icon_width / max_height);
        int pixels_title_h = (int) (width * title_icon_height / max_height);

        // Both sides take the height value, so the icon becomes square, 40 by 40 in the example,
        // with a left margin of 30.
        ivBack.getLayoutParams().width = pixels_title_h;
        ivBack.getLayoutParams().height = pixels_title_h;
        ((ViewGroup.MarginLayoutParams) ivBack.getLayoutParams()).setMargins(pixels_title_w, 0, 0, 0);
        // The layout params were changed in place, so a relayout has to be requested for the new
        // size to take effect.
        ivBack.requestLayout();
        ivBack.setScaleType(ImageView.ScaleType.FIT_END);
        ivBack.setImageResource(R.mipmap.majia_back);
    }

    @Override
    protected void initViewData() {
        // Offline the placeholder is shown. Otherwise an image is requested and the image view
        // shown at once, and the bitmap arrives later through RXTAG_CAPTCHA_TAG.
        if (!NetworkMonitor.hasNetWork()) { //无网络
            iv_captcha.setVisibility(View.GONE);
            iv_default.setVisibility(View.VISIBLE);
        } else {
            mPresenter.initCaptchaImg();
            iv_captcha.setVisibility(View.VISIBLE);
            iv_default.setVisibility(View.GONE);
        }
    }

    void sendVerificationCode(View view) {
        // Only an exactly empty field is rejected here; whitespace-only input passes this check.
        if (et_account_no.getText().toString().equals("")) {
            ToastUtils.showShort("手机号码不得为空");
            return;
        }

        if (!NetworkMonitor.hasNetWork()) { //无网络
            ToastUtils.showShort("当前网络不给力，请检查您的网络设置");
            return;
        }
        String account_no = et_account_no.getText().toString();
        // The captcha typed under the image goes with the account check.
        mPresenter.sendVerificationCode(et_captcha.getText().toString(), account_no);
    }

    void resetPwdCheck(View view) {
        // The code is passed to the presenter as typed, with no empty check at this level.
        String verificationCode = et_verify_code.getText().toString();
        mPresenter.resetPasswordCheck(verificationCode);
    }


    void onClickClose(){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    void onClickCaptcha() {
        // A refresh needs both a network and a bestBackupDomain that TextUtils.isEmpty rejects
        // neither as null nor as "". Otherwise the placeholder is shown.
        if (NetworkMonitor.hasNetWork() && !TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            mPresenter.initCaptchaImg();
            iv_captcha.setVisibility(View.VISIBLE);
            iv_default.setVisibility(View.GONE);
        } else {
            iv_captcha.setVisibility(View.GONE);
            iv_default.setVisibility(View.VISIBLE);
        }
    }

    void onClickDefault() {
        // Tapping the placeholder follows exactly the same rule as tapping the captcha image.
        if (NetworkMonitor.hasNetWork() && !TextUtils.isEmpty(AppMain.getApp().bestBackupDomain)) {
            mPresenter.initCaptchaImg();
            iv_captcha.setVisibility(View.VISIBLE);
            iv_default.setVisibility(View.GONE);
        } else {
            iv_captcha.setVisibility(View.GONE);
            iv_default.setVisibility(View.VISIBLE);
        }
    }

    private void changeTextAppearance(TextView textview, int color1, int color2) {
        // The gradient runs from y=0 down to one line height, and CLAMP extends the end colours
        // beyond that. Any text below the first line is therefore drawn in color2 alone.
        Shader mShader = new LinearGradient(0, 0, 0, textview.getLineHeight(), color1, color2, Shader.TileMode.CLAMP);
        textview.getPaint().setShader(mShader);
    }
}
