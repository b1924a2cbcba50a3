/*
 * Category grid. Three parallel arrays give each of ten cells its label, icon and background, and
 * MajiaInfoAdapter renders them. A tap opens a page through LinkUtils for the InfoPageEnum
 * constant at the tapped position, so the cell order has to match the declaration order of
 * InfoPageEnum. The grid is looked up directly from mRootView rather than through a ViewBinder.
 */
package com.galtetro.android.majia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.common.adapter.MajiaInfoAdapter;
import com.galtetro.android.majia.ui.common.base.MajiaBaseFragment;
import com.galtetro.android.majia.ui.common.enums.InfoPageEnum;
import com.galtetro.android.majia.ui.presenter.MajiaMainPresenter;
import com.galtetro.android.majia.ui.utils.LinkUtils;

public class MajiaInfoFragment extends MajiaBaseFragment<MajiaMainPresenter> implements AdapterView.OnItemClickListener {
    /**
     * The three arrays are read together by index: cell i uses text[i], imageId[i] and bgId[i].
     * They must keep the same length and order, so a new category is added to all three. The
     * labels are beauty, education, health, home, pets, technology, cars, business, food and
     * entertainment.
     */
    private String text[] = new String[]{
            "美容", "教育", "健康", "家居",
            "宠物", "科技", "汽车", "商业",
            "餐饮", "娱乐",};
    private int imageId[] = new int[]{
            R.mipmap.majia_info_icon_cosmetic,
            R.mipmap.majia_info_icon_educate,
            R.mipmap.majia_info_icon_healthy,
            R.mipmap.majia_info_icon_home,
            R.mipmap.majia_info_icon_pet,
            R.mipmap.majia_info_icon_technology,
            R.mipmap.majia_info_icon_car,
            R.mipmap.majia_info_icon_business,
            R.mipmap.majia_info_icon_food,
            R.mipmap.majia_info_icon_game,
    };
    private int bgId[] = new int[]{
            R.mipmap.majia_info_cosmetic,
            R.mipmap.majia_info_educate,
            R.mipmap.majia_info_healthy,
            R.mipmap.majia_info_home,
            R.mipmap.majia_info_pet,
            R.mipmap.majia_info_technology,
            R.mipmap.majia_info_car,
            R.mipmap.majia_info_business,
            R.mipmap.majia_info_food,
            R.mipmap.majia_info_game,
    };

    private GridView grid;

    @Override
    protected void initLayoutView() {
        MajiaInfoAdapter adapter = new MajiaInfoAdapter(activity, text, imageId, bgId);
        // mRootView is supplied by the base class and must already be inflated when initLayoutView
        // runs.
        grid = (GridView) mRootView.findViewById(R.id.gvRecommand);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    @Override
    protected void initViewData() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position maps to the enum by ordinal; for example, tapping the third cell (i = 2, 健康)
        // passes InfoPageEnum.values()[2]. If the enum has fewer constants than the grid has
        // cells, tapping past its end throws ArrayIndexOutOfBoundsException.
        LinkUtils.linkToPageActivity(getContext(), InfoPageEnum.values()[i]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.majia_fragment_info;
    }
}
