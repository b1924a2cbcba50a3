/*
 * Serves the main screen its data: the banner images come from a fixed list built here, and the
 * tab content is fetched from the shared MajiaDataModel singleton, keyed by the HomeTab value.
 */
package com.galtetro.android.majia.ui.presenter;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.common.adapter.item.BannerItem;
import com.galtetro.android.majia.ui.common.adapter.item.HomeTabItem;
import com.galtetro.android.majia.ui.common.base.MajiaBasePresenter;
import com.galtetro.android.majia.ui.common.data.MajiaDataModel;
import com.galtetro.android.majia.ui.common.enums.HomeTab;

import java.util.ArrayList;
import java.util.List;

public class MajiaMainPresenter extends MajiaBasePresenter {

    private final MajiaDataModel model = MajiaDataModel.GetInstance();

    /**
     * Builds a new list on every call holding three local image resources in display order, so a
     * caller can change the returned list without affecting later calls.
     */
    public List<BannerItem> getBannerData() {
        List<BannerItem> mDatas = new ArrayList<>();
        mDatas.add(new BannerItem(R.mipmap.slider_banner1));
        mDatas.add(new BannerItem(R.mipmap.slider_banner2));
        mDatas.add(new BannerItem(R.mipmap.slider_banner3));
        return mDatas;
    }

    public List<HomeTabItem> getTabDatItems(HomeTab tab) {
        return model.getDataItems(tab);
    }

}
