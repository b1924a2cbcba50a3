/*
 * A title bar view that inflates common_title_bar into itself, looks up its child views once at
 * construction, and offers setters that change their text, images and visibility. Clicks on the
 * left button, the two right buttons and the close view all go through one handler. That handler
 * drops rapid repeats and passes the clicked view id to a registered BtnClickListener. With no
 * listener set, the left button finishes the host activity unless the tracked current activity is
 * a LoginActivity, and the other buttons do nothing.
 */
package com.galtetro.android.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.ui.account.LoginActivity;

import www.com.library.app.AppActivities;
import www.com.library.util.CommonUtils;
import www.com.library.util.DeviceUtil;
import www.com.library.view.BtnClickListener;
import www.com.library.view.TintImageTextView;

public class CommonTitleBar extends LinearLayout implements View.OnClickListener {

	public TintImageTextView mLeftBtn, mRightBtn, mRightBtn2;
	public TextView mTitleView;
	public View mDividerView;
	public ToggleSwitchView mSwitchView;
	public TextView mCloseView;
	private View mContainer;
	private RelativeLayout Bar_bg;
	private BtnClickListener mCallback;
    private LinearLayout appLayout;
	private Activity mActivity;

	public CommonTitleBar(Context context) {
		super(context);
		this.initView(context);
	}
 
