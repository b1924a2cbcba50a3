/*
 * Displays a two-option switch: a left and a right TintTextView button, each with an indicator
 * view, all bound from commom_check_view by the binder in init. setChecked marks one side as
 * selected on both its button and its indicator. Clicks routed from the binder switch sides and
 * notify an optional BtnClickListener. The set methods change each button's text, visibility and
 * background.
 */
package com.galtetro.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import www.com.library.view.BtnClickListener;
import www.com.library.view.TintTextView;

public class CheckBoxView extends LinearLayout {

    public TintTextView mLeftBtn;
    public TintTextView mRightBtn;
    public View mLeftView;
    public View mRightView;
    private Context cxt;
    private BtnClickListener mListener;

    public CheckBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckBoxView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        cxt = context;
        View rootView = LayoutInflater.from(cxt).inflate(R.layout.commom_check_view, this, true);
        ButterKnife.bind(this, rootView);

        // There is no listener by default; onLeftClick and onRightClick check for null, so setting
        // one is optional.
        mListener = null;
    }

    /**
     * 0 means no text and hides the button; any other id is looked up with AppMain.getAppString,
     * and the button is shown with that text.
     */
    public void setRightResource(int strId) {
        if (strId == 0) {
            mRightBtn.setVisibility(GONE);
        } else {
            mRightBtn.setText(AppMain.getAppString(strId));
            mRightBtn.setVisibility(VISIBLE);
        }
    }

    public void setLeftBg(int bgId) {
        mLeftBtn.setBackgroundResource(bgId);
    }

    public void setRightBg(int bgId) {
        mRightBtn.setBackgroundResource(bgId);
    }

    public void setLeftResource(int strId) {
        if (strId == 0) {
            mLeftBtn.setVisibility(GONE);
        } else {
            mLeftBtn.setText(AppMain.getAppString(strId));
            mLeftBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * null or an empty string hides the button; otherwise the button shows the text.
     */
    public void setRightResource(String string) {
        if (null == string || string.equals("")) {
            mRightBtn.setVisibility(GONE);
        } else {
            mRightBtn.setText(string);
            mRightBtn.setVisibility(VISIBLE);
        }
    }

    public void setLeftResource(String string) {
        if (null == string || string.equals("")) {
            mLeftBtn.setVisibility(GONE);
        } else {
            mLeftBtn.setText(string);
            mLeftBtn.setVisibility(VISIBLE);
        }
    }

    public void setBtnClickListener(BtnClickListener listener) {
        mListener = listener;
    }

    /**
     * Passes the flag to both buttons before this layout, so the whole switch gains or loses
     * focusability together.
     */
    @Override
    public void setFocusable(boolean focusable) {
        mLeftBtn.setFocusable(focusable);
        mRightBtn.setFocusable(focusable);
        super.setFocusable(focusable);
    }

    /**
     * true selects the right button and indicator and clears the left ones, and false does the
     * reverse, so exactly one side is selected after this call.
     */
    public void setChecked(boolean isRight) {
        if (isRight) {
            mRightBtn.setSelected(true);
            mLeftBtn.setSelected(false);
            mLeftView.setSelected(false);
            mRightView.setSelected(true);
        } else {
            mLeftBtn.setSelected(true);
            mRightBtn.setSelected(false);
            mLeftView.setSelected(true);
            mRightView.setSelected(false);
        }
    }

    /**
     * Tapping the side that is already selected does nothing, so the listener hears only real
     * changes, with R.id.btn_left as the id.
     */
    void onLeftClick() {
        if (!mLeftBtn.isSelected()) {
            setChecked(false);
            if (null != mListener) {
                mListener.onBtnClick(R.id.btn_left);
            }
        }
    }

    void onRightClick() {
        if (!mRightBtn.isSelected()) {
            setChecked(true);
            if (null != mListener) {
                mListener.onBtnClick(R.id.btn_right);
            }
        }
    }

}
