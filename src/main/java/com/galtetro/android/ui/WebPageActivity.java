/*
 * Hosts a web page in a fragment beneath a title row with back and close icons. setAcitivityParam
 * turns intent extras into a DataItemDetail and reads the key, title, type and credentials from
 * it. initLayoutView then works out the final URL, sets the title, and shows either the login
 * fragment or the plain web fragment, both under the tag "web_page". A back press goes first to
 * the ad-launch handling, then to whichever fragment exists, and only then to the default
 * behaviour. A handler shows toasts for share results, and it is cleared in onDestroy.
 */
package com.galtetro.android.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;

import www.com.library.app.FragmentsManagerUtil;
import www.com.library.model.DataItemDetail;

public class WebPageActivity extends BaseActivity {

    // DataItem ----------------------------------------
    private DataItemDetail mItem;
    public String showTitle;
    protected boolean isTitleInvisible;
    protected String url;
    /**
     * Config key that decides in initLayoutView whether url comes from the item itself or from a
     * configured path.
     */
    protected String key;

    // Fragment ------------------------------------
    public String mCurrentTag = "web_page";
    private LoginWebFragment mLoginWebPageFragment;
    private WebFragment mWebPageFragment;
    protected String leftTxt;
    /**
     * True only when the item's type equals the registration URL type; it selects LoginWebFragment
     * over WebFragment.
     */
    protected boolean hasLogin;
    private String account;
    private String pwd;
    RelativeLayout rlTitle;
    public TextView tvTitle;
    public ImageView ivBack;
    public ImageView ivClose;
    protected String lastPageDesc;

    /**
     * Codes 1011, 1012 and 1013 show success, failure (with msg.obj appended) and cancel toasts;
     * any other code is ignored.
     */
    private Handler mShareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1011:
                    showToastPopWindow(AppMain.getAppString(R.string.app_share_success));
                    break;

                case 1012:
                    showToastPopWindow(AppMain.getAppString(R.string.app_share_fail) + msg.obj);
                    break;

