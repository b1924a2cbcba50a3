/*
 * Shows the news list for one product inside a parent that sizes it by height. initLayoutView
 * reads the product id and sets up a non-scrolling list, and initViewData uses that id and adapter
 * to request the product's news through HttpService, so it needs initLayoutView to have run first.
 * On a non-empty result the list is sized to 57 dp per row; on an empty result or failure the
 * no-data text is shown instead. The chosen height is stored in fHeight and sent to the
 * OnFragmentSizeChange listener when one is set.
 */
package com.galtetro.android.ui.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtetro.android.R;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.FocusNewsList;
import com.galtetro.android.http.bean.NewsBean;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.news.adapter.SymbolNewsAdapter;
import com.galtetro.android.utils.DisplayUtils;
import com.galtetro.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import www.com.library.app.PushMsgTabFragment;

public class SymbolNewsFragment extends PushMsgTabFragment {
    private static final String TAG = "SymbolNewsFragment";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    public SymbolNewsAdapter adapter;
    int pid;
    String maxtTime = "";
    /**
     * Last height reported to the listener in pixels; it stays 0 until a response arrives while a
     * listener is set.
     */
    public int fHeight = 0;
    /**
     * Shared between the response callback and the adapter: it is refilled on each successful
     * parse and handed to adapter.update.
     */
    List<NewsBean> source = new ArrayList<>();
    OnFragmentSizeChange mChangeListener;

    @Override
    protected void initLayoutView() {
        // getArguments() must be non-null; a bundle without "uiCode" yields 0, which is then sent
        // as the product id.
        pid = getArguments().getInt("uiCode");

        // Vertical scrolling is turned off, so rows past the view's height cannot be reached by
        // scrolling; initViewData instead sets the height from the row count.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new SymbolNewsAdapter(activity);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_symbol;
    }

    @Override
    protected void initViewData() {

        HttpService.getNewsByPid(String.valueOf(pid), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    FocusNewsList bean = JsonUtils.fromJson(result, FocusNewsList.class);
                    // The list is cleared before the code check, so a non-200 response empties the
                    // shown list and then shows the server message.
                    source.clear();
                    if (bean.getCode() == 200) {
                        source.addAll(bean.getData().getLists());
                    } else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                    adapter.update(source);
                    ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
                    // The height is the row count times 57 dp in pixels, so 4 rows give four times
                    // dp2px2(activity, 57) and an empty list gives 0.
                    params.height = DisplayUtils.dp2px2(activity, 57) * source.size();
                    mRecyclerView.setLayoutParams(params);
                } catch (JsonErrorException e) {
                    e.printStackTrace();
                } finally {
                    // This runs even when parsing throws; fromJson fails before source is cleared,
                    // so a parse failure keeps the previous rows and the visibility follows them.
                    if (source != null && source.size() > 0) {
                        tvNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (mChangeListener != null) {
                            // The reported height uses 57 dp per row, so 3 rows report 171 dp in
                            // pixels. fHeight only changes when a listener is set.
                            fHeight = DisplayUtils.dp2px2(activity, 57) * source.size();
                            mChangeListener.onSizeChange(fHeight);
                        }
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        if (mChangeListener != null) {
                            // For an empty list the reported height is a fixed 200 dp in pixels,
                            // leaving room for the no-data text.
                            fHeight = DisplayUtils.dp2px2(activity, 200);
                            mChangeListener.onSizeChange(fHeight);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Mirrors the empty branch of onSuccess but leaves source and the adapter as they
                // were, so earlier rows stay in the hidden list.
                tvNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                if (mChangeListener != null) {
                    fHeight = DisplayUtils.dp2px2(activity, 200);
                    mChangeListener.onSizeChange(fHeight);
                }
            }
        });
    }

    public int getFragmentHeight() {
        return fHeight;
    }

    /**
     * A listener set after the response arrives gets no callback for it, and fHeight is only
     * updated while a listener is set.
     */
    public void setOnFragmentSizeChange(OnFragmentSizeChange mChangeListener) {
        this.mChangeListener = mChangeListener;
    }

    public interface OnFragmentSizeChange {
        void onSizeChange(int height);
    }
}
