/*
 * Shows the account history screen as three swipeable tabs (trades, entrusts and credit) over a
 * ViewPager. initViewData takes the tab titles from ConfigTypesDeal and builds an adapter that
 * asks getFragment for each page. It then links the tab strip to the pager and selects the page
 * for mCurrentTag. getFragment creates each tab's fragment lazily and caches it in a field, while
 * showFragment and the page-change listener keep mCurrentFragment pointing at the visible tab. The
 * back and customer-service buttons close the screen or open customer service.
 */
package com.galtetro.android.ui.account;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigTypesDeal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.ViewPagerAdapter;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemResult;

/**
 * 历史记录
 */

public class HistoryRecordActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ViewPagerAdapter mAdapter;
    /**
     * Starts at the trade tab, so the first showFragment call in initViewData lands on page 0.
     */
    private String mCurrentTag = ConfigType.TAB_HISTORY_TRADE_TYPE;
    private PushMsgTabFragment mCurrentFragment = null;
    private ConfigTypesDeal mTypesDeal;

    private boolean mRefreshAccount = false;

    private DataItemResult mTabTitles;

    private boolean mShowFragment = false;
    private boolean mRefreshList = false;

    /**
     * One cached instance per tab. getFragment creates each one the first time its index is
     * requested and returns the same object afterwards.
     */
    private HistoryTradeFragment mHistoryTradeFragment = null;
    private HistoryEntrustFragment mHistoryEntrustFragment = null;
    private HistoryCreditFragment mHistoryCreditFragment = null;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_history_record;
    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {
        mTypesDeal = new ConfigTypesDeal();
        mTabTitles = mTypesDeal.getHistoryTypeList();
        mAdapter = new ViewPagerAdapter(mFragmentManager, mTabTitles,
                new ViewPagerAdapter.ShowFragmentListener() {

                    @Override
                    public PushMsgTabFragment showFragment(String message, int index) {
                        return getFragment(index);
                    }

                });

        // The adapter must be attached before showFragment calls setCurrentItem, because a
        // ViewPager ignores that call while it has no adapter.
        mViewPager.setAdapter(mAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        // The limit equals the tab count, so every tab's fragment stays alive when the user swipes
        // away instead of being rebuilt.
        mViewPager.setOffscreenPageLimit(mTabTitles.getDataCount());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.e("MainTradeFragment onPageSelected " + position);

                mCurrentFragment = getFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // showFragment raises mShowFragment; the flag is reset here once the initial selection is
        // done.
        showFragment(mCurrentTag);

        mShowFragment = false;
    }

    /**
     * Maps a page index to its fragment: indices 0, 1 and 2 give the trade, entrust and credit
     * fragments, creating them if needed, and any other index returns mCurrentFragment unchanged.
     * A cached fragment becomes current only when mCurrentTag names its tab. For example, with the
     * tag at the entrust type, index 0 returns the trade fragment but leaves mCurrentFragment
     * alone, while index 1 makes the entrust fragment current.
     */
    private PushMsgTabFragment getFragment(int index) {

        Logger.i("MainTradeFragment initFragment " + index + ", " + mCurrentTag);

        if (index == 0) {
            if (mHistoryTradeFragment == null) {
                mHistoryTradeFragment = HistoryTradeFragment.newInstance();
            }

            if (mCurrentTag.equals(ConfigType.TAB_HISTORY_TRADE_TYPE)) {
                mCurrentFragment = mHistoryTradeFragment;
            }

            return mHistoryTradeFragment;

        } else if (index == 1) {
            if (mHistoryEntrustFragment == null) {
                mHistoryEntrustFragment = HistoryEntrustFragment.newInstance();
            }

            if (mCurrentTag.equals(ConfigType.TAB_HISTORY_ENTRUST_TYPE)) {
                mCurrentFragment = mHistoryEntrustFragment;
            }

            return mHistoryEntrustFragment;

        } else if (index == 2) {
            if (mHistoryCreditFragment == null) {
                mHistoryCreditFragment = HistoryCreditFragment.newInstance();
            }

            if (mCurrentTag.equals(ConfigType.TAB_HISTORY_CREDIT_TYPE)) {
                mCurrentFragment = mHistoryCreditFragment;
            }

            return mHistoryCreditFragment;

        }

        return mCurrentFragment;
    }

    public void showFragment(String type) {
        Logger.i("MainTradeFragment changeViews " + type);

        mShowFragment = true;
        mRefreshList = true;

        mCurrentTag = type;

        // An unknown type changes mCurrentTag but leaves the page and mCurrentFragment as they
        // were.
        if (type.equals(ConfigType.TAB_HISTORY_TRADE_TYPE)) {

            mViewPager.setCurrentItem(0);
            mCurrentFragment = mHistoryTradeFragment;

        } else if (type.equals(ConfigType.TAB_HISTORY_ENTRUST_TYPE)) {

            mViewPager.setCurrentItem(1);
            mCurrentFragment = mHistoryEntrustFragment;

        } else if (type.equals(ConfigType.TAB_HISTORY_CREDIT_TYPE)) {

            mViewPager.setCurrentItem(2);
            mCurrentFragment = mHistoryCreditFragment;
        }

    }

    @OnClick(R.id.history_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.history_cs)
    void onClickCs() {
        ActivityManager.goCs(this);
    }

}
