/*
 * Base for fragments. onCreateView inflates the layout, binds views, takes the presenter of the
 * hosting activity, then runs the subclass hooks in order.
 */
package com.galtetro.android.majia.ui.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import www.com.library.app.Logger;

public abstract class MajiaBaseFragment<P extends MajiaBasePresenter> extends Fragment {

    protected MajiaBaseActivity activity;

    private FragmentManager mFragmentManager;

    protected  View mRootView;

    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在Fragment中重新获得FragmentManager
        mFragmentManager = getChildFragmentManager();
    }

    /**
     * The host must be a MajiaBaseActivity, or the cast throws ClassCastException; presenter stays
     * null when the activity has none.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.e( getClass().getSimpleName() + " onCreateView");
        mRootView = inflater.inflate(getLayoutId(),container, false);
        ButterKnife.bind(this,mRootView);
        activity = (MajiaBaseActivity) getActivity();
        if (activity.presenter != null)
            presenter = (P) activity.presenter;

        registerRxBus();

        initLayoutView();

        initViewData();

        return mRootView;
    }

    protected abstract void initLayoutView();

    private void registerRxBus() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViewData();
}
