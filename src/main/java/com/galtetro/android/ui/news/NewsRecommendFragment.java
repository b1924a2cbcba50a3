/*
 * Shows a recommended-news list that mixes paged regular news with one page of CMS items from the
 * recommend category, all through one adapter. initViewData and pull-to-refresh issue both
 * requests, while load-more only advances pageIndex and fetches the next regular page. Each
 * response rewrites its own list and passes both lists to adapter.update. updateNoData shows the
 * empty text only when both lists are empty. pageIndex is shared by requests and callbacks, and it
 * is stepped back when a later page fails so the next load-more retries that page.
 */
package com.galtetro.android.ui.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galtetro.android.http.bean.NewsBean;
import com.galtetro.android.http.bean.NewsList;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.news.adapter.NewsRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

import www.com.library.app.PushMsgTabFragment;

/**
 * 新闻-推荐
 */

public class NewsRecommendFragment extends PushMsgTabFragment {

    RecyclerView mRecyclerView;
    SmartRefreshLayout refreshLayout;
    TextView tvNoData;

    public NewsRecommendAdapter adapter;

    /**
     * 1-based number of the regular page last requested; page 1 replaces the list, and higher
     * pages append to it.
     */
    int pageIndex = 1;

    /**
     * Regular items accumulate across pages while CMS items are replaced wholesale; every update
     * hands both lists to the adapter together.
     */
    List<NewsBean> source = new ArrayList<>();
    List<CmsNewsBean> sourceCms = new ArrayList<>();

    @Override
    protected void initLayoutView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewsRecommendAdapter(activity);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout. setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next regular response clear the list before adding; the
                // CMS list is fetched again too.
                pageIndex = 1;
                getCmsNews();
                getRecomendNews();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request is sent; the callbacks read the field when the
                // response arrives, not the value at send time.
                pageIndex++;
                getRecomendNews();
            }
        });

    }

    private void getRecomendNews() {
        HttpService.getNewsRecommend(pageIndex, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String response) {
                try {
                    NewsList bean = JsonUtils.fromJson(response, NewsList.class);
                    if (pageIndex == 1) {
                        source.clear();
                    }
                    // Load-more is disabled once the accumulated count reaches the server's total,
                    // e.g. with a total of "45", holding 40 keeps it on, and a page adding 5 more
                    // turns it off.
                    int totalCount = Integer.parseInt(bean.getData().getTotal_count());
                    source.addAll(bean.getData().getLists());
                    if (source.size() >= totalCount) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.update(source,sourceCms);
                } catch (Exception e) {
                    // Any parse or data error, such as null data or a non-numeric total, rolls the
                    // page back so the same page is asked for again; page 1 is never decremented.
                    e.printStackTrace();
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                } finally {
                    // Both indicators are stopped whether or not parsing succeeded, so neither
                    // spinner is left running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                updateNoData();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                updateNoData();
            }

        });
    }


    //获取CMS推荐分类新闻
    private void getCmsNews() {
        // Always fetches page 1 of the recommend category; the result replaces the CMS list rather
        // than appending to it.
        HttpService.getCmsNewsList(GTConfig.News_CategoryId_Recommend,1, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String response) {
                try {
                    CmsNewsList bean = JsonUtils.fromJson(response, CmsNewsList.class);
                    sourceCms.clear();
                    sourceCms.addAll(bean.getList());
                    adapter.update(source,sourceCms);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    refreshLayout.finishRefresh();
                }
                updateNoData();
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                updateNoData();
            }

        });
    }

    private void updateNoData() {
        // The empty text appears only when both lists are empty; the refresh layout is made
        // visible in both branches so pull-to-refresh stays reachable.
        if ((source == null||source.size()<=0) && (sourceCms==null||sourceCms.size()<=0)) {
            tvNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViewData() {
        // The first load requests the first regular page and the CMS items together.
        getRecomendNews();
        getCmsNews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_recommend;
    }
}
