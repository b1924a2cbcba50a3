/*
 * Hosts a MainNewsFragment as the whole content of a plain activity. The title bar gets a title
 * and a back label but is then hidden, and the fragment is created and shown once during layout
 * setup.
 */
package com.galtetro.android.ui.news;

import android.view.View;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.ui.BaseActivity;

public class NewsListActivity extends BaseActivity {

    private MainNewsFragment mFragment = null;

    @Override
    protected void initLayoutView() {
        mTitleBar.setAppTitle(AppMain.getAppString(R.string.main_menu_item_new));
        mTitleBar.setLeftResource(R.string.btn_back);
        mTitleBar.setVisibility(View.GONE);
        mFragment = new MainNewsFragment();
        showFragment(mFragment);
    }

    @Override
    protected void initViewData() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_bulletin_list;
    }

}
