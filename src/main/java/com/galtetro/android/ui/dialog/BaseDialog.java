package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import www.com.library.view.BtnClickListener;
import www.com.library.view.TintImageTextView;

/**
 * Base of the app's popup dialogs. The constructor records the owner activity and calls
 * initParam(), where a subclass sets mCustomViewResId, the button texts and flags and the window
 * padding. When the dialog is first shown, the custom layout is inflated into the common frame
 * above the positive/negative buttons and handed to inflaterCustomView(). By default a button tap
 * dismisses the dialog and reports R.id.action_btn_pos / R.id.action_btn_neg to the
 * BtnClickListener. The newest dialog of the factories is kept in mInstance, so a forced logout
 * can close it.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected static BaseDialog mInstance;

    protected Activity mOwnerAct;
    protected int mCustomViewResId;
    protected String mBtnPosText;
    protected String mBtnNegText;
    protected boolean mHasPosButton = true;
    protected boolean mHasNegButton = true;
    protected View mBtnLayout;
    protected TintImageTextView mBtnPos;
    protected TintImageTextView mBtnNeg;
    protected DialogPreDismissListener mPreDismissListener;
    protected DialogDismissedListener mDimissedListener;

    private View mBtnDivider;
    private BtnClickListener mBtnClickListener;
    private int[] mPadding;

    public BaseDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        mOwnerAct = (Activity) context;
        setOwnerActivity(mOwnerAct);
        mBtnPosText = AppMain.getAppString(R.string.btn_confirm);
        mBtnNegText = AppMain.getAppString(R.string.btn_cancel);
        initParam();
    }

    /** The newest dialog stored by a factory, or null once it has been dismissed. */
    public static BaseDialog instance() {
        return mInstance;
    }

    /** Sets mCustomViewResId, button texts and flags, and the padding; runs in the constructor. */
    public abstract void initParam();

    /** Binds the inflated custom layout; runs when the dialog is first shown. */
    public abstract void inflaterCustomView(View customView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base_frame);
        ViewGroup content = findViewById(R.id.dialog_custom_content);
        View customView = LayoutInflater.from(getContext()).inflate(mCustomViewResId, content, false);
        content.addView(customView);
        mBtnLayout = findViewById(R.id.action_btn_layout);
        mBtnDivider = findViewById(R.id.action_btn_divider);
        mBtnPos = findViewById(R.id.action_btn_pos);
        mBtnNeg = findViewById(R.id.action_btn_neg);
        mBtnPos.setOnClickListener(this);
        mBtnNeg.setOnClickListener(this);
        updateButtons();

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (mPadding != null) {
                window.getDecorView().setPadding(mPadding[0], mPadding[1], mPadding[2], mPadding[3]);
            }
        }
        inflaterCustomView(customView);
    }

    private void updateButtons() {
        if (mBtnPos == null) {
            return;
        }
        mBtnPos.setText(mBtnPosText);
        mBtnNeg.setText(mBtnNegText);
        mBtnPos.setVisibility(mHasPosButton ? View.VISIBLE : View.GONE);
        mBtnNeg.setVisibility(mHasNegButton ? View.VISIBLE : View.GONE);
        mBtnDivider.setVisibility(mHasPosButton && mHasNegButton ? View.VISIBLE : View.GONE);
        mBtnLayout.setVisibility(mHasPosButton || mHasNegButton ? View.VISIBLE : View.GONE);
    }

    /** Padding of the dialog window, so its content keeps that distance from the screen edges. */
    public void setPadding(int left, int top, int right, int bottom) {
        mPadding = new int[]{left, top, right, bottom};
        if (getWindow() != null && mBtnPos != null) {
            getWindow().getDecorView().setPadding(left, top, right, bottom);
        }
    }

    public void setBtnClickListener(BtnClickListener listener) {
        mBtnClickListener = listener;
    }

    public void setPositiveBtnText(String text, boolean visible) {
        mBtnPosText = text;
        mHasPosButton = visible;
        updateButtons();
    }

    public void setNegativeBtnText(String text, boolean visible) {
        mBtnNegText = text;
        mHasNegButton = visible;
        updateButtons();
    }

    public void setOnDismissedListener(DialogDismissedListener listener) {
        mDimissedListener = listener;
    }

    /**
     * Default button handling: the dialog is dismissed, then the listener gets the button id.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (mBtnClickListener != null) {
            mBtnClickListener.onBtnClick(v.getId());
        }
    }

    @Override
    public void dismiss() {
        if (mInstance == this) {
            mInstance = null;
        }
        if (mPreDismissListener != null) {
            mPreDismissListener.onPreDismiss(this);
        }
        super.dismiss();
        if (mDimissedListener != null) {
            mDimissedListener.onDismissed(this);
        }
    }
}
