package com.galtetro.android.ui.account;

import static com.galtetro.android.StartSupport.open;
import static com.galtetro.android.StartSupport.waitUntil;
import static com.galtetro.android.ui.account.RegisterAccountActivityTest.click;
import static com.galtetro.android.ui.account.RegisterAccountActivityTest.next;
import static com.galtetro.android.ui.account.RegisterAccountActivityTest.text;
import static com.galtetro.android.ui.account.RegisterAccountActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.JsTojavaTest;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.WelcomeForgotPasswordActivity;
import com.gwtsz.android.rxbus.RxBus;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password on the login form and on the login screen, reached from the login form. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwActivityTest {

    @After
    public void forgetCode() {
        System.clearProperty("standin.code");
    }

    /** The login form's "open account" → "go to login" → "forgot password", before any main screen: the FOS domain is the welcome probes'. */
    private static ForgotPwActivity forgotScreen() throws Exception {
        click(RegisterAccountActivityTest.welcome(), R.id.tint_tv_welcome_login_open_account);
        click(open(next()), R.id.tv_subtitle);
        LoginActivity login = open(next());
        click(login, R.id.login_forgot_password);
        ForgotPwActivity forgot = open(next());
        waitUntil(() -> ((ImageView) forgot.findViewById(R.id.iv_captcha)).getDrawable() != null, 5000);
        return forgot;
    }

    /** Account and captcha, then "get code": the account check, and the SMS sent when it passes. */
    private static void sendCode(ForgotPwActivity forgot, String account, String captcha) {
        type(forgot, R.id.et_account_no, account);
        type(forgot, R.id.et_captcha, captcha);
        click(forgot, R.id.tv_verification_code);
    }

    @Test
    public void resetsThePasswordAndTheNewOneLogsIn() throws Exception {
        System.setProperty("standin.code", "2468");
        ForgotPwActivity forgot = forgotScreen();
        String number = JsTojavaTest.openDemoAccount("13900139201").getString("customerNumber");
        sendCode(forgot, number, "2468");
        waitUntil(() -> text(forgot, R.id.tv_verification_code).startsWith("("), 5000);
        type(forgot, R.id.et_verify_code, "2468");
        click(forgot, R.id.btn_reset_pwd_check);

        ForgotPwSecondActivity second = open(next());
        type(second, R.id.et_new_password, "Xyz98765");
        type(second, R.id.et_new_password_again, "Xyz98765");
        click(second, R.id.btn_submit);
        waitUntil(() -> "修改密码成功，跳转登陆页...".equals(ShadowToast.getTextOfLatestToast()), 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        LoginActivity login = open(next());
        type(login, R.id.loginnameEditText, number);
        type(login, R.id.password, "Xyz98765");
        click(login, R.id.sign_in_button);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(number, GTConfig.instance().mCurName);
    }

    @Test
    public void theLoginFormsForgotScreenAsksTheBackEnd() throws Exception {
        Activity welcome = RegisterAccountActivityTest.welcome();
        Bitmap[] captcha = {null};
        RxBus.getInstance().register("RXTAG_CAPTCHA_TAG", Bitmap.class).subscribe(b -> captcha[0] = b);
        click(welcome, R.id.tint_tv_welcome_login_forgot_password);
        WelcomeForgotPasswordActivity forgot = open(next());
        waitUntil(() -> captcha[0] != null, 5000);
        // This screen sends "1" as the captcha.
        type(forgot, R.id.et_welcome_forgot_pw_account_no, "91000001");
        click(forgot, R.id.tv_welcome_forgot_pw_verification_code);
        waitUntil(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void refusesAWrongCaptchaOrCode() throws Exception {
        System.setProperty("standin.code", "1357");
        ForgotPwActivity forgot = forgotScreen();
        ImageView image = forgot.findViewById(R.id.iv_captcha);
        Object first = image.getDrawable();
        sendCode(forgot, "91000001", "0000");
        waitUntil(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("获取验证码", text(forgot, R.id.tv_verification_code));

        // A refused check brings a new captcha, the one to type next.
        waitUntil(() -> image.getDrawable() != first, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sendCode(forgot, "91000001", "1357");
        waitUntil(() -> text(forgot, R.id.tv_verification_code).startsWith("("), 5000);
        type(forgot, R.id.et_verify_code, "0000");
        click(forgot, R.id.btn_reset_pwd_check);
        waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Intent next;
        while ((next = shadowOf(forgot).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
    }
}
