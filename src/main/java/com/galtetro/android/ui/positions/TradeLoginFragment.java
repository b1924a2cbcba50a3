/*
 * Shows a screen with two text buttons: one sends the user back to the login flow, the other
 * records an analytics event and opens registration. The layout's views reach tvGoLogin and
 * tvGoOpen through ButterKnife.bind in initLayoutView, which also attaches the click handlers
 * goLogin and goOpen.
 */
package com.galtetro.android.ui.positions;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.UmengUtils;

import www.com.library.app.PushMsgTabFragment;

public class TradeLoginFragment extends PushMsgTabFragment {
    TextView tvGoLogin;
    TextView tvGoOpen;
    /**
     * The fragment is created with an empty argument Bundle, so no state is passed in.
     */
    public static TradeLoginFragment newInstance() {
        TradeLoginFragment instance = new TradeLoginFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_trade_login;
    }


    @Override
    protected void initLayoutView() {
        // Binding needs mRootView to be inflated first; before this call both text view fields
        // stay null.
        ButterKnife.bind(this, mRootView);
        BaseActivity activity = (BaseActivity)getActivity();
        // getActivity is null when the fragment is detached, so the bar change is skipped then; a
        // host that is not a BaseActivity makes the cast throw.
        if (activity!=null){
            activity.setTransparentBar(false);
        }
    }

    @Override
    protected void initViewData() {

    }
    void goOpen(View view) {
        // The event is recorded before navigation, so it counts every tap even if registration is
        // not completed.
        UmengUtils.event("Trade_Register");
        ActivityManager.goRegister(getActivity());

    }
    void goLogin(View view){
        ActivityManager.backLogin(getActivity(), false, ConfigType.TAB_HOME_TAG);
    }
}
