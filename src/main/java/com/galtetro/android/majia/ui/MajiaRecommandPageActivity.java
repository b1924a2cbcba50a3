/*
 * Lists the items of one info page. initLayoutView attaches an empty adapter to the bound
 * RecyclerView. initViewData reads the InfoPageEnum passed under the "page" extra, asks the
 * presenter for that page's items and adds them all to the adapter. The adapter must exist before
 * initViewData runs.
 */
package com.galtetro.android.majia.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.common.adapter.MajiaRecommandPageAdapter;
import com.galtetro.android.majia.ui.common.base.MajiaBaseActivity;
import com.galtetro.android.majia.ui.common.enums.InfoPageEnum;
import com.galtetro.android.majia.ui.presenter.MajiaPagePresenter;

import java.util.List;

public class MajiaRecommandPageActivity extends MajiaBaseActivity<MajiaPagePresenter> {

    RecyclerView rl_page_items;
    private MajiaRecommandPageAdapter majiaRecommandPageAdapter;
    @Override
    protected int getLayoutView() {
        return R.layout.majia_activity_page;
    }

    @Override
    protected void initLayoutView() {
        majiaRecommandPageAdapter = new MajiaRecommandPageAdapter();
        rl_page_items.setAdapter(majiaRecommandPageAdapter);
    }

    @Override
    protected void initViewData() {
        MajiaPagePresenter majiaPagePresenter = this.presenter;
        // getSerializableExtra returns null when the extra is absent, and that null goes straight
        // to the presenter.
        InfoPageEnum ipe = (InfoPageEnum) this.getIntent().getSerializableExtra("page");
        List majiaRecommandPageList= majiaPagePresenter.getInfoPageItemData(ipe);
        // The size log dereferences the list, so the presenter must return a non-null list.
        Log.i("PageTest","items:"+majiaRecommandPageList.size());
        majiaRecommandPageAdapter.addAllItems(majiaRecommandPageList);
    }
    public void onBack(){
        this.finish();
    }
}
