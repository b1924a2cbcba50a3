/*
 * Supplies fragments and tab titles to a ViewPager from two parallel lists indexed by the same
 * position. It also fires a one-time callback once the pager finishes its first update. The titles
 * list needs an entry for every fragment position, since getPageTitle reads it with no bounds
 * check.
 */
package com.galtetro.android.ui.newui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * @Description: Fragment适配器
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class FragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> mFragmets;
    private ArrayList<String> titles;
    private AdapterListener adapterListener;
    private boolean instantiated;

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> mFragmets, ArrayList<String> titles) {
        super(fm);
        this.mFragmets = mFragmets;
        this.titles = titles;
        this.instantiated = false;
    }

    // Replaces both lists and asks the pager to refresh. The instantiated flag is not reset, so
    // the listener does not fire again after a swap.
    public void setFragmets(ArrayList<Fragment> mFragmets, ArrayList<String> titles) {
        this.mFragmets = mFragmets;
        this.titles = titles;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return mFragmets.get(position);
    }

    // finishUpdate runs after the pager completes a batch of page changes. The flag limits the
    // callback to the first such batch. If no listener is set by then, the flag is still set and
    // that notice is not repeated.
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (!instantiated) {
            instantiated = true;
            if (adapterListener != null) {
                adapterListener.onAdapterInstantiated();
            }
        }
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list alone; null gives zero pages.
        return mFragmets == null ? 0 : mFragmets.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public void setAdapterInstantiatedListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface AdapterListener {
        void onAdapterInstantiated();
    }
}
