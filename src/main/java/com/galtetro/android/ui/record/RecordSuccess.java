/*
 * Shows a full-screen popup after a record is submitted, with a title bar, a message and one
 * button. Both the message and the button label depend on whether GTConfig reports that the
 * customer's info is complete. The confirm button and the title bar's left button both clear every
 * activity except "MainActivity" and then hide the popup. When the info is incomplete, the confirm
 * button first opens the "my info" web page.
 */
package com.galtetro.android.ui.record;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.views.CommonTitleBar;

import www.com.library.app.AppActivities;
import www.com.library.dialog.BasePopWindow;
import www.com.library.model.DataItemDetail;
import www.com.library.view.BtnClickListener;

public class RecordSuccess extends BasePopWindow {
    protected FragmentActivity mOwnerAct;
    private CommonTitleBar mTitleBar;
    private TextView mTextView;
    private TextView mBtnView;

    public RecordSuccess(Activity activity, View view) {
        super();
        this.mOwnerAct = (FragmentActivity) activity;
        // callback is an inherited field, passed on unchanged to the base popup setup.
        initPopWindow(activity, view, R.layout.dialog_record_success, callback);
    }

    @Override
    public void createPopWindow(View view) {
        mTitleBar = view.findViewById(R.id.common_title_bar);
        mTextView = view.findViewById(R.id.text_content_view);
        mBtnView = view.findViewById(R.id.btn_custom_confirm);
        mTitleBar.setAppTitle(R.string.record_title);
        // An empty string leaves the left title button without a label.
        mTitleBar.setLeftResource("");
        // The flag is read here when the view is built and read again on click, so a change in
        // between can make the wording and the action disagree.
        if (!GTConfig.instance().hasCustomerInfoCompleted) {
            mTextView.setText(R.string.record_success_content1);
            mBtnView.setText(R.string.record_success_btn);
        } else {
            mTextView.setText(R.string.record_success_content);
            mBtnView.setText(R.string.btn_confirm);
        }

        mBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GTConfig.instance().hasCustomerInfoCompleted) {
                    ConfigSettingDeal mSettingDeal = new ConfigSettingDeal();
                    DataItemDetail iteDeal = mSettingDeal.getItemValue(ConfigType.MY_INFO_TAG);
                    // The info page is started before the activity stack is cleared below.
                    ActivityManager.showWebPageActivity(mOwnerAct, iteDeal, AppMain.getAppString(R.string.main_menu_item_my));
                }
                // Unwinds the stack back to the activity registered as "MainActivity", so the
                // record screens do not stay behind the popup.
                AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
                hidden();
            }
        });
        mTitleBar.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int viewId) {

                // Only the left title button reacts; any other viewId is ignored.
                if (viewId == R.id.title_left_btn) {
                    AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
                    hidden();
                }

            }
        });
    }

    @Override
    public void show() {
        // Returns early so that a second call while the popup is visible does not show it again.
        if (hasShowing()) {
            return;
        }
        // Showing a window on a finishing activity can fail with a bad window token, so the popup
        // is skipped in that case.
        if (!activity.isFinishing()) {
            view = activity.getWindow().getDecorView();
            // Anchored to the decor view with Gravity.FILL, so the popup covers the whole window.
            popWindow.showAtLocation(view, Gravity.FILL, 0, 0);
        }
    }
}
