/*
 * Hosts a tabbed pager of quote lists, one QuoteTypeFragment per quote type read from
 * ConfigTypesDeal, with an ad banner above. initViewData builds the tabs, creates the first type's
 * page and gives the adapter getFragment, which creates and caches one page per type key on
 * demand. The visible page is tracked in mCurrentFragment and mCurType. Page changes, resume,
 * unhiding and RxBus events refresh that page and call onSendQuote, which subscribes only to the
 * quote codes of mCurType.
 */
package com.galtetro.android.ui.quote2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigTypesDeal;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.ViewPagerAdapter;
import com.galtetro.android.utils.UmengUtils;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.view.CustomViewPager;
import www.com.library.view.EfficientRecyclerView;

/**
 * @Description: 自选fragment 有tabpagelayout
 */
public class QuoteAllFragment extends PushMsgTabFragment {

    /**
     * Package-private so the generated binder can assign them during ButterKnife.bind in
     * initLayoutView and null them on unbind.
     */
    CustomViewPager mViewPager;
    TabLayout mTabLayout;
    Banner bannerOptional;

    private ViewPagerAdapter mAdapter;

    private QuoteTypeFragment mCurrentFragment = null;
    /**
     * Type key of the shown page and the key onSendQuote subscribes with; it keeps this initial
     * value until initViewData reads the first configured type.
     */
    private String mCurType = "255";

    /**
     * Page cache keyed by type string, so each type gets a single QuoteTypeFragment that the
     * adapter, page changes and setRiseType all share.
     */
    private HashMap<String, QuoteTypeFragment> mFragmentList;

    private ConfigTypesDeal mTypesDeal;
    private DataItemResult mTabTitles;

    public static QuoteAllFragment newInstance() {
        QuoteAllFragment quoteAllFragment = new QuoteAllFragment();
        Bundle args = new Bundle();
        quoteAllFragment.setArguments(args);
        return quoteAllFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned Bundle is not used.
        getArguments();
        // Runs before initViewData, so on a fresh instance this subscribes with the initial
        // mCurType.
        onSendQuote();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Returns mRootView as the base class call left it; no layout is inflated here.
        return mRootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_quote_all;
    }

    @Override
    protected void initLayoutView() {
        ButterKnife.bind(this, mRootView);
    }

