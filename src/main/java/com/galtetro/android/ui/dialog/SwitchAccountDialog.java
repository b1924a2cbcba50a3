/*
 * Builds and shows a confirmation dialog for switching accounts. showSwitchAccountDialog
 * constructs it, stores it in mInstance and shows it. initParam sets the tourist-login layout, the
 * change-account and cancel labels, and 15 dp side padding. inflaterCustomView fills the message
 * and routes both buttons to onClick, which dismisses and forwards only the positive choice.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import www.com.library.util.DeviceUtil;
import www.com.library.view.BtnClickListener;

public class SwitchAccountDialog extends BaseDialog implements View.OnClickListener{

    private String mContent;
    private BtnClickListener mBtnClickListener;
    private TextView mView;

    public static void showSwitchAccountDialog(Activity act, String content, BtnClickListener btnClickListener){
        mInstance = new SwitchAccountDialog(act,content,btnClickListener);
        mInstance.show();
    }
    public SwitchAccountDialog(Context context, String content, BtnClickListener btnClickListener) {
        super(context);
        mContent = content;
        mBtnClickListener = btnClickListener;
    }
    @Override
    public void initParam() {
        mCustomViewResId = R.layout.dialog_tourist_login_content;
        mBtnPosText = AppMain.getAppString(R.string.btn_change_account);
        mBtnNegText = AppMain.getAppString(R.string.btn_cancel);
        int padding = (int) (15 * DeviceUtil.instance().getScreenDensity(mOwnerAct));
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void inflaterCustomView(View contentView) {

        mView = (TextView)contentView.findViewById(R.id.dialog_content_text);
        mBtnPos.setOnClickListener(this);
        mBtnNeg.setOnClickListener(this);
        // mContent must be non-null. An empty string leaves the layout's own text.
        if(mContent.length() > 0){
            mView.setText(mContent);
        }
    }

    @Override
    public void onClick(View v) {
        // The tapped button is disabled first, so repeated taps during dismissal do nothing.
        v.setClickable(false);
        v.setEnabled(false);

        // Dismissal happens for either button. The positive listener therefore runs after the
        // dialog is already closed.
        this.dismiss();

        switch(v.getId()){
            case R.id.action_btn_neg:
                this.dismiss();
                break;
            case R.id.action_btn_pos:
                mBtnClickListener.onBtnClick(v.getId());
                break;
            default:
                break;
        }
    }
}
