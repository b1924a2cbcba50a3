/*
 * A two-option switch like CheckBoxView, but with only two selectable views, tv_left and tv_right
 * from commom_check_view2, and no text setters. setChecked selects one side. Clicks routed from
 * the binder switch sides and notify an optional BtnClickListener.
 */
package com.galtetro.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galtetro.android.R;

import www.com.library.view.BtnClickListener;

public class CheckBoxView2 extends LinearLayout {

    public View mLeftView;
    public View mRightView;
    private Context cxt;
    private BtnClickListener mListener;

    public CheckBoxView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CheckBoxView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckBoxView2(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        cxt = context;
        View rootView = LayoutInflater.from(cxt).inflate(R.layout.commom_check_view2, this, true);
        ButterKnife.bind(this, rootView);

        mListener = null;
    }

    public void setBtnClickListener(BtnClickListener listener) {
        mListener = listener;
    }

    /**
     * true selects the right view and clears the left one; false does the reverse.
     */
    public void setChecked(boolean isRight) {
        if (isRight) {
            mLeftView.setSelected(false);
            mRightView.setSelected(true);
        } else {
            mLeftView.setSelected(true);
            mRightView.setSelected(false);
        }
    }

    /**
     * Ignored when the left side is already selected; otherwise it selects that side and reports
     * R.id.btn_left to the listener, if one is set.
     */
    void onLeftClick() {
        if (!mLeftView.isSelected()) {
            setChecked(false);
            if (null != mListener) {
                mListener.onBtnClick(R.id.btn_left);
            }
        }
    }

    /**
     * The same rule applies to the right side, which reports R.id.btn_right.
     */
    void onRightClick() {
        if (!mRightView.isSelected()) {
            setChecked(true);
            if (null != mListener) {
                mListener.onBtnClick(R.id.btn_right);
            }
        }
    }

}
