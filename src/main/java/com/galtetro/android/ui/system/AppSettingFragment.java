/*
 * Builds a two-level settings list that stays fully expanded, and the tag passed to newInstance
 * picks its content. newInstance stores the tag and the title as arguments, and onCreate reads
 * them back. initLayoutView binds the views and stops groups from collapsing. initViewData asks
 * ConfigSettingDeal for the groups and the child lists, installs a new adapter and expands every
 * group. refreshData simply reruns initViewData.
 */
package com.galtetro.android.ui.system;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;

import java.util.ArrayList;

import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemResult;

public class AppSettingFragment extends PushMsgTabFragment {

    /**
     * Package-private so the generated binder can assign it.
     */
    ExpandableListView listView;
    private ArrayList<DataItemResult> mResult;
    private DataItemResult mGroupData;
    private SystemSettingAdapter mAdapter;
    private String mListTag;
    private String mTitle;
    private ConfigSettingDeal mSettingDeal;

    public static AppSettingFragment newInstance(String listTag, String title) {
        AppSettingFragment fragment = new AppSettingFragment();
        Bundle args = new Bundle();
        // The keys "mTag" and "mTitle" must match the ones onCreate reads.
        args.putString("mTag", listTag);
        args.putString("mTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mListTag = getArguments().getString("mTag");
            mTitle = getArguments().getString("mTitle");
        }
    }

    @Override
    protected void initLayoutView() {
        // The view binding must happen before listView is used here or in initViewData.
        ButterKnife.bind(this, mRootView);
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The comment says that returning true means the system does no further handling:
                // the click is consumed, so the groups can never be collapsed.
                return true; // 返回true表示系统将不再处理
            }
        });
    }

    @Override
    protected void initViewData() {
        mSettingDeal = new ConfigSettingDeal();
        // A new DataItemResult is passed to the chosen builder to receive the group entries; its
        // count then decides how many groups get expanded.
        mGroupData = new DataItemResult();
        // Tags are compared in order, and any tag not listed falls through to the general settings
        // list in the final else.
        if (mListTag.equals(ConfigType.LANGUAGE_TAG)) {
            mResult = mSettingDeal.getLanguageList(mGroupData);
        } else if (mListTag.equals(ConfigType.ZONE_TAG)) {
            mResult = mSettingDeal.getZoneTypeList(mGroupData);
        } else if (mListTag.equals(ConfigType.COLOR_TAG)) {
            mResult = mSettingDeal.getColorList(mGroupData);
        } else if (mListTag.equals(ConfigType.SOUND_SETTING_TAG)) {
            mResult = mSettingDeal.getSoundList(mGroupData);
        } else if (mListTag.equals(ConfigType.ABOUT_US_TAG)) {
            mResult = mSettingDeal.getAboutUsList(mGroupData);
        } else if (mListTag.equals(ConfigType.CUSTOM_SERVICE_TAG)) {
            mResult = mSettingDeal.getContactUsList(mGroupData);
        } else {
            mResult = mSettingDeal.getSettingList(mGroupData);
        }

        // Each call builds a new adapter that replaces the old one, so a refresh discards any
        // earlier adapter state.
        mAdapter = new SystemSettingAdapter(mGroupData, mResult, getActivity(), mSettingDeal);
        listView.setAdapter(mAdapter);
        // Expands every group index from 0 up to the count minus one; with 3 groups, groups 0, 1
        // and 2 are expanded.
        for (int i = 0; i < mGroupData.getDataCount(); i++) {
            listView.expandGroup(i);
        }
        // Called after setAdapter, and it gives the adapter the list view and the title.
        mAdapter.setListView(listView, mTitle);
    }

    public void refreshData() {
        // A full rebuild: it makes a new ConfigSettingDeal, new data and a new adapter.
        initViewData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_setting;
    }
}
