package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.account.AccountSupport.next;
import static com.galtetro.android.ui.account.AccountSupport.text;
import static com.galtetro.android.ui.account.AccountSupport.tick;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.WebFragment;
import com.galtetro.android.ui.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Identity verification with the ID-card photos and real-name auth; the liveness step and its refused licence. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawVerifyActivityTest {

    @Test
    public void unverifiedAccountUploadsItsIdCard() throws Exception {
        ActivityManager.goPersonalInfo(AccountSupport.login("81000002"));
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        StartSupport.waitUntil(() -> text(info, R.id.tv_status).equals("未认证"), 5000);
        assertEquals("", text(info, R.id.tv_id_numb));
        info.findViewById(R.id.tv_status).performClick();
        WithdrawVerifyActivity verify = next(WithdrawVerifyActivity.class);

        tick(1000);
        verify.findViewById(R.id.btn_submit).performClick();
        assertEquals("姓名不得为空", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.et_name)).setText("李四");
        ((EditText) verify.findViewById(R.id.et_id)).setText("440101199202022345");
        tick(1000);
        verify.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());

        AccountSupport.photo(verify, verify.findViewById(R.id.ll_photo_front));
        AccountSupport.photo(verify, verify.findViewById(R.id.ll_photo_back));
        StartSupport.waitUntil(() -> verify.findViewById(R.id.ll_photo_front).getBackground() == null
                && verify.findViewById(R.id.ll_photo_back).getBackground() == null, 5000);
        tick(1000);
        verify.findViewById(R.id.btn_submit).performClick();
        next(WithdrawCheckActivity.class);
        AccountManager am = AccountManager.getInstance();
        am.getFileInfo();
        StartSupport.waitUntil(() -> am.fileStatus.equals("APPROVAL"), 5000);
    }

    /** An H5 page asks for the liveness check (uiObject.megLive): the licence server refuses, and the page says so. */
    @Test
    public void livenessIsRefusedItsLicence() throws Exception {
        MainActivity main = AccountSupport.login();
        CmsManager.getInstance().handleAction(main, "gotoOther,http://127.0.0.1:18080/h5/verify,身份认证,OpenWindow=false");
        WebPageActivity page = next(WebPageActivity.class);
        WebView web = find(page.getWindow().getDecorView());
        ((WebFragment) shadowOf(web).getJavascriptInterface("uiObject")).megLive();
        StartSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        assertEquals("联网授权失败！请检查网络或找服务商",
                ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getText().toString());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = find(((ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }
}
