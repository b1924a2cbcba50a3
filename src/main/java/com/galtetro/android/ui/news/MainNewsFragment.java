/*
 * Hosts five news pages in a ViewPager linked to a TabLayout. initViewData creates the page
 * fragments and titles, and pairs them by index through an adapter that also logs an analytics
 * event per position. The focus-news page is kept in a public field so other code can reach it.
 */
package com.galtetro.android.ui.news;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galtetro.android.R;
import com.galtetro.android.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

import www.com.library.app.PushMsgTabFragment;

public class MainNewsFragment extends PushMsgTabFragment {
	@BindView(R.id.tab) TabLayout tab;
	@BindView(R.id.view_pager) ViewPager viewPager;

	NewsRecommendFragment mDMImportantFragment;
	FastNewsFragment mDMFastNewsFragment;
	FinacialCalendarFragment mDMFinacialCalendarFragment;
	StrategyNewsFragment mStrategyNewsFragment;
	public FocusNewsFragment mFocusNewsFragment;

	private List<Fragment> tabFragmentList = new ArrayList<>();
	/**
	 * Titles by page position. This must stay in the same order as tabFragmentList, because
	 * getPageTitle and getItem share the index.
	 */
	private String[] tabs = new String[5];

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_main_news;
	}

	@Override
	protected void initLayoutView() {
		// tab and viewPager stay null until this bind runs, and initViewData uses both.
		ButterKnife.bind(this, mRootView);
	}

	@Override
	protected void initViewData() {
		tabs[0] = "推荐";
		tabs[1] = "要闻";
		tabs[2] = "7x24";
		tabs[3] = "策略";
		tabs[4] = "日历";

		// Clearing first keeps a repeated initViewData from stacking duplicate tabs.
		tab.removeAllTabs();
		tab.addTab(tab.newTab().setText(tabs[0]));
		tab.addTab(tab.newTab().setText(tabs[1]));
		tab.addTab(tab.newTab().setText(tabs[2]));
		tab.addTab(tab.newTab().setText(tabs[3]));
		tab.addTab(tab.newTab().setText(tabs[4]));

		// A zero height hides the selected-tab underline.
		tab.setSelectedTabIndicatorHeight(0);

		mDMImportantFragment = new NewsRecommendFragment();
		mDMFastNewsFragment = new FastNewsFragment();
		mDMFinacialCalendarFragment = new FinacialCalendarFragment();
		mStrategyNewsFragment = new StrategyNewsFragment();
		mFocusNewsFragment = new FocusNewsFragment();
		// Cleared so a repeated init does not grow the list past the five titles, which would
		// index past tabs in getPageTitle.
		tabFragmentList.clear();
		tabFragmentList.add(mDMImportantFragment);
		// The focus-news page sits at position 1, matching tabs[1] and the News_News event.
		tabFragmentList.add(mFocusNewsFragment);
		tabFragmentList.add(mDMFastNewsFragment);
		tabFragmentList.add(mStrategyNewsFragment);
		tabFragmentList.add(mDMFinacialCalendarFragment);

		viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				if (position == 0){
					UmengUtils.event("News_Recommend");
				} else if(position == 1) {
					UmengUtils.event("News_News");
				} else if(position == 2) {
					UmengUtils.event("News_7x24");
				} else if(position == 3) {
					UmengUtils.event("News_Strategy");
				} else if(position == 4) {
					UmengUtils.event("News_Calendar");
				}

				return tabFragmentList.get(position);
			}

			@Override
			public int getCount() {
				return tabFragmentList.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return tabs[position];
			}
		});
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		// Tab titles are then taken from getPageTitle. Passing false means the tabs are not
		// rebuilt when the adapter's data changes.
		tab.setupWithViewPager(viewPager, false);

	}
}
