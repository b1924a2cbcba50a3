/*
 * Supplies tab fragments for a pager from a DataItemResult list. The page count and each tab's
 * title come from the list items, while creating each fragment is handed to the listener along
 * with the item's type string and position. As a FragmentStatePagerAdapter it can drop fragments
 * that are off screen and call getItem again later, so the listener can be asked more than once
 * for the same position.
 */
package com.galtetro.android.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galtetro.android.model.ConfigType;

import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemResult;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private DataItemResult mTabTitles;
    private ShowFragmentListener mListener;
    public ViewPagerAdapter(FragmentManager fm, DataItemResult tabTitles, final ShowFragmentListener listener) {
        super(fm);
        mTabTitles = tabTitles;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mTabTitles == null ? 0 : mTabTitles.getDataCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions give an empty title instead of reading an item.
        if(position < 0 || position >= mTabTitles.getDataCount()) return "";
        return mTabTitles.getItem(position).getString(ConfigType.CONFIG_TYPE_TITLE_TAG);
    }

    @Override
    public PushMsgTabFragment getItem(int position) {
        // The item's type string, not the adapter, decides which fragment the listener builds.
        final String type = mTabTitles.getItem(position).getString(ConfigType.CONFIG_TYPE_TYPE_TAG);
        return mListener.showFragment(type, position);
    }

    public interface ShowFragmentListener {
        PushMsgTabFragment showFragment(String type, int position);
    }

}
