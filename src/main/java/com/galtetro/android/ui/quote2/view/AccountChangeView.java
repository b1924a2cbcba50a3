/*
 * Shows a two-row account switcher whose labels and visible rows depend on the account type stored
 * in GTConfig. Each constructor inflates account_change_view into this view, binds its children
 * with ButterKnife, then calls initData, which refreshView also re-runs. Clicking mTwoLayout
 * toggles whether mOneLayout is shown. Clicking mOneLayout reports a target type to the listener
 * set through setAccountChangeViewClickListener.
 */
package com.galtetro.android.ui.quote2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;

import www.com.library.util.CommonUtils;
import www.com.library.view.TintImageView;

public class AccountChangeView extends LinearLayout {

    private FragmentActivity mOwnerAct;

    LinearLayout mOneLayout;

    LinearLayout mTwoLayout;

    TextView mUpView;

    TextView mDownView;

    TintImageView mArrowup;

    private UserInfoHBar.AccountChangeViewClickListener mCallback;

    public AccountChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public AccountChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public AccountChangeView(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {

        // The cast requires a FragmentActivity context, and any other context throws
        // ClassCastException during construction.
        mOwnerAct = (FragmentActivity) context;

        // attachToRoot is true, so the layout's children sit under this LinearLayout, where
        // ButterKnife finds them through view.
        View view = LayoutInflater.from(context).inflate(R.layout.account_change_view, this, true);

        ButterKnife.bind(this, view);
        initData();
    }

    /**
     * Type 0 shows only mOneLayout with the tourist title. Type 2 and every other value show
     * mTwoLayout, with the demo and real titles swapped between mUpView and mDownView.
     */
    public void initData() {
        if (GTConfig.instance().getAccountType() == 0) {

            mUpView.setText(mOwnerAct.getString(R.string.quote_title_tourist));
            mUpView.setBackgroundColor(getResources().getColor(R.color.color_blue));
            mOneLayout.setVisibility(View.VISIBLE);
            mTwoLayout.setVisibility(View.GONE);

        } else if (GTConfig.instance().getAccountType() == 2) {

            mDownView.setText(mOwnerAct.getString(R.string.quote_title_demo));
            mUpView.setText(mOwnerAct.getString(R.string.quote_title_real));
            mOneLayout.setVisibility(View.GONE);
            mTwoLayout.setVisibility(View.VISIBLE);
        } else {
            mDownView.setText(mOwnerAct.getString(R.string.quote_title_real));
            mUpView.setText(mOwnerAct.getString(R.string.quote_title_demo));
            mOneLayout.setVisibility(View.GONE);
            mTwoLayout.setVisibility(View.VISIBLE);
        }
    }

    public void refreshView() {
        initData();
        // Resets the arrow to the same icon that onRealClick sets when it hides mOneLayout, which
        // matches the state initData leaves for non-zero types.
        mArrowup.setImageResource(R.mipmap.a_small_developup);
    }

    void onGuestClick() {

        if (CommonUtils.isFastDoubleClick()) return;

        // Type 2 maps to 1 and any other non-zero type maps to 2 before the listener is called,
        // while type 0 sends nothing. For example, with type 2 stored, onViewClick(1) is called.
        if (GTConfig.instance().getAccountType() == 0) {
            return;
        } else if (GTConfig.instance().getAccountType() == 2) {
            mCallback.onViewClick(1);
        } else {
            mCallback.onViewClick(2);
        }
    }

    void onRealClick() {

        if (CommonUtils.isFastDoubleClick()) return;

        // Toggles mOneLayout. mTwoLayout stays visible in both branches, and the arrow icon
        // follows the new state.
        if (mOneLayout.getVisibility() == GONE) {
            mOneLayout.setVisibility(VISIBLE);
            mTwoLayout.setVisibility(VISIBLE);
            mArrowup.setImageResource(R.mipmap.a_small_developdown);
        } else {
            mOneLayout.setVisibility(GONE);
            mTwoLayout.setVisibility(VISIBLE);
            mArrowup.setImageResource(R.mipmap.a_small_developup);
        }

    }

    /**
     * UserInfoHBar passes its own listener here, and it must be set before mOneLayout is clicked
     * while the account type is non-zero.
     */
    public void setAccountChangeViewClickListener(UserInfoHBar.AccountChangeViewClickListener listener) {

        mCallback = listener;
    }
}
