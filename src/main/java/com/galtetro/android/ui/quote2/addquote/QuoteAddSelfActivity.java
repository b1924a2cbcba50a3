/*
 * Activity for adding products to the user's own quote list. It shows one tab per quote category,
 * each page a QuoteAddFragment, plus a search pop-up. initViewData reads the category list and
 * builds the tabs and a pager adapter whose pages come from getFragment, which keeps one fragment
 * per category type. Selecting a page updates mCurType and mCurrentFragment and sends the quote
 * subscription for that type again; onCreate and onResume send it too. RxBus events either refresh
 * the current page or pass it a single code id, and a self-status reply is forwarded to the open
 * search window.
 */
package com.galtetro.android.ui.quote2.addquote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.gwtsz.android.rxbus.RxBus;
import com.gwtsz.chart.output.utils.GTTKDataManager;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigTypesDeal;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.ViewPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.dialog.DialogDismissedListener;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.view.CustomViewPager;

public class QuoteAddSelfActivity extends BaseActivity {

    View mSearchBar;
    TabLayout mTabLayout;
    CustomViewPager mViewPager;
    View mPopBackgroundLayout;

    private ConfigTypesDeal mTypesDeal;
    private ViewPagerAdapter mAdapter;

    private HashMap<String, QuoteAddFragment> mFragmentList;
    private QuoteAddFragment mCurrentFragment = null;
    private DataItemResult mTabTitles;    // 分类类型，TAB 标签
    /**
     * Category key used both for the quote subscription and for the fragment cache; initViewData
     * replaces it with the first remaining tab's type.
     */
    private String mCurType = "2";      // 当前分类类型，默认类型2
    private QuoteSearchPopWindow searchPopWindow  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to whatever mCurType holds at this point, which is the "2" default unless the
        // view data has already been set up.
        onSendQuote();
    }

    @Override
    protected void initLayoutView() {
        ButterKnife.bind(this);
        mTitleBar.setAppTitle(AppMain.getAppString(R.string.quote_title_add_product));
        mTitleBar.setLeftResource(R.mipmap.a_nav_back, 0);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The sticky 5005 and 5001 registrations and the plain 5002 one all lead to the same full
        // refresh through onSymbolNotify().
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005",
                Bundle.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle result) throws Exception {
                        onSymbolNotify();
                    }
                }));

        bindSubscription(RxBus.getInstance().registertoObservableSticky("5001",
                Bundle.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle result) throws Exception {
                        onSymbolNotify();
                    }
                }));
        bindSubscription(RxBus.getInstance().register("5002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail result) throws Exception {
                        onSymbolNotify();
                    }
                }));
        bindSubscription(RxBus.getInstance().register("5006",
                DataItemDetail.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail result) throws Exception {
                        // Handles a single-product update: only the code id is passed on, and the
                        // current fragment receives it only if it is resumed and visible.
                        if (result != null) {
                            onSymbolNotify(result.getInt("CodeId"));
                        }
                    }
                }));

        bindSubscription(RxBus.getInstance().register("REPLY_QUOTE_SELF",
                DataItemDetail.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail result) throws Exception {
                        // The pop-up exists only after the search bar has been tapped; a changed
                        // IsSelf flag is passed into it so its add/remove marks match the list.
                        if(searchPopWindow != null && result != null)
                            searchPopWindow.refreshSelfStatus(result.getInt("CodeId"), result.getInt("IsSelf"));
                    }
                }));
    }

    @Override
    protected void initViewData() {
        mSearchBar.setVisibility(View.VISIBLE);

        mTypesDeal = new ConfigTypesDeal();
        // 分类 TAB 列表
        mTabTitles = mTypesDeal.getQuoteTypeList();
        // Tabs are added from the full list, then the first entry is removed, so the adapter and
        // the page lookups see one entry fewer. For example, four categories give four tabs here
        // but three pages. With an empty list neither step runs.
        if (mTabTitles.getDataCount() > 0) {
            setTabs();
            mTabTitles.removeByIndex(0);
        }

        mFragmentList = new HashMap<>();

        // When no entry remains at index 0, mCurType keeps its default; otherwise the first
        // remaining category becomes the current one.
        if (mTabTitles.getItem(0) != null)
            mCurType = mTabTitles.getItem(0).getString(ConfigType.CONFIG_TYPE_TYPE_TAG);

        // The first page's fragment is created now and cached under its type, so getFragment later
        // returns this same instance to the adapter.
        mCurrentFragment = QuoteAddFragment.newInstance(mCurType);
        mFragmentList.put("" + mCurType, mCurrentFragment);
        mViewPager.setNoScroll(false);
        mTabLayout.setVisibility(View.VISIBLE);
        mAdapter = new ViewPagerAdapter(mFragmentManager, mTabTitles, new ViewPagerAdapter.ShowFragmentListener() {
            @Override
            public PushMsgTabFragment showFragment(String type, int position) {
                return getFragment(type);
            }
        });
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The offscreen limit equals the page count, so every category page is kept alive once it
        // has been created.
        mViewPager.setOffscreenPageLimit(mTabTitles.getDataCount());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.e("MainQuoteFragment onPageSelected " + position);
                // Ignores positions outside the list. A valid position makes that page's type
                // current, fetches its cached fragment and subscribes to its codes.
                if (position >= 0 && position < mTabTitles.getDataCount()) {
                    DataItemDetail cnfigTypes = mTabTitles.getItem(position);
                    mCurType = cnfigTypes.getString(ConfigType.CONFIG_TYPE_TYPE_TAG);
                    mCurrentFragment = getFragment(mCurType);
                    onSendQuote();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Adds one tab per entry, titled from its title tag. initViewData calls it before the first
     * entry is removed.
     */
    public void setTabs() {
        for (int i = 0; i < mTabTitles.getDataCount(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(mTabTitles.getItem(i).
                    getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
            mTabLayout.addTab(tab);
        }
    }

    /**
     * Shows the dim background layer and opens a new search pop-up anchored on the title bar. When
     * the pop-up is dismissed, the layer is hidden and the current page is refreshed so changes
     * made in the search show up. Each tap creates a fresh pop-up and replaces the previous
     * reference.
     */
    void onSearchClik() {
        mPopBackgroundLayout.setVisibility(View.VISIBLE);
        searchPopWindow = new QuoteSearchPopWindow(this, mTitleBar);
        searchPopWindow.setOnDismissedListener(new DialogDismissedListener() {
            @Override
            public void onDismissed() {
                mPopBackgroundLayout.setVisibility(View.GONE);
                if (mCurrentFragment != null)
                    mCurrentFragment.refreshViewData();
            }
        });
        searchPopWindow.show();
    }

    /**
     * Keys are built as "" + type, so a null type is stored under the string "null" instead of
     * failing. Each type gets one fragment for the life of the activity.
     */
    private QuoteAddFragment getFragment(String type) {
        if (mFragmentList.containsKey("" + type)) {
            Logger.e("MainQuoteFragment getFragment type " + type);
            return mFragmentList.get("" + type);
        }
        Logger.e("MainQuoteFragment getFragment type is new" + type);
        QuoteAddFragment fragment = QuoteAddFragment.newInstance(type);
        mFragmentList.put("" + type, fragment);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onSendQuote();
    }

    // 行情通知接口
    public void onSymbolNotify() {
        // Nothing happens, not even a new subscription, until a current fragment exists.
        if (mCurrentFragment != null) {
            mCurrentFragment.refreshViewData();
            onSendQuote();
        }
    }

    public void onSymbolNotify(int codeId) {
        // Per-code updates are dropped while the fragment is paused or hidden; the full refresh in
        // onSymbolNotify() has no such check.
        if (mCurrentFragment != null && mCurrentFragment.isResumed() && !mCurrentFragment.isHidden())
            mCurrentFragment.onSymbolNotify(codeId);
    }

    @Override
    protected void onSendQuote() {
        // Asks DataManager for the codes of mCurType and sends them to the terminal as the quote
        // subscription.
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCodes(mCurType));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_quote_self_add;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("QuoteAddSelfActivity 图表界面返回到主面板 ");
        // After any screen returns here, the chart time data, K-line data, indicators and the
        // terminal's chart cache are all cleared.
        GTTKDataManager.instance().clearTimeData();
        GTTKDataManager.instance().clearKData();
        GTTKDataManager.instance().clearIndictor();
        AppTerminal.instance().clearAllChartCache();
        // Result code 200 is passed on to this activity's own caller and the activity then
        // finishes, so several screens can close in one step.
        if (resultCode == 200) {
            Logger.e("QuoteAddSelfActivity 交易界面直接返回到主面板 ");
            setResult(200);
            finish();
        }
    }
}