                case 1013:
                    showToastPopWindow(AppMain.getAppString(R.string.app_share_cancel));
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void setAcitivityParam(Intent intent) {
        if (getIntent() != null) {
            mItem = getIntent().getParcelableExtra("mItem");
            leftTxt = getIntent().getStringExtra("left_title");
        }
        // The launcher's H5 way passes only "h5_url": its page then stands as an item with that URL.
        if (mItem == null) (mItem = new DataItemDetail()).setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, getIntent().getStringExtra("h5_url"));
        key = mItem.getString(ConfigType.CONFIG_TYPE_KEY_TAG);
        lastPageDesc = mItem.getString(ConfigType.CONFIG_TYPE_LASTPAGEDESC_TAG);
        // Compares the type string against the registration URL type to set hasLogin.
        hasLogin = mItem.getString(ConfigType.CONFIG_TYPE_TYPE_TAG).equals(ConfigType.CONFIG_TYPE_TYPE_URL_RGS_TAG);
        showTitle = mItem.getString(ConfigType.CONFIG_TYPE_TITLE_TAG);
        isTitleInvisible = mItem.getBoolean(ConfigType.CONFIG_TYPE_SHOWTITLE_TAG);
        account = mItem.getString("account");
        pwd = mItem.getString("pwd");
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_webview_page;
    }


    @Override
    protected void initLayoutView() {
        // For report pages the first two characters of a title longer than two are dropped; for
        // example, a six-character title keeps its last four characters.
        if (key.equals(ConfigType.REPORT_TAG) && showTitle.length() > 2) {
            showTitle = showTitle.substring(2, showTitle.length());
        }
        // An empty key or the ads-detail key uses the item's own URL, as does the bank-card key;
        // any other key has its URL looked up by key in the config.
        if (key.length() < 1 || key.equals(ConfigType.ADS_DETAIL_TAG)) {
            url = mItem.getString(ConfigType.CONFIG_TYPE_TYPE_URL_TAG);

        } else if (key.equals(ConfigType.BANK_CARD_TAG)) {
            url = mItem.getString(ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
        } else {
            url = ConfigUtil.instance().getUrlPath(key);
        }
        //预处理url
        url = ConfigUtil.instance().getDealStrUrl(url);
        // The last-page placeholder is swapped for lastPageDesc only when the URL contains it.
        if (url.contains(ConfigType.REPLACE_LASTPAGEDESC_TAG))
            url = url.replace(ConfigType.REPLACE_LASTPAGEDESC_TAG, lastPageDesc);

        tvTitle.setText(showTitle);
        setBtnListener();
        // The marker "webViewNoTop=yes" anywhere in the URL hides the whole title row.
        if (url.contains("webViewNoTop=yes")){
            rlTitle.setVisibility(View.GONE);

        }
        // The fragment is chosen only after url is final, because getBundle copies url into the
        // fragment's arguments.
        if (hasLogin) {
            showLoginWebViewFragment();
        } else {
            showWebViewFragment();
        }
    }

    @Override
    protected void initViewData() {
    }

    public void setBtnListener() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果Webview canGoback 就goback
                if (mCurrentFragment != null && ((WebFragment) mCurrentFragment).mWebView != null && ((WebFragment) mCurrentFragment).mWebView.canGoBack()) {
                    ((WebFragment) mCurrentFragment).onBackPressed();
                } else {
                    finish();

                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close reports result code 520 to the caller before finishing, whereas back calls
                // finish without setting a result here.
                setResult(520);
                finish();
            }
        });
    }

    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before it is put on the clipboard of the passed context.
        cmb.setText(content.trim());
    }

    private android.os.Bundle getBundle() {
        // Both fragment kinds get the same arguments: the resolved url, the key and the whole
        // item.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString(ConfigType.CONFIG_TYPE_KEY_TAG, key);
        bundle.putParcelable("item", mItem);
        return bundle;
    }

    public void showWebViewFragment() {
        mWebPageFragment = (WebFragment) FragmentsManagerUtil.instance()
                .getFragmentbyTag(this, mCurrentTag);
        // A new fragment is created, given arguments and added only when none is found under
        // mCurrentTag; a fragment that is found is shown as it is.
        if (mWebPageFragment == null) {
            mWebPageFragment = new WebFragment();
            mWebPageFragment.setArguments(getBundle());
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mWebPageFragment, mCurrentTag);
        }
        showFragment(mWebPageFragment);
    }

    public void showLoginWebViewFragment() {

        mLoginWebPageFragment = (LoginWebFragment) FragmentsManagerUtil
                .instance().getFragmentbyTag(this, mCurrentTag);
        // This follows the same rule as showWebViewFragment: only a missing fragment is created
        // and given arguments.
        if (mLoginWebPageFragment == null) {
            mLoginWebPageFragment = new LoginWebFragment();
            mLoginWebPageFragment.setArguments(getBundle());
            FragmentsManagerUtil.instance().addPushMsgTabFragment(this, mLoginWebPageFragment, mCurrentTag);
        }
        showFragment(mLoginWebPageFragment);
    }

    @Override
    public void onBackPressed() {
        // Ad handling comes first; after that, a fragment whose onBackPressed returns true
        // consumes the press.
        if (handleFromAd()) {
            return;
        }

        if (mWebPageFragment != null && mWebPageFragment.onBackPressed()) {
            return;
        }
        if (mLoginWebPageFragment != null && mLoginWebPageFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    //如果是从广告进入，则返回首页
    private boolean handleFromAd() {
        // With "fromAd" and "awake" both set, the activity only finishes; otherwise it opens the
        // home tab before finishing, passing the extras on only when "where" is 15. It returns
        // true in every "fromAd" case, so onBackPressed stops here.
        if (getIntent().getBooleanExtra("fromAd", false)) {

            if (getIntent().getBooleanExtra("awake", false)) {
                finish();
                return true;
            }

            if (getIntent().getExtras() == null || getIntent().getIntExtra("where", 0) != 15) {//广告跳转首页
                ActivityManager.showMainTab(this, ConfigType.TAB_HOME_TAG, 0);
            } else {//首页拿下回首页
                ActivityManager.showMainTab(this, ConfigType.TAB_HOME_TAG, getIntent().getExtras());
            }
            finish();
            return true;
        }

        return false;

    }

    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped and the handler is set to null, so no share toast arrives
        // after the activity is destroyed.
        if (mShareHandler != null) {
            mShareHandler.removeCallbacksAndMessages(null);
            mShareHandler = null;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setAppTitle(String title) {
        // A null title is ignored; otherwise both the window title and the title text in the title
        // row are set.
        if (title != null) {
            setTitle(title);
            tvTitle.setText(title);
        }
    }
}
