package com.galtetro.android.ui;

import static com.galtetro.android.ui.LoginSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.dialog.BindEnterPasswordDialog;
import com.galtetro.android.utils.CacheUtils;
import com.gwtsz.android.rxbus.RxBus;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start-up, log-in on the start-up form, Back to browse as guest. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void startUpShowsTheLoginForm() throws Exception {
        welcome();
        // initParam: the terminal is set up and its listener gets the quote list; the formula base and key are copied
        assertTrue(DataManager.instance().getAllTickList().getDataCount() > 0);
        String root = GTConfig.instance().getRootDirectory();
        assertTrue(new File(root, "formular.db").length() > 0);
        assertTrue(new File(root, "ssl_public.pem").length() > 0);
        // the ads manifest and the function config from the stand-in
        assertTrue(CacheUtils.readFile(CacheUtils.CACHE_ADS_LIST_FILE).contains("adPics"));
        until(() -> "20261201".equals(GTConfig.instance().getConfigVersion()));
        // the probes of the configured domains reach the stand-in over TLS: both are picked, and the screens told
        until(() -> !AppMain.getApp().bestDomain.isEmpty() && !AppMain.getApp().bestBackupDomain.isEmpty());
        assertEquals("galtetro.test:18443", AppMain.getApp().bestDomain);
        assertEquals("https://api.galtetro.test:18443", AppMain.getApp().bestBackupDomain);
        boolean[] ready = {false};
        RxBus.getInstance().registertoObservableSticky("REPLY_BESTBACKUP_READY", Boolean.class).take(1).subscribe(v -> ready[0] = v);
        assertTrue(ready[0]);
    }

    @Test
    public void accountLoginOpensHomeAndIsRemembered() throws Exception {
        MainActivity main = loggedIn("81000001", "abc12345");
        assertEquals("home", main.mCurrentTag);
        assertEquals(1, GTConfig.instance().getAccountType());
        until(() -> DataManager.instance().hasAccount());
        assertEquals("81000001", GTConfig.instance().getLoginName());
        assertEquals("abc12345", GTConfig.instance().getLoginPass("81000001"));
    }

    @Test
    public void emptyAccountOrPasswordIsCaught() throws Exception {
        WelcomeActivity welcome = welcome();
        login(welcome, "  ", "abc12345");
        assertEquals(AppMain.getAppString(R.string.login_account_null), dialogText());
        login(welcome, "81000001", " ");
        assertEquals(AppMain.getAppString(R.string.login_password_null), dialogText());
    }

    @Test
    public void wrongPasswordIsRefusedWithoutKickOut() throws Exception {
        WelcomeActivity welcome = welcome();
        login(welcome, "81000001", "wrong999");
        assertEquals("账号或密码错误", dialogText());
        login(welcome, "81000001", "abc12345");
        StartSupport.open(started(MainActivity.class));
        // the refusal on the form is no "password changed" kick-out, then or on the main screen
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = d.findViewById(R.id.dialog_content_text);
            assertFalse(text != null && text.getText().toString().equals(welcome.getString(R.string.password_modify_tips)));
        }
        assertFalse(GTConfig.instance().getBooleanValue("accountExit", false));
    }

    @Test
    public void mobileLoginLooksUpTheAccounts() throws Exception {
        MainActivity main = loggedIn("13800138000", "abc12345");
        assertEquals(1, GTConfig.instance().getAccountType());
        assertEquals("81000001", GTConfig.instance().getPhoneLoginInfo("13800138000", 1));
        assertTrue(GTConfig.instance().isPhoneLogin);
    }

    @Test
    public void mobileLoginBindsTheListedAccountThenLogsIn() throws Exception {
        // 13700137000 has the real 81000003; its demo 91000003 is listed for binding, not yet bound
        login(welcome(), "13700137000", "abc12345");
        until(() -> BindEnterPasswordDialog.instance() != null && BindEnterPasswordDialog.instance().isShowing());
        BindEnterPasswordDialog bind = BindEnterPasswordDialog.instance();
        View error = bind.findViewById(R.id.error_msg);
        assertFalse(error.isShown());
        ((EditText) bind.findViewById(R.id.password_et)).setText("wrong999");
        bind.findViewById(R.id.action_btn_pos).performClick();
        until(error::isShown);
        ((EditText) bind.findViewById(R.id.password_et)).setText("abc12345");
        bind.findViewById(R.id.action_btn_pos).performClick();
        StartSupport.open(started(MainActivity.class));
        assertFalse(bind.isShowing());
        assertEquals(1, GTConfig.instance().getAccountType());
        assertEquals("81000003", GTConfig.instance().mCurName);
    }

    @Test
    public void mobileLoginWithWrongPasswordIsRefused() throws Exception {
        login(welcome(), "13800138000", "wrong999");
        assertEquals("账号或密码错误", dialogText());
    }

    @Test
    public void backOnTheFormBrowsesAsGuest() throws Exception {
        WelcomeActivity welcome = welcome();
        welcome.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(welcome.isFinishing());
        MainActivity main = StartSupport.open(started(MainActivity.class));
        assertEquals("home", main.mCurrentTag);
        assertEquals(0, GTConfig.instance().getAccountType());
    }
}
