/*
 * Shows a paged news list filtered by a horizontal strip of categories. getCataData builds the
 * categories from CMS config during layout setup. Choosing a category, pulling to refresh and
 * loading more all share pageIndex and currentCata, and each then calls getFocusNews. getFocusNews
 * fetches one page and either replaces source (page 1) or appends to it. The prev/next arrows
 * scroll the strip to its first or last item.
 */
package com.galtetro.android.ui.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.CmsConfig;
import com.galtetro.android.http.bean.FocusNewsCatList;
import com.galtetro.android.http.bean.FocusNewsList;
import com.galtetro.android.http.bean.NewsBean;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.news.adapter.FocusNewsAdapter;
import com.galtetro.android.ui.news.adapter.FoucsCataAdapter;
import com.galtetro.android.utils.ToastUtils;
import com.galtetro.android.utils.UmengUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.com.library.app.PushMsgTabFragment;

public class FocusNewsFragment extends PushMsgTabFragment {
    /**
     * 1-based page of the latest request. Refresh and category selection reset it to 1, load-more
     * raises it before the request, and a failed later page lowers it again.
     */
    int pageIndex = 1;
    public FocusNewsAdapter adapter;
    public FoucsCataAdapter cataAdapter;

    @BindView(R.id.recycler_cata) RecyclerView recyclerCate;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_cata_prev) ImageView ivCataPrev;
    @BindView(R.id.iv_cata_next) ImageView ivCataNext;
    @BindView(R.id.tv_no_data) TextView tvNoData;

    /**
     * Items gathered across pages. The whole list is handed to the adapter on each successful
     * parse.
     */
    List<NewsBean> source = new ArrayList<>();
    List<FocusNewsCatList.NewsCata> cataList = new ArrayList<>();
    /**
     * Empty until a category is selected, so a refresh before any selection requests with an empty
     * id.
     */
    String currentCata = "";

    CmsConfig.NewsBean.NewsProductType featured_product_type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_focus;
    }

    @Override
    protected void initViewData() {
    }

    @Override
    protected void initLayoutView() {
        // The category strip scrolls sideways; onPrev and onNext move it to its ends.
        recyclerCate.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        cataAdapter = new FoucsCataAdapter(activity, new FoucsCataAdapter.OnCataSelectListener() {
            @Override
            public void onSelect(String currentCata) {
                // Page 1 makes the reply replace source instead of appending to it.
                pageIndex = 1;
                FocusNewsFragment.this.currentCata = currentCata;
                // Stops any running refresh or load-more indicator, since the category switch
                // starts its own request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                getFocusNews(currentCata);
            }
        });
        recyclerCate.setAdapter(cataAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FocusNewsAdapter(activity);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getFocusNews(currentCata);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 shown, load-more requests page 3; if that fails or returns
                // a non-200 code, pageIndex goes back to 2.
                pageIndex ++;
                getFocusNews(currentCata);
            }
        });
        getCataData();

    }

    /**
     * Rebuilds cataList from scratch and pushes it to the strip adapter. Each comma-separated
     * product type becomes one category, and its display name is looked up in the featured type
     * map.
     */
    public void getCataData() {
        cataList.clear();
        try {
            // the last featured type that is active and matches the account type wins
            String featured_product_types = "";
            List<CmsConfig.NewsBean.NewsProductType> typeList = CmsManager.getInstance().cmsConfig.getNews().getFeatured_product_type();
            for (CmsConfig.NewsBean.NewsProductType type : typeList){
                if (CmsManager.getInstance().isTimeOK(type.getPublishDate(), type.getEndDate()) && type.getLogin_type().contains(GTConfig.instance().getAccountTypeStr())){
                    featured_product_types = type.getProduct_type();
                }
            }
            // Ids missing from the map get a null name.
            HashMap<String, String> map = CmsManager.getInstance().cmsConfig.getNews().getFeatured_product_type_map();
            // When no type matched, no categories are added and the strip is emptied.
            if (!TextUtils.isEmpty(featured_product_types)) {
                // Example: a product type of "a,b" yields two categories with ids a and b, in that
                // order.
                String[] strArr = featured_product_types.split(",");
                for (String str : strArr){
                    FocusNewsCatList.NewsCata bean = new FocusNewsCatList.NewsCata();
                    bean.setId(str);
                    bean.setName(map.get(str));
                    cataList.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the strip is updated even after an exception.
        cataAdapter.update(cataList);
    }

    public void getFocusNews(String catId) {
        // The analytics event name carries the category id.
        UmengUtils.event("News_News_"+catId);
        HttpService.getFocusNews(catId, pageIndex, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Cleared once a 200 reply arrives, so a refresh or category switch never mixes
                    // old and new items.
                    FocusNewsList list = JsonUtils.fromJson(json, FocusNewsList.class);
                    // A non-200 reply leaves source as it was, rolls back a load-more page and
                    // shows the server message. The adapter is still refreshed below.
                    if (list.getCode() == 200) {
                        if (pageIndex == 1) {
                            source.clear();
                        }
                        source.addAll(list.getData().getLists());
                    } else {
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtils.showShort(list.getMsg());
                    }
                    adapter.update(source);
                } catch (JsonErrorException e) {
                    e.printStackTrace();
                } finally {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // With no items the refresh layout stays visible, so pull-to-refresh can retry.
                if ((source == null) || (source.size() <= 0)) {
                    tvNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                    // Same rollback as a non-200 reply, without a toast. Page 1 is never lowered,
                    // so pageIndex stays at least 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if ((source == null) || (source.size() <= 0)) {
                        tvNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        tvNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
            }

        });
    }

    @OnClick(R.id.iv_cata_prev)
    void onPrev(View view){
        // The guard skips scrolling when there are no categories, which would otherwise be a
        // scroll to position -1 in onNext.
        if(cataList != null && cataList.size()>0) {
            recyclerCate.smoothScrollToPosition(0);
        }
    }
    @OnClick(R.id.iv_cata_next)
    void onNext(View view){
        if(cataList != null && cataList.size()>0) {
            // The last index, e.g. 3 for four categories.
            recyclerCate.smoothScrollToPosition(cataList.size()-1);
        }
    }
}
