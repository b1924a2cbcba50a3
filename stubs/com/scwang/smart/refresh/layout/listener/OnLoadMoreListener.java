// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.listener.OnLoadMoreListener): a load-more began.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
