/*
 * A popup dialog that places an inflated login view inside its content container and listens on
 * RxBus for Boolean events under the key "check_pwd_params", handled on the main thread. onCreate
 * creates the presenter, swaps in the login view, attaches the forgot-password click listener and
 * subscribes. onStop disposes the subscription, and onStart subscribes again only when none is
 * live, so events arrive only while the dialog is started.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.presenter.PresenterImpl;
import com.galtetro.android.presenter.WelcomePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WelcomeDialog extends BasePopupDialog implements
        View.OnClickListener, TextView.OnEditorActionListener, PresenterImpl {

    private View viewWelcomeLogin;
    private LinearLayout llContent;
    private Activity mActivity;
    private WelcomePresenter mWelcomePresenter;
    /**
     * Handle for the RxBus subscription; null until the first registration, and disposed in
     * onStop.
     */
    private Disposable mRxBusDisposable;


    public WelcomeDialog(Context context, Activity activity) {
        super(context);
        mActivity = activity;
    }

    @Override
    protected int getResourceId() {
        return R.layout.dialog_welcome;
    }

    @Override
    protected void initView() {
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        // Inflated with no parent so changeView can add it to llContent later; its children, such
        // as the forgot-password link, are looked up on this view rather than on the dialog.
        viewWelcomeLogin = View.inflate(getContext(), R.layout.view_welcome_login, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWelcomePresenter = new WelcomePresenter();
        // Relies on initView having already set llContent and viewWelcomeLogin, since changeView
        // dereferences both.
        changeView(viewWelcomeLogin);
        initChildView();
        initListener();
        initChildViewData();
        registerRxBus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after onCreate has registered; this check prevents a second
        // subscription then, and subscribes again only after onStop has disposed the first.
        if (mRxBusDisposable == null || mRxBusDisposable.isDisposed()) {
            registerRxBus();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guard keeps onStop from failing if no subscription was ever made.
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
    }

    private void initListener() {
        viewWelcomeLogin.findViewById(R.id.tint_tv_welcome_login_forgot_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()) {
        }
        return false;
    }

    private void changeView(View view) {
        // Clearing first keeps the container at a single child, so switching views replaces rather
        // than stacks them.
        llContent.removeAllViews();
        llContent.addView(view);
    }

    private void changeTextAppearance(TextView tv, int startColor, int endColor) {
        // Vertical gradient spanning one line height, from startColor at the top to endColor at
        // the bottom; CLAMP repeats the edge colours outside that band, so lines after the first
        // are drawn in endColor.
        Shader shader = new LinearGradient(0, 0, 0, tv.getLineHeight(), startColor,
                endColor, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(shader);
    }

    private void registerRxBus() {

        // Events posted under this key with a Boolean payload are moved to the main thread before
        // the subscriber runs, so the subscriber may touch views.
        mRxBusDisposable = RxBus.getInstance().register("check_pwd_params", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                });
    }

    private void initChildView(){

    }

    @Override
    public void onRequestSuc(Object object) {
    }

    @Override
    public void onRequestFail(int errCode) {
    }

    private void initChildViewData() {
    }
}
