/*
 * Pages through the strategy news category into a StrategyNewsAdapter and subscribes to quotes for
 * the products those news items refer to. sourceCms is the shared state: the HTTP callback fills
 * it, subscribeQuote reads product ids from it, and the "5006" bus handler maps incoming quote
 * records back to row positions. The subscription is resent on resume, whenever the fragment
 * becomes visible again, and after each successful page load.
 */
package com.galtetro.android.ui.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gwtsz.android.rxbus.RxBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.CmsNewsBean;
import com.galtetro.android.http.bean.CmsNewsList;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.news.adapter.StrategyNewsAdapter;
import com.galtetro.android.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;

/**
 * 精选策略新闻列表
 */
public class StrategyNewsFragment extends PushMsgTabFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    public StrategyNewsAdapter adapter;

    /**
     * The 1-based number of the page most recently requested.
     */
    int pageIndex = 1;
    List<CmsNewsBean> sourceCms = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_recommend;
    }

    @Override
    protected void initLayoutView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new StrategyNewsAdapter(activity);
        // Without an item animator, the frequent notifyItemChanged calls from quote updates redraw
        // rows in place instead of running the default change animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getCmsNews();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex += 1;
                getCmsNews();
            }
        });
    }

    @Override
    protected void initViewData() {
        getCmsNews();
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeQuote();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("--onHiddenChanged--" + hidden);
        // The subscription is resent only when the fragment is shown again; hiding it sends
        // nothing here.
        if (!hidden) {
            subscribeQuote();
        }
    }

    private void subscribeQuote() {
        // 精选策略Tab被选中，订阅该Tab中的品种
        if (sourceCms != null && sourceCms.size() > 0) {
            DataItemResult result = new DataItemResult();
            for (CmsNewsBean cms : sourceCms) {
                // Each product id must parse as an int; otherwise parseInt throws and no
                // subscription is sent for any item.
                int contractId = Integer.parseInt(cms.getProductId());
                DataItemDetail itemDetail = DataManager.instance().getTickModel(contractId);
                // Products that have no tick model in DataManager are left out. If none has one,
                // an empty result is still converted and sent.
                if (itemDetail != null) {
                    result.addItem(itemDetail);
                }
            }
            AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(result));
        }
    }

    private void getCmsNews() {
        HttpService.getCmsNewsList(GTConfig.News_CategoryId_Strategy, pageIndex, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // The size is recorded before parsing so the catch block can tell whether this
                // page's items were already appended.
                int sizeBefore = sourceCms.size();
                try {
                    CmsNewsList cmsNewsList = JsonUtils.fromJson(data, CmsNewsList.class);
                    if (pageIndex == 1) {
                        sourceCms.clear();
                    }

                    sourceCms.addAll(cmsNewsList.getList());
                    adapter.update(sourceCms);
                    // Example: with a total count of 25 and 10 items per page, load-more stays
                    // enabled at 10 and 20 items and turns off once 25 have loaded.
                    if (cmsNewsList.getTotalCount() > sourceCms.size()) {// 还有更多数据
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }

                    // Resubscribing after the list changes adds quotes for products that appear on
                    // the new page.
                    subscribeQuote();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The page number is stepped back only if nothing was appended. If the failure
                    // came after addAll, for example in the adapter update or in subscribeQuote,
                    // the page counts as loaded and the next load-more asks for the following
                    // page.
                    if (pageIndex > 1 && sourceCms.size() == sizeBefore) {
                        pageIndex -= 1;
                    }
                } finally {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // Only the success path updates the empty text. onFailure leaves it as it was.
                if (sourceCms == null || sourceCms.size() <= 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // tick数据
        Disposable ddTickData = RxBus.getInstance().registertoObservableSticky("5005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                    }
                });
        bindSubscription(ddTickData);

        // Quote records on "5006" are delivered on the main thread because they lead to adapter
        // notifications. Each news row whose product matches the record's "CodeId" is redrawn, so
        // several rows about the same product all refresh.
        Disposable ddSignal = RxBus.getInstance().register("5006", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail itemDetail) throws Exception {
                        // 回包，刷新对应品种的新闻项
                        for (int i=0; i<sourceCms.size(); i++) {
                            CmsNewsBean cmsNewsBean = sourceCms.get(i);
                            int contractId = Integer.parseInt(cmsNewsBean.getProductId());
                            // Example: if rows 0 and 4 both have product id 12 and a record with
                            // CodeId 12 arrives, notifyItemChanged runs for positions 0 and 4.
                            if (itemDetail.getInt("CodeId") == contractId) {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
        bindSubscription(ddSignal);
    }
}
