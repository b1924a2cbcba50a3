package com.galtetro.android.common;

import static com.galtetro.android.ui.account.RegisterAccountActivityTest.click;
import static com.galtetro.android.ui.account.RegisterAccountActivityTest.next;
import static com.galtetro.android.StartSupport.open;
import static com.galtetro.android.StartSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.account.LoginActivity;
import com.galtetro.android.ui.account.OpenAccountActivity;
import com.galtetro.android.ui.account.RegisterAccountActivity;
import com.galtetro.android.ui.account.RegisterAccountActivityTest;
import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The H5 account opening; the page's calls of the JS bridge are made here as the page would make them. */
@RunWith(RobolectricTestRunner.class)
public class JsTojavaTest {

    /** Login form → "already have an account" → login screen, demo tab → open account: the demo page. */
    private static OpenAccountActivity openDemoPage() throws Exception {
        RegisterAccountActivityTest.welcome().findViewById(R.id.tint_tv_welcome_login_open_account).performClick();
        RegisterAccountActivity form = open(next());
        click(form, R.id.tv_subtitle);
        LoginActivity login = open(next());
        click(login, R.id.login_demo_type);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(login, R.id.open_account_button);
        return open(next());
    }

    /** The bridge object the page's script reaches as window.JsHook. */
    private static JsTojava bridge(OpenAccountActivity page) {
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl().contains("/h5/openDemo?"));
        return (JsTojava) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("JsHook");
    }

    /** A demo account opened at the HTTP stand-in, as the demo page opens one: {customerNumber, password}. */
    public static JSONObject openDemoAccount(String mobile) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:18080/api/openDemoAccount?mobilePhone=" + mobile).openConnection();
        post.setRequestMethod("POST");
        try (InputStream in = post.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("value").getJSONObject("iResult");
        }
    }

    private static String title(OpenAccountActivity page) {
        return ((TextView) page.findViewById(R.id.app_title)).getText().toString();
    }

    @Test
    public void theDemoPageOpensAnAccountAndLogsItIn() throws Exception {
        OpenAccountActivity page = openDemoPage();
        // What the page's form does: open the demo account at the back end.
        JSONObject opened = openDemoAccount("13900139101");
        JsTojava hook = bridge(page);
        hook.appOnRegisterSuc(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.open_success), title(page));

        hook.appAccountLogin(opened.getString("customerNumber"), opened.getString("password"), "gotoProduct", "1");
        Intent main = RegisterAccountActivityTest.next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(17, main.getIntExtra("where", 0));
        assertEquals(opened.getString("customerNumber"), GTConfig.instance().mCurName);
        assertEquals(2, GTConfig.instance().getAccountType());
        assertEquals("gotoProduct,1", AppMain.getApp().actionAfterLogin);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRefusedLoginOrOpeningStaysOnThePage() throws Exception {
        OpenAccountActivity page = openDemoPage();
        JsTojava hook = bridge(page);
        hook.appAccountLogin("91000001", "wrong", "gotoProduct", "1");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && !page.mPresenter.isLoading, 10000);
        assertEquals("", AppMain.getApp().actionAfterLogin);
        assertTrue(!page.isFinishing());

        hook.appOnRegisterSuc("false");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.open_failure), title(page));
        hook.getRegisterResult(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(303, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
