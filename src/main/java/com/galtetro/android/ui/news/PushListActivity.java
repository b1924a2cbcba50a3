/*
 * Shows push messages in three tabs, each one a PushListFragment that is told which category to
 * load through a "categoryId" argument, above a banner asking the user to allow notifications. The
 * banner's visibility is recomputed on every resume from the system's notification switch, so it
 * updates when the user comes back from settings. Tapping the banner opens this app's notification
 * settings page. If that launch throws, the general app details page opens instead.
 */
package com.galtetro.android.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

import www.com.library.view.BtnClickListener;

public class PushListActivity extends BaseActivity {

    @BindView(R.id.ll_notification)
    LinearLayout llNotification;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The three pages are created once in initViewData and kept both here and in tabFragmentList;
     * the pager adapter picks from the list by position.
     */
    PushListFragment fragment1;
    PushListFragment fragment2;
    PushListFragment fragment3;
    private List<Fragment> tabFragmentList = new ArrayList<>();
    /**
     * Titles are indexed the same way as tabFragmentList, so getPageTitle(position) names the
     * fragment that getItem(position) returns.
     */
    private String[] tabs = new String[3];

    @Override
    protected int getLayoutView() {
        return R.layout.activity_push_list;
    }

    @Override
    protected void initLayoutView() {
        mTitleBar.setAppTitle("行情推送");
        mTitleBar.setLeftResource(R.string.btn_back);

        mTitleBar.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int which) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on each resume rather than once at creation, so the banner hides after
        // the user turns notifications on in settings and returns.
        checkNotifySetting();
    }

    @Override
    protected void initViewData() {
        tabs[0] = "行情提醒";
        tabs[1] = "精选策略";
        tabs[2] = "交易机会";

        tab.removeAllTabs();
        tab.addTab(tab.newTab().setText(tabs[0]));
        tab.addTab(tab.newTab().setText(tabs[1]));
        tab.addTab(tab.newTab().setText(tabs[2]));

        fragment1 = new PushListFragment();
        Bundle bundle1 = new Bundle();
        // Each page gets a different category id, which PushListFragment reads back and passes on
        // to its request and its adapter.
        bundle1.putInt("categoryId", 1046);
        fragment1.setArguments(bundle1);

        fragment2 = new PushListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("categoryId", 1047);
        fragment2.setArguments(bundle2);

        fragment3 = new PushListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("categoryId", 1048);
        fragment3.setArguments(bundle3);

        // The list is cleared before it is filled, so a repeated initViewData still leaves three
        // entries rather than six.
        tabFragmentList.clear();
        tabFragmentList.add(fragment1);
        tabFragmentList.add(fragment2);
        tabFragmentList.add(fragment3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    // FragmentPagerAdapter calls getItem only when no fragment is already stored
                    // for a position. With three pages and an offscreen limit of 3, all three are
                    // created when the pager is set up, so all three events are sent on opening
                    // rather than on each swipe.
                    UmengUtils.event("MarketNews_Reminder");
                } else if (i == 1) {
                    UmengUtils.event("MarketNews_Featured");
                } else if (i == 2) {
                    UmengUtils.event("MarketNews_TradeChance");
                }
                return tabFragmentList.get(i);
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
        // A limit of 3 covers both neighbours of any page, so no page is torn down and reloaded
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // Passing false stops the TabLayout from repopulating itself when the adapter's contents
        // change later.
        tab.setupWithViewPager(viewPager, false);
    }

    private void checkNotifySetting() {
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isOpened) {
            llNotification.setVisibility(View.GONE);
        } else {
            llNotification.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_notification})
    void goNotificationSetting(View view) {
        // The event is logged on every tap, before either settings intent is tried.
        UmengUtils.event("MarketNews_AllowNotification");
        try {
            Intent intent = new Intent();
            //打开本应用的通知设置页面
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);

            //旧版系统使用的参数
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            //失败时改为打开应用详情页
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            llNotification.setVisibility(View.GONE);

        }
    }

}