    @Override
    protected void initViewData() {
        mTypesDeal = new ConfigTypesDeal();
        mTabTitles = mTypesDeal.getQuoteTypeList();//获取显示的品种列表
        if (mTabTitles.getDataCount() > 0){
            setTabs();
        }
        mFragmentList = new HashMap<>();

        // If the first item is null the initial mCurType is kept, and the first page is built for
        // that type.
        if(mTabTitles.getItem(0) != null){
            mCurType = mTabTitles.getItem(0).getString(ConfigType.CONFIG_TYPE_TYPE_TAG);
        }
        mCurrentFragment = QuoteTypeFragment.newInstance(mCurType);
        // Caching the first page here means the adapter's request for the first type gets this
        // same instance back from getFragment.
        mFragmentList.put(mCurType+"",mCurrentFragment);
        mViewPager.setNoScroll(false);
        mTabLayout.setVisibility(View.VISIBLE);
        // The adapter asks for pages by type id; getFragment returns the cached page or creates
        // and caches a new one.
        mAdapter = new ViewPagerAdapter(mFragmentManager, mTabTitles, new ViewPagerAdapter.ShowFragmentListener() {
            @Override
            public PushMsgTabFragment showFragment(String proid, int position) {
                return getFragment(proid);
            }
        });
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit equal to the tab count keeps every created page alive; with 4 types, no page is
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(mTabTitles.getDataCount());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                Logger.e("QuoteAllFragment onPageSelected " + position);
                UmengUtils.event("Market_ProductTab");
                // Positions outside the title list are ignored, leaving the current page and
                // subscription unchanged.
                if(position >= 0 && position < mTabTitles.getDataCount()){
                    DataItemDetail item = mTabTitles.getItem(position);
                    mCurType = item.getString(ConfigType.CONFIG_TYPE_TYPE_TAG);
                    // Switch the current page, refresh it, then resubscribe quotes for the newly
                    // selected type.
                    mCurrentFragment = getFragment(mCurType);
                    mCurrentFragment.refreshViewData();
                    onSendQuote();
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        CmsManager.getInstance().addAds(activity, bannerOptional, "optional");
    }


    /**
     * Applies the colour setting only to pages already in the cache; a type never shown has no
     * cached page and is skipped.
     */
    public void setRiseType(boolean isRed){
        for (int i = 0; i < mTabTitles.getDataCount(); i++) {
            String securitiesTypeJson = mTabTitles.getItem(i).getString(ConfigType.CONFIG_TYPE_TYPE_TAG);
            if(mFragmentList != null && mFragmentList.get(securitiesTypeJson)!=null){
                QuoteTypeFragment fragment = mFragmentList.get(securitiesTypeJson);
                fragment.showView(isRed);
            }
        }

    }

    /**
     * Both accessors reflect the current page and fall back to null or 0 before initViewData has
     * set one.
     */
    public EfficientRecyclerView getListView() {
        return mCurrentFragment != null ? mCurrentFragment.getListView() : null;
    }

    public int getDataCount() {
        return mCurrentFragment != null ? mCurrentFragment.getDataCount() : 0;
    }

    /**
     * 添加tab
     */
    public void setTabs() {
        for (int i = 0; i < mTabTitles.getDataCount(); i++) {
            // Tab text comes from the title tag while the cache and selection use the type tag.
            TabLayout.Tab tab1 = mTabLayout.newTab().setText(mTabTitles.getItem(i).getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
            mTabLayout.addTab(tab1);
        }
    }


    /**
     * Keys are type + "", which equals type for non-null input and "null" for null, so a null type
     * still maps to one cached page.
     */
    private QuoteTypeFragment getFragment(String type) {
        if (mFragmentList == null) {
            mFragmentList = new HashMap<>();
        }
        if (mFragmentList.containsKey(type + "")) {
            Logger.e("QuoteAllFragment getFragment type " + type);
            return mFragmentList.get(type + "");
        }
        Logger.e("QuoteAllFragment getFragment type is new" + type);
        QuoteTypeFragment fragment = QuoteTypeFragment.newInstance(type);
        mFragmentList.put(type + "", fragment);
        return fragment;
    }

    @Override
    public void registerRxBus() {
        // Every event is handled on the main thread, and each subscription goes to
        // bindSubscription. All channels except "5006" refresh the whole current page.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle result) throws Exception {
                        onSymbolNotify();
                    }
                }));
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle result) throws Exception {
                        onSymbolNotify();
                    }
                }));

        bindSubscription(RxBus.getInstance().register("5002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail item) throws Exception {
                        onSymbolNotify();
                    }
                }));

        bindSubscription(RxBus.getInstance().register("5006", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail item) throws Exception {
                        // A null item is ignored; otherwise only the entry with the item's CodeId
                        // is updated.
                        if (item != null) {
                            onSymbolNotify(item.getInt("CodeId"));
                        }
                    }
                }));
        //持仓列表实时更新
        bindSubscription(RxBus.getInstance().registertoObservableSticky("2001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        Logger.i("持仓列表刷新MainActivity 持仓列表回包接收到回调");
                        onSymbolNotify();
                    }
                }));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes when the fragment becomes visible again, since updates may have been missed
        // while hidden.
        if (!hidden) {
            onSymbolNotify();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onSymbolNotify();
    }

    @Override
    public void onSymbolNotify() {
        // Does nothing until initViewData has set a current page, so early events and lifecycle
        // calls are harmless.
        if (mCurrentFragment != null) {
            mCurrentFragment.refreshViewData();
            onSendQuote();
        }
    }

    @Override
    public void onSymbolNotify(int codeId) {
        // A single-code update reaches the child only while it is resumed and not hidden.
        if (mCurrentFragment != null && mCurrentFragment.isResumed() && !mCurrentFragment.isHidden()) {
            mCurrentFragment.onSymbolNotify(codeId);
        }
    }

    @Override
    public void onSendQuote() {
        // Only the codes for mCurType are sent, so the subscription follows the selected tab.
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCodes(mCurType));
    }
}
