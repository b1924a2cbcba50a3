package com.galtetro.android.ui.account;

import static com.galtetro.android.StartSupport.nextStarted;
import static com.galtetro.android.StartSupport.open;
import static com.galtetro.android.StartSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.AccountManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A real account registered from the trading login form, then the automatic login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountActivityTest {

    @After
    public void forgetCode() {
        System.clearProperty("standin.code");
    }

    /** The welcome form, shown, with the double-click guard's interval gone by. */
    public static Activity welcome() throws Exception {
        Activity welcome = open(StartSupport.launch("1", "香港"));
        // The form shows after the start-up work, at the earliest 3 s after it began (the looper's clock).
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return welcome.findViewById(R.id.ll_welcome_login).getVisibility() == View.VISIBLE;
        }, 10000);
        return welcome;
    }

    /** The next screen the app started, past the permission requests. */
    public static Intent next() {
        Intent next;
        do {
            next = nextStarted(5000);
        } while (next.getComponent() == null);
        return next;
    }

    /** A tap; butterknife's listeners take the next tap only after the looper ran. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first step of the form with phone, password and e-mail checked by the back end. */
    static RegisterAccountActivity form(String phone, String email) throws Exception {
        welcome().findViewById(R.id.tint_tv_welcome_login_open_account).performClick();
        RegisterAccountActivity form = open(next());
        type(form, R.id.register_phone, phone);
        type(form, R.id.register_password, "Abc123456");
        type(form, R.id.register_email, email);
        waitUntil(() -> form.isEmailOK, 5000);
        return form;
    }

    @Test
    public void registersARealAccountAndLogsItIn() throws Exception {
        System.setProperty("standin.code", "246810");
        RegisterAccountActivity form = form("13900139001", "new1@example.com");
        waitUntil(() -> form.isPhoneOK, 5000);
        click(form, R.id.register_getVerify);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        type(form, R.id.register_verify, "246810");
        waitUntil(() -> form.isVerifyCodeOK, 5000);
        click(form, R.id.register_checkBox);
        click(form, R.id.register_next);

        RegisterAccountSecondActivity second = open(next());
        type(second, R.id.register_name, "李四");
        type(second, R.id.register_id, "110105199003071239");
        waitUntil(() -> second.isIdOK, 5000);
        click(second, R.id.register_account_advanced);
        click(second, R.id.register_finish);

        RegisterAccountFinishActivity finish = open(next());
        String number = text(finish, R.id.register_customerNumber);
        assertTrue(number, number.startsWith("81"));
        assertEquals("Abc123456", text(finish, R.id.register_password));
        // The automatic login went through the phone lookup and the terminal; the status query followed it.
        waitUntil(() -> "N".equals(GTConfig.instance().getStringValue(number + "real_Type")), 10000);
        assertEquals(number, GTConfig.instance().mCurName);
        assertEquals(1, GTConfig.instance().getAccountType());
        // The account was opened at the tier chosen on the form.
        waitUntil(() -> !AccountManager.getInstance().accountInfo.isEmpty(), 10000);
        assertEquals("STD", AccountManager.getInstance().accountInfo.get(0).getAccount_level_code());
    }

    @Test
    public void refusesATakenPhoneOrEmailAndACodeNotSent() throws Exception {
        RegisterAccountActivity form = form("13800138000", "new2@example.com");
        waitUntil(() -> "手机号码已被注册".equals(text(form, R.id.register_phone_hint)), 5000);
        assertFalse(form.isPhoneOK);
        assertFalse(form.findViewById(R.id.register_getVerify).isClickable());

        type(form, R.id.register_phone, "13900139002");
        waitUntil(() -> form.isPhoneOK, 5000);
        type(form, R.id.register_verify, "123456");
        waitUntil(() -> "验证码错误".equals(text(form, R.id.register_verify_hint)), 5000);
        assertFalse(form.isVerifyCodeOK);
        click(form, R.id.register_checkBox);
        click(form, R.id.register_next);
        assertEquals(null, shadowOf(form).getNextStartedActivity().getComponent());

        type(form, R.id.register_phone, "1390013900");
        assertEquals("请输入正确的手机号码", text(form, R.id.register_phone_hint));
        type(form, R.id.register_email, "user@example");
        assertEquals("电子邮箱格式不正确", text(form, R.id.register_email_hint));
        type(form, R.id.register_email, "user@example.com");
        waitUntil(() -> "电子邮箱已被注册".equals(text(form, R.id.register_email_hint)), 5000);
        assertFalse(form.isPhoneOK || form.isEmailOK);
    }

    @Test
    public void checksTheIdNumberByFormChecksum() throws Exception {
        welcome();
        RegisterAccountSecondActivity second = open(new Intent(RuntimeEnvironment.getApplication(), RegisterAccountSecondActivity.class));
        type(second, R.id.register_id, "110105199003071238");
        assertEquals("身份证号不正确", text(second, R.id.register_id_hint));
        type(second, R.id.register_id, "110105199013071237");
        assertEquals("身份证号不正确", text(second, R.id.register_id_hint));
        type(second, R.id.register_name, "王五");
        click(second, R.id.register_finish);
        assertFalse(second.isIdOK);
        assertEquals("身份证号不正确", text(second, R.id.register_id_hint));
    }
}