	public CommonTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
    }
	
	public CommonTitleBar(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initView(context);
	}

	public void initView(Context context) {
		// A context that is not an Activity throws ClassCastException here, so the bar can only be
		// built inside an Activity; this reference is used later for the screen density.
		mActivity = (Activity)context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot true, the layout's views become children of this LinearLayout and
		// inflate returns this, so the lookups below search this bar's own tree.
		View view = inflater.inflate(R.layout.common_title_bar, this, true);
		mContainer =  view.findViewById(R.id.title_bar);
		Bar_bg= (RelativeLayout) view.findViewById(R.id.rl_titleBar_bg);
		mTitleView = (TextView) view.findViewById(R.id.app_title);
		mDividerView = (View) view.findViewById(R.id.title_divider);
		mLeftBtn = (TintImageTextView) view.findViewById(R.id.title_left_btn);
		mSwitchView = (ToggleSwitchView) view.findViewById(R.id.main_tab_title);
		mLeftBtn.setSelected(false);
        mRightBtn = (TintImageTextView) view.findViewById(R.id.title_right_btn);
		mRightBtn2 = (TintImageTextView) view.findViewById(R.id.title_right_btn2);
		mCloseView = (TextView) view.findViewById(R.id.title_btn_close);
		appLayout = (LinearLayout) view.findViewById(R.id.app_layout);
		mLeftBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
		mRightBtn2.setOnClickListener(this);
		mCloseView.setOnClickListener(this);
		// The divider starts hidden, so callers must call setDividerView(true) to show it.
		setDividerView(false);
	}

	/**
	 * GONE rather than INVISIBLE, so a disabled bar takes up no space in the parent layout.
	 */
	public void enable(boolean enable) {
		if (null != mContainer) {
			int visible = enable ? View.VISIBLE : View.GONE;
			mContainer.setVisibility(visible);
		}
	}

	private void setViewVisibility(View view, boolean visible) {
		int v = visible ? View.VISIBLE : View.GONE;
		view.setVisibility(v);
	}
	
	public void setDividerView(boolean visible){
		setViewVisibility(mDividerView, visible);
	}
	
	public void mSwitchViewVisibility(int visibility){
		mSwitchView.setVisibility(visibility);
	}

	public void mTitleViewVisibility(int visibility){
		mTitleView.setVisibility(visibility);
	}
	
	public void setTabRightResource(int strId){
		mSwitchView.setRightResource(strId);
	}
	
	public void setTabLeftResource(int strId){
		mSwitchView.setLeftResource(strId);
	}
	
	public void setTabRightResource(String strId){
		mSwitchView.setRightResource(strId);
	}
	
	public void setTabLeftResource(String strId){
		mSwitchView.setLeftResource(strId);
	}
	
	public void setTabLeftBtnImage(int resId){
		mLeftBtn.setImageResource(resId);
	}
	
	public void setTabBarBackground(int resId){
		Bar_bg.setBackgroundResource(resId);
	}
	
	public void setAppTitle(int strId) {
		mTitleView.setText(AppMain.getAppString(strId));
	}

	public void setAppTitle(String strId) {
		mTitleView.setText(strId);
	}
	public void setLeftResource(int strId) {
			mLeftBtn.setText("");
	}
	public void setLeftResource(String strId) {
			mLeftBtn.setText("");
	}

	public void setCloseViewShow(){
		if (mCloseView != null){
			mCloseView.setVisibility(VISIBLE);
			// This cast assumes app_layout sits directly inside a RelativeLayout.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appLayout.getLayoutParams();
			// Converts 115 density-independent units to pixels, for example 2.0 × 115 = 230 px on
			// each side, leaving room beside the title area for the close view.
			int margin = (int)(DeviceUtil.instance().getScreenDensity(mActivity) * 115);
			params.setMargins(margin,0,margin,0);
		}
	}
	public void setRightResource(String strId) {
			mRightBtn.setText(strId);
	}

	/**
	 * A zero argument clears the image or text, so each call fully replaces the left button's
	 * content.
	 */
	public void setLeftResource(int imgId,int strId) {
		if (imgId != 0) {
			mLeftBtn.setImageResource(imgId);
		} else {
			mLeftBtn.setImageResource(0);
		}
		if (strId != 0) {
			mLeftBtn.setText(AppMain.getAppString(strId));
		} else {
			mLeftBtn.setText("");
		}
		
	}

	/**
	 * Unlike the left setter, a zero argument leaves the existing image or text in place, and the
	 * button is made visible either way.
	 */
	public void setRightResource(int imgId,int strId) {
		if (imgId != 0) {
			mRightBtn.setImageResource(imgId);
		}
		if (strId != 0) {
			mRightBtn.setText(AppMain.getAppString(strId));
		}
		mRightBtn.setVisibility(View.VISIBLE);
	}
	public void setRightResource2(int imgId,int strId) {
		if (imgId != 0) {
			mRightBtn2.setImageResource(imgId);
		}
		if (strId != 0) {
			mRightBtn2.setText(AppMain.getAppString(strId));
		}
		mRightBtn2.setVisibility(View.VISIBLE);
	}
	/**
	 * Any id that is zero or negative falls back to the btn_back string, so the right button never
	 * shows empty text from this call.
	 */
	public void setRightResource(int strId) {
		if(strId>0){
			mRightBtn.setText(AppMain.getAppString(strId));
		}else{
			mRightBtn.setText(AppMain.getAppString(R.string.btn_back));
		}
		mRightBtn.setVisibility(View.VISIBLE);
	}

	public void setLeftButtonVisible(boolean visible) {
		setViewVisibility(mLeftBtn, visible);
	}

	public void setRightButton(boolean visible) {
		setViewVisibility(mRightBtn, visible);
	}


	public void setRightButton2(boolean visible) {
		setViewVisibility(mRightBtn2, visible);
	}
	public void setBtnClickListener(BtnClickListener listener) {
		mCallback = listener;
	}

	@Override
	public void onClick(View v) {
		// A second tap that arrives too soon after the first is ignored before dispatch, so the
		// callback or finish runs only once per burst of taps.
		if (CommonUtils.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.title_left_btn:
			// A registered listener replaces the default behavior completely, so the activity is
			// not finished for it.
			if(null!=mCallback){
				mCallback.onBtnClick(v.getId());	
			}else{//默认行为，结束当前Activity
				Activity activity = AppActivities.getSingleton().currentActivity();
				if(null != activity){
					// Returns without finishing when the current activity is a LoginActivity;
					// otherwise it finishes the activity that hosts this bar, which may differ
					// from the tracked current one.
					if(activity instanceof LoginActivity){//此时不finish返回按钮所在activity
						return;
					}
				}
				((Activity) getContext()).finish();
			}
			break;
		case R.id.title_right_btn:
			if (mCallback != null) {
				mCallback.onBtnClick(v.getId());
			}
			break;
		case R.id.title_right_btn2:
			if (mCallback != null) {
				mCallback.onBtnClick(v.getId());
			}
			break;
		case R.id.title_btn_close:
			if (mCallback != null) {
				mCallback.onBtnClick(v.getId());
			}
			break;
		default:
			break;
		}

	}
}
