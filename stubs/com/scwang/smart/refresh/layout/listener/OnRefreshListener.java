// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout.listener.OnRefreshListener): a refresh began.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
