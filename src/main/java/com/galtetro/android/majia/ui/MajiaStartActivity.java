/*
 * Launch screen that shows a privacy dialog as soon as the layout is set up and acts as the
 * dialog's listener: accepting opens the main activity after a one-second delay, and cancelling
 * finishes this activity.
 */
package com.galtetro.android.majia.ui;

import android.os.Handler;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.majia.ui.customview.IPrivacyListener;
import com.galtetro.android.majia.ui.customview.MajiaPrivacyDialog;
import com.galtetro.android.majia.ui.utils.LinkUtils;
import com.galtetro.android.ui.BaseActivity;

public class MajiaStartActivity extends BaseActivity implements IPrivacyListener {
    MajiaPrivacyDialog majiaPrivacyDialog;

    @Override
    protected int getLayoutView() {
        return R.layout.majia_activity_start;
    }

    @Override
    protected void initLayoutView() {
        majiaPrivacyDialog=new MajiaPrivacyDialog(this,this);
        majiaPrivacyDialog.setPrivacyView();
        // Registers this activity, an IPrivacyListener, for the dialog's positive and cancel
        // callbacks.
        majiaPrivacyDialog.setOnclick(this);
        majiaPrivacyDialog.show();
    }

    @Override
    protected void initViewData() {

    }
    public void linkToMain(){
        LinkUtils.LinkToMainActivity(this);
    }

    /**
     * A no-argument Handler binds to the constructing thread's Looper, normally the main thread,
     * so the posted runnable runs there.
     */
    Handler dlayHandler=new Handler();
    @Override
    public void OnPositiveClick() {
        // Posts the launch of the main screen 1000 ms later, rather than starting it directly from
        // the click.
        dlayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager.showMajiaMainActivity(MajiaStartActivity.this);
            }
        },1000);

    }

    @Override
    public void OnCancelClick() {
        finish();
    }
}
