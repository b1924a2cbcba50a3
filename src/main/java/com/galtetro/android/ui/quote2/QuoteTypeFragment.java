/*
 * Hosts one of two child quote lists for a single zone type and switches between them.
 * initViewData picks the first child from the stored "riseQuote" flag, and showView switches
 * later. Each child is looked up or registered in FragmentsManagerUtil under a tag made of a base
 * tag plus the zone type, then shown through a child transaction that hides the previous child.
 * Refresh and symbol notifications are passed on only to children that are visible. getListView
 * and getDataCount report on whichever child is current.
 */
package com.galtetro.android.ui.quote2;

import android.os.Bundle;

import com.galtetro.android.R;
import com.galtetro.android.app.AppContances;
import com.galtetro.android.app.GTConfig;

import www.com.library.app.FragmentsManagerUtil;
import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.view.EfficientRecyclerView;

/**
 * 涨跌幅自选和定制自选
 *
 */

public class QuoteTypeFragment extends PushMsgTabFragment {
    /**
     * Set from config in initViewData, or by the caller through showView; it only records the
     * choice and is not written back to config.
     */
    private boolean isRiseType = false;//是否涨跌自选，默认定制自选

    private QuoteSeftFragment mSelfFragment;//     涨跌自选
    private QuoteSeftFragment2 mSelfFragment2;//    定制自选

    private PushMsgTabFragment mCurrentFragment = null;// 当前显示的fragment

    /**
     * The initial value has no zone suffix; both show methods overwrite it with base tag plus
     * mCurType before calling showFragment, which reads it, so showFragment must only run after
     * the tag is set.
     */
    private String mCurrentTag = AppContances.TAB_SELF_QUOTE_TAG;

    /**
     * Stays empty when no arguments were supplied; used as the tag suffix and passed to each
     * child's newInstance.
     */
    private String mCurType = "";//所属品种类型

    /**
     * Stores the zone type under "mZoneType", the key onCreate reads back.
     */
    public static QuoteTypeFragment newInstance(String zonType) {
        QuoteTypeFragment fragment = new QuoteTypeFragment();
        Bundle args = new Bundle();
        args.putString("mZoneType", zonType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurType = getArguments().getString("mZoneType");
        }
    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_quote_type;
    }

    @Override
    protected void initViewData() {
        // The default of false means the custom list is shown when the key has never been saved.
        isRiseType = GTConfig.instance().getBooleanValue("riseQuote", false);
        if (isRiseType) {
            showSelfFragment();
        } else {
            showSelf2Fragment();
        }
    }

    public void showView(boolean isRiseType) {
        this.isRiseType = isRiseType;
        if (isRiseType) {
            showSelfFragment();
        } else {
           showSelf2Fragment();
        }
    }
    
    /**
     * Compares references with mCurrentFragment, so it returns the list of the child actually
     * shown, and null before any child is shown.
     */
    public EfficientRecyclerView getListView(){
        if (mSelfFragment != null && mCurrentFragment == mSelfFragment) {
            Logger.e("mSelfFragment mlistview");
            return mSelfFragment.mListView;
        } else if (mSelfFragment2 != null && mCurrentFragment == mSelfFragment2) {
            return mSelfFragment2.mListView;
        }
        return null;
    }

    /**
     * Returns 0 when no child is shown yet or the current child has not created its adapter.
     */
    public int getDataCount() {
        if (mSelfFragment != null && mCurrentFragment == mSelfFragment) {
            if (mSelfFragment.mAdapter != null) {
                return mSelfFragment.mAdapter.getDataCount();
            }
        } else if (mSelfFragment2 != null && mCurrentFragment == mSelfFragment2) {
            if (mSelfFragment2.mAdapter != null) {
                return mSelfFragment2.mAdapter.getDataCount();
            }
        }
        return 0;
    }

    /**
     * Once this host is shown again, only its visible child is refreshed, because refreshViewData
     * skips hidden ones.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshViewData();
        }

    }
    /**
     * Both children are checked independently; because showFragment hides the previous child,
     * normally only one passes the isVisible check.
     */
    protected void refreshViewData() {
        if (mSelfFragment != null) {
            if (mSelfFragment.isVisible()) {
                mSelfFragment.refreshViewData();
            }

        }
        if (mSelfFragment2 != null) {
            if (mSelfFragment2.isVisible()) {
                mSelfFragment2.refreshViewData();
            }

        }
    }


    @Override
    public void onSymbolNotify() {
        super.onSymbolNotify();
        refreshViewData();
    }

    @Override
    public void onSymbolNotify(int CodeZoneId) {
        super.onSymbolNotify(CodeZoneId);
        if (mSelfFragment != null) {
            if (mSelfFragment.isVisible()) {
                mSelfFragment.onSymbolNotify(CodeZoneId);
            }
        }
        if (mSelfFragment2 != null) {
            if (mSelfFragment2.isVisible()) {
                mSelfFragment2.onSymbolNotify(CodeZoneId);
            }
        }
    }


    /**
     * 切换到涨跌自选
     */
    public void showSelfFragment() {
        // The zone suffix gives each zone type its own instance; with mCurType "3" the tag is the
        // self-quote base tag followed by "3".
        mCurrentTag = AppContances.TAB_SELF_QUOTE_TAG + mCurType;
        // Reuses an instance already registered under this tag and only creates and registers one
        // when none exists; the cast relies on this tag only ever holding a QuoteSeftFragment.
        mSelfFragment = (QuoteSeftFragment) FragmentsManagerUtil.instance().getFragmentbyTag(getActivity(), mCurrentTag);
        if (mSelfFragment == null) {
            mSelfFragment = QuoteSeftFragment.newInstance(mCurType);
            FragmentsManagerUtil.instance().addPushMsgTabFragment(getActivity(), mSelfFragment, mCurrentTag);
        }
        showFragment(mSelfFragment);

    }

    /**
     * 切换到定制自选
     */
    public void showSelf2Fragment() {
        // Same pattern as showSelfFragment, with the second base tag, so the two children never
        // share a tag.
        mCurrentTag = AppContances.TAB_SELF2_QUOTE_TAG + mCurType;
        mSelfFragment2 = (QuoteSeftFragment2) FragmentsManagerUtil.instance().getFragmentbyTag(getActivity(), mCurrentTag);
        if (mSelfFragment2 == null) {
            mSelfFragment2 = QuoteSeftFragment2.newInstance(mCurType);
            FragmentsManagerUtil.instance().addPushMsgTabFragment(getActivity(), mSelfFragment2, mCurrentTag);
        }
        showFragment(mSelfFragment2);

    }

    /**
     * 显示一个Fragment
     * @param fragment
     */
    public void showFragment(PushMsgTabFragment fragment) {
        // The child manager and transaction are inherited fields, filled lazily here.
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();

        // Adds the child only when the manager holds nothing under this tag, as after a restore,
        // so the same fragment is not added twice; an existing one is just shown.
        if (mFragmentManager.findFragmentByTag(mCurrentTag) == null) {   // 充分防止被系统已经崩溃之后mTransaction重复显示相同的Fragment到Stack
            mFragmentTransaction.add(R.id.contentFragment, fragment, mCurrentTag);
        }
        if (mCurrentFragment != null) {
            mFragmentTransaction.hide(mCurrentFragment);
        }
        mFragmentTransaction.show(fragment);
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of the change possibly not surviving a restore.
        mFragmentTransaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
        // Publishes the newly shown child as the activity's current fragment in
        // FragmentsManagerUtil.
        FragmentsManagerUtil.instance().setCurrentFragment(getActivity(), mCurrentFragment);
    }
}
