package com.galtetro.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import www.com.library.model.DataItemDetail;

/** Customer service and web pages with the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {


    static WebFragment page(WebPageActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebFragment) return (WebFragment) f;
        }
        throw new AssertionError("no page");
    }

    static WebFragment open(MainActivity main, String key, String type) throws Exception {
        DataItemDetail item = new DataItemDetail();
        item.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, key);
        item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, type);
        ActivityManager.showWebPageActivity(main, item, "返回");
        return page(StartSupport.open(MainSupport.nextOf(WebPageActivity.class, 5000)));
    }

    @Test
    public void customerServiceOpensCmsChatAndContactPage() throws Exception {
        MainActivity main = MainSupport.openMain(true);
        main.findViewById(R.id.iv_cs).performClick();
        WebPageActivity chat = StartSupport.open(MainSupport.nextOf(WebPageActivity.class, 5000));
        assertEquals("联系客服", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page(chat).url, page(chat).url.startsWith("http://127.0.0.1:18080/h5/contactService?"));
        // the quotes tab's server error view: "contact us" opens the contact page, telling where it came from
        main.findViewById(R.id.lottie_market).performClick();
        StartSupport.waitUntil(() -> main.findViewById(R.id.custom_click) != null, 5000);
        main.findViewById(R.id.custom_click).performClick();
        WebFragment contact = page(StartSupport.open(MainSupport.nextOf(WebPageActivity.class, 5000)));
        assertTrue(contact.url, contact.url.contains("/h5/contactService?lang="));
    }

    @Test
    public void ssoPagesAndBridgeCalls() throws Exception {
        MainActivity main = MainSupport.openMain(false);
        // an SSO page: the terminal signs the address in
        WebFragment deposit = open(main, ConfigType.DEPOSIT_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_RGS_TAG);
        StartSupport.waitUntil(() -> deposit.url.contains("/h5/deposit") && deposit.url.contains("token="), 10000);
        // another page signed with the terminal's HTTP token
        WebFragment info = open(main, ConfigType.SERVICE_CENTER_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_RGS_TAG);
        StartSupport.waitUntil(() -> info.url.contains("/h5/contactService") && !info.url.contains("@"), 10000);
        // a link to an intercept address tapped in the page: the system web view asks the page's client, which opens the screen
        android.webkit.WebView view = (android.webkit.WebView) deposit.mWebView.getView();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse("http://127.0.0.1:18080/intercepttag_openaccount"); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        }));
        assertEquals(ConfigType.ADD_LOGIN_REAL_TAG, MainSupport.nextOf(com.galtetro.android.ui.account.OpenAccountActivity.class, 5000).getStringExtra("fromType"));
        // what the page asks through uiObject
        JSONObject me = new JSONObject(deposit.getInfo());
        assertEquals("81000001", me.getString("account"));
        assertEquals(71, me.getInt("companyId"));
        // a calendar reminder, with the calendar permissions given
        // (and the device's own calendar)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new org.robolectric.fakes.BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public long getLong(int column) { return 1; }
            @Override public void close() { }
        });
        deposit.doCalendarReminder("非农数据", "2026-12-18 21:30", "15");
        StartSupport.waitUntil(() -> true, 0);
        ContentValues event = resolver.getInsertStatements().stream().filter(s -> s.getUri().equals(CalendarContract.Events.CONTENT_URI))
                .findFirst().orElseThrow(AssertionError::new).getContentValues();
        assertEquals("非农数据", event.getAsString(CalendarContract.Events.TITLE));
        // a photo for the page's file input: the album, then the compressed picture handed to the page
        android.net.Uri[][] picked = new android.net.Uri[1][];
        deposit.mWebView.getWebChromeClient().onShowFileChooser(deposit.mWebView, uris -> picked[0] = uris, null);
        MainSupport.nextOf(com.huantansheng.easyphotos.ui.EasyPhotosActivity.class, 5000);
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "id.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<com.huantansheng.easyphotos.models.album.entity.Photo> photos = new java.util.ArrayList<>();
        photos.add(new com.huantansheng.easyphotos.models.album.entity.Photo(photo.getPath()));
        deposit.onActivityResult(3, android.app.Activity.RESULT_OK, new android.content.Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        StartSupport.waitUntil(() -> picked[0] != null, 10000);
        assertEquals("com.mcjy.majia.provider", picked[0][0].getAuthority());
        // the page logs in with the account it was given
        GTConfig.instance().setAccountType(0);
        deposit.getWechatAccPwd("81000001", "abc12345");
        StartSupport.waitUntil(() -> GTConfig.instance().getAccountType() == 1 && "81000001".equals(GTConfig.instance().mCurName), 10000);
    }
}
