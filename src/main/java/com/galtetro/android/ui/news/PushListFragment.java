/*
 * Loads one category of push messages page by page into a PushAdapter. Pull-to-refresh restarts at
 * page 1, and load-more asks for the next page. pageIndex and source are shared between the
 * listeners and the HTTP callbacks: the callbacks read pageIndex to decide whether to replace or
 * append, and step it back on failure. initLayoutView must run before initViewData, because the
 * category id and the adapter that the request uses are set there.
 */
package com.galtetro.android.ui.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galtetro.android.R;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.NewsBean;
import com.galtetro.android.http.bean.PushList;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.news.adapter.PushAdapter;

import java.util.ArrayList;
import java.util.List;

import www.com.library.app.PushMsgTabFragment;

/**
 * 行情推送列表
 */
public class PushListFragment extends PushMsgTabFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    public PushAdapter adapter;

    int categoryId;// 栏目Id
    /**
     * The 1-based number of the page most recently requested.
     */
    int pageIndex = 1;
    /**
     * Holds every item loaded so far across pages; the whole list is handed to adapter.update
     * after each successful page.
     */
    List<NewsBean> source = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_recommend;
    }

    @Override
    protected void initLayoutView() {
        // The fragment requires the arguments set by the activity that creates it. If the
        // "categoryId" key is missing, getInt yields 0.
        categoryId = getArguments().getInt("categoryId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PushAdapter(activity, categoryId);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getPushList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request is sent and is stepped back if
                // the request fails.
                pageIndex += 1;
                getPushList();
            }
        });
    }

    @Override
    protected void initViewData() {
        getPushList();
    }

    private void getPushList() {
        HttpService.getPushList(categoryId, pageIndex, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    PushList pushList = JsonUtils.fromJson(data, PushList.class);
                    // Page 1 replaces the list, so a pull-to-refresh drops items already shown;
                    // any later page is appended.
                    if (pageIndex == 1) {
                        source.clear();
                    }

                    int totalPage = pushList.getTotalPage();
                    source.addAll(pushList.getLists());
                    // Example: with totalPage 3, load-more stays enabled after pages 1 and 2 and
                    // is turned off once page 3 has loaded.
                    if (pageIndex >= totalPage) {// 已经加载完所有的数据
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    adapter.update(source);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error is handled like a network failure, so the next load-more
                    // retries the same page. Example: load-more raised pageIndex to 3 and parsing
                    // failed, so pageIndex goes back to 2. Page 1 is never stepped below 1.
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                } finally {
                    // Both indicators are finished because the callback cannot tell which gesture
                    // started the request, and the finally block stops them even when parsing
                    // failed.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                updateNoData();
            }

            @Override
            public void onFailure(String code, String msg) {
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                updateNoData();
            }
        });
    }

    private void updateNoData() {
        // The empty text is also shown after a failed first load, since source is still empty
        // then.
        if (source == null || source.size() <= 0) {
            tvNoData.setVisibility(View.VISIBLE);
            // The refresh layout stays visible so pull-to-refresh can still be used while the
            // empty view is shown.
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

}
