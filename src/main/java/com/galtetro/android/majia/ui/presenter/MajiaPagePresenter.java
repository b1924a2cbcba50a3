/*
 * Forwards each page-content request to the shared MajiaDataModel singleton, with one method per
 * page family and the enum value selecting which items come back. Nothing is cached or transformed
 * here, so every list returned is exactly the one the model produced for that enum.
 */
package com.galtetro.android.majia.ui.presenter;

import com.galtetro.android.majia.ui.common.adapter.item.PageItem;
import com.galtetro.android.majia.ui.common.base.MajiaBasePresenter;
import com.galtetro.android.majia.ui.common.data.MajiaDataModel;
import com.galtetro.android.majia.ui.common.enums.HomePageEnum;
import com.galtetro.android.majia.ui.common.enums.InfoPageEnum;
import com.galtetro.android.majia.ui.common.enums.RecommandPageEnum;

import java.util.List;

public class MajiaPagePresenter extends MajiaBasePresenter {

    private final MajiaDataModel model = MajiaDataModel.GetInstance();
    public List<PageItem> getRecommandPageItemData(RecommandPageEnum rpe) {
        return model.getRecommandPageItems(rpe);
    }

    public List<PageItem> getInfoPageItemData(InfoPageEnum ipe) {
        return model.getInfoPageItems(ipe);
    }

    public List<PageItem> getMainPageItemData(HomePageEnum hpe) {
        return model.getHomePageItems(hpe);
    }
}
