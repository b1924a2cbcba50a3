package com.galtetro.android.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import www.com.library.view.BtnClickListener;

/**
 * Two-tab switch of the common title bar. Exactly one of main_top_left_tab / main_top_right_tab
 * is checked (the left one at first); tapping the other tab checks it and reports its id.
 */
public class ToggleSwitchView extends LinearLayout implements View.OnClickListener {
    private TextView mLeftBtn;
    private TextView mRightBtn;
    private BtnClickListener mListener;

    public ToggleSwitchView(Context context) {
        super(context);
        init(context);
    }

    public ToggleSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToggleSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_toggle_switch, this, true);
        mLeftBtn = findViewById(R.id.main_top_left_tab);
        mRightBtn = findViewById(R.id.main_top_right_tab);
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.toggle_switch_text_checked), getResources().getColor(R.color.toggle_switch_text)});
        mLeftBtn.setTextColor(textColors);
        mRightBtn.setTextColor(textColors);
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        checkedButton(R.id.main_top_left_tab);
    }

    public void setLeftResource(int strId) {
        mLeftBtn.setText(AppMain.getAppString(strId));
    }

    public void setLeftResource(String text) {
        mLeftBtn.setText(text);
    }

    public void setRightResource(int strId) {
        mRightBtn.setText(AppMain.getAppString(strId));
    }

    public void setRightResource(String text) {
        mRightBtn.setText(text);
    }

    public void setBtnClickListener(BtnClickListener listener) {
        mListener = listener;
    }

    /**
     * Checks the tab with this id without notifying the listener.
     */
    public void checkedButton(int viewId) {
        setChecked(mLeftBtn, viewId == R.id.main_top_left_tab);
        setChecked(mRightBtn, viewId == R.id.main_top_right_tab);
    }

    private void setChecked(TextView tab, boolean checked) {
        tab.setSelected(checked);
        tab.setBackgroundColor(checked ? getResources().getColor(R.color.toggle_switch_checked_bg) : 0);
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab already checked changes nothing and is not reported.
        if (v.isSelected()) {
            return;
        }
        checkedButton(v.getId());
        if (mListener != null) {
            mListener.onBtnClick(v.getId());
        }
    }
}
