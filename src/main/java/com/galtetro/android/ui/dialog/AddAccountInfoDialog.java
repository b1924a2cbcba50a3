/*
 * Shows a dialog that prompts the user to add account information and opens a web page for it.
 * showAddAccountInfoDialog builds the dialog, stores it in the shared mInstance and shows it.
 * BaseDialog then uses initParam for layout, button texts and padding, and uses inflaterCustomView
 * to wire the buttons. The positive button fills the configured page URL with the current login
 * name, mobile phone and uuid and opens it in the web page activity.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;

import www.com.library.model.DataItemDetail;
import www.com.library.util.DeviceUtil;

public class AddAccountInfoDialog extends BaseDialog implements View.OnClickListener {
    private String mContent;
    private String uuid;
    private String mobilePhone;

    private TextView mView;


    public AddAccountInfoDialog(Context activity, String mContent, String uuid, String mobilePhone) {
        super(activity);
        this.mContent = mContent;
        this.uuid = uuid;
        this.mobilePhone = mobilePhone;

    }

    /**
     *Shows a dialog prompting the user to add the account info.
     */
    public static void showAddAccountInfoDialog(Activity activity, String mContent, String uuid, String mobilePhone){
        // Each call replaces whatever dialog mInstance held before.
        mInstance = new AddAccountInfoDialog(activity, mContent, uuid, mobilePhone);
        mInstance.show();
    }

    @Override
    public void initParam() {
        mCustomViewResId = R.layout.dialog_tourist_login_content;
        mBtnPosText = AppMain.getAppString(R.string.btn_add_info);
        mBtnNegText = AppMain.getAppString(R.string.btn_close);

        //Set padding
        int padding = (int) (15 * DeviceUtil.instance().getScreenDensity(mOwnerAct));
        setPadding(padding, 0, padding, 0);

    }

    @Override
    public void inflaterCustomView(View view) {
        mView = (TextView) view.findViewById(R.id.dialog_content_text);
        mBtnPos.setOnClickListener(this);
        mBtnNeg.setOnClickListener(this);
        // mContent must be non-null; an empty string leaves the layout's default text.
        if(mContent.length() > 0){
            mView.setText(mContent);
        }
    }

    @Override
    public void onClick(View v) {
        //Disable the clicked view
        v.setClickable(false);
        v.setEnabled(false);
        dismiss();

        switch (v.getId()) {
            case R.id.action_btn_pos:
                //Jump to the webView activity that display the webPage.
                DataItemDetail item = new DataItemDetail();
                String webUrl = ConfigUtil.instance().getUrlPath(ConfigType.RELATED_REAL_ACCOUNT);

                // The placeholder replacement runs inside try. If a replacement throws, for
                // example because mobilePhone or uuid is null, webUrl keeps the replacements made
                // so far and the page is still opened.
                try {
                    if (2 == ConfigUtil.instance().mConfigObject.optInt(ConfigType.COMPANY_ID_TAG)) {

                        webUrl = webUrl.replace(ConfigType.REPLACE_LOGIN_TAG, GTConfig.instance().mCurName);
                        webUrl = webUrl.replace(ConfigType.REPLACE_MOBILE_PHONE_TAG, mobilePhone);
                        webUrl = webUrl.replace(ConfigType.REPLACE_UUID_TAG, uuid);
                    } else {

                        webUrl = webUrl.replace(ConfigType.REPLACE_LOGIN_TAG, GTConfig.instance().mCurName);
                        webUrl = webUrl.replace(ConfigType.REPLACE_MOBILE_PHONE_TAG, mobilePhone);
                        webUrl = webUrl.replace(ConfigType.REPLACE_UUID_TAG, uuid);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Builds the item the web page activity reads: the URL, a type marking it as a URL
                // entry, and the page title.
                item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, webUrl);
                item.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG, ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
                item.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.btn_add_info));

                ActivityManager.showWebPageActivity(mOwnerAct, item, AppMain.getAppString(R.string.btn_back));
                break;
            case R.id.action_btn_neg:
                dismiss();
                break;
        }
    }
}
