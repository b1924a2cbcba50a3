/*
 * Shows the trade screen's extra options as a vertical list with dividers. initLayoutView binds
 * the RecyclerView and sets its layout manager and divider. initViewData then loads the rows from
 * ConfigTypesDeal and attaches an adapter whose clicks open the history record screen. Binding
 * must therefore happen before the data is loaded.
 */
package com.galtetro.android.ui.positions;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.ConfigTypesDeal;
import com.galtetro.android.ui.SimpleItemAdapter;

import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.RecyclerClickListener;

public class MoreFragment extends PushMsgTabFragment {

    private DataItemResult mItemData = null;

    private SimpleItemAdapter mAdapter;

    private ConfigTypesDeal mTypeDeal;


    @BindView(R.id.list_view)
    protected RecyclerView mListView;

    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_trade_more;
    }

    @Override
    protected void initLayoutView() {

        // mRootView must already be inflated here; mListView stays null until this call returns.
        ButterKnife.bind(this,mRootView);

        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 给RecyclerView设置布局管理器
        mListView.setLayoutManager(layoutManager);
        //设置分割线
        mListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void initViewData() {
        mTypeDeal = new ConfigTypesDeal();
        mItemData = mTypeDeal.getMoreTypeList();
        // The click ignores pos and data, so every row, whatever its position, opens the same
        // history record screen.
        mAdapter = new SimpleItemAdapter(getActivity(), mItemData, new RecyclerClickListener() {
            @Override
            public void onClick(int pos, DataItemDetail data) {
                ActivityManager.goHistoryRecord(getActivity());
            }
        });

        mListView.setAdapter(mAdapter);
    }
}
