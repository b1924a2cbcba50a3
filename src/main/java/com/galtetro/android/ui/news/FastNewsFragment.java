/*
 * A tab fragment that shows a paged fast-news list in a RecyclerView under a pull-to-refresh
 * layout. maxtTime serves as a paging cursor: it is empty for the first page, and after each
 * non-empty page it holds the add time of that page's last item, which the next request sends.
 * Refresh resets the cursor, and the accumulated list is cleared when the reply arrives; load-more
 * keeps both and appends. Both success and failure stop the refresh and load-more indicators and
 * show the no-data label only while nothing is loaded.
 */
package com.galtetro.android.ui.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galtetro.android.R;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.FastNewsBean;
import com.galtetro.android.http.bean.FastNewsList;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.news.adapter.FastNewsAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import www.com.library.app.PushMsgTabFragment;

public class FastNewsFragment extends PushMsgTabFragment {
    private static final String TAG = "FastNewsFragment";
    /**
     * Paging cursor sent to getNewsFast; an empty string requests the first page.
     */
    String maxtTime = "";
    public FastNewsAdapter adapter;
    /**
     * Every item loaded since the last refresh; passed whole to the adapter after each page.
     */
    List<FastNewsBean> source = new ArrayList<>();


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_recommend;
    }

    @Override
    protected void initLayoutView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FastNewsAdapter(activity);
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the cursor is what turns this request into a fresh first page.
                maxtTime = "";
                initViewData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Keeps the current cursor, so the reply is appended to what is already shown.
                initViewData();
            }
        });
    }

    @Override
    protected void initViewData() {
        HttpService.getNewsFast(maxtTime, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String respData) {
                try {
                    FastNewsList fastNewsList = JsonUtils.fromJson(respData, FastNewsList.class);
                    // Checked before the cursor moves below, so only a first-page reply clears old
                    // items; a successful but empty first page therefore empties the list, while a
                    // failed refresh keeps it.
                    if (TextUtils.isEmpty(maxtTime)) source.clear();

                    List<FastNewsBean> list = fastNewsList.getData().getLists();
                    if (list != null && list.size() > 0) {
                        // If a later page comes back empty, the cursor stays unchanged and the
                        // next load-more sends the same request.
                        maxtTime = list.get(list.size() - 1).getAddtime();
                        source.addAll(list);
                        // The adapter receives the same list instance each time, now holding every
                        // page loaded so far.
                        adapter.update(source);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both indicators are ended in finally, since either gesture may have started
                    // the request and parsing may throw.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }


                // The no-data view shows only when nothing at all has loaded; the feed stays so
                // pull-to-refresh can retry.
                if (source != null && source.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Failure keeps the loaded items and the cursor, so another load-more retries the
                // same page.
                if (source != null && source.size() > 0) {
                    tvNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
