/*
 * One tab page of the home screen. newInstance stores a HomeTab in the fragment's arguments, and
 * initLayoutView attaches an empty adapter to the bound list. initViewData then reads the tab back
 * and loads that tab's items from the presenter.
 */
package com.galtetro.android.majia.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.common.adapter.MajiaHomeTabAdapter;
import com.galtetro.android.majia.ui.common.base.MajiaBaseFragment;
import com.galtetro.android.majia.ui.common.enums.HomeTab;
import com.galtetro.android.majia.ui.presenter.MajiaMainPresenter;

public class MajiaHomeTabFragment extends MajiaBaseFragment<MajiaMainPresenter> {
    @BindView(R.id.rl_root)
    RecyclerView rl_root;
    private MajiaHomeTabAdapter adapter;

    /**
     * The tab travels in the arguments Bundle, which Android keeps when it recreates the fragment,
     * unlike a plain field.
     */
    public static MajiaHomeTabFragment newInstance(HomeTab tab) {
        Bundle args = new Bundle();
        MajiaHomeTabFragment fragment = new MajiaHomeTabFragment();
        args.putSerializable("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLayoutView() {
        adapter = new MajiaHomeTabAdapter();
        rl_root.setAdapter(adapter);
    }

    @Override
    protected void initViewData() {
        // Only instances made by newInstance carry the "tab" key. One created through the bare
        // constructor has null arguments and throws a NullPointerException here.
        HomeTab tab = (HomeTab) getArguments().getSerializable("tab");
        adapter.addAllItems(presenter.getTabDatItems(tab));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.majia_fragment_home_tab;
    }
}
