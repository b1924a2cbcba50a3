// Stand-in for the maker's library www.com.library: X5WebView, the app's WebView on the Tencent X5
// (TBS) WebView with base settings. setSmallWebViewEnabled(true) makes initView lay pages out to fit
// the view's width (overview mode with a wide viewport).
package www.com.library.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    private static boolean sSmallWebViewEnabled;

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setSmallWebViewEnabled(boolean enabled) {
        sSmallWebViewEnabled = enabled;
    }

    /** Applies the base settings to the given view: JavaScript, DOM storage, UTF-8, page fitting. */
    public void initView(X5WebView view) {
        WebSettings s = view.getSettings();
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setDomStorageEnabled(true);
        s.setDefaultTextEncodingName("utf-8");
        s.setLoadWithOverviewMode(sSmallWebViewEnabled);
        s.setUseWideViewPort(sSmallWebViewEnabled);
        view.setHorizontalScrollBarEnabled(false);
    }
}
