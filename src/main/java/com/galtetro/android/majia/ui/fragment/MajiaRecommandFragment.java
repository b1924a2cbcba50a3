/*
 * Recommendation screen with a banner pager filled from the presenter and a four-cell grid built
 * from parallel label, icon and background arrays. Tapping a cell opens the page for the
 * InfoPageEnum constant at that position through LinkUtils. The pager comes from the ViewBinder,
 * while the grid is looked up from mRootView in initLayoutView.
 */
package com.galtetro.android.majia.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.common.adapter.HomeBannerAdapter;
import com.galtetro.android.majia.ui.common.adapter.MajiaRecommandAdapter;
import com.galtetro.android.majia.ui.common.base.MajiaBaseFragment;
import com.galtetro.android.majia.ui.common.enums.InfoPageEnum;
import com.galtetro.android.majia.ui.presenter.MajiaMainPresenter;
import com.galtetro.android.majia.ui.utils.LinkUtils;

public class MajiaRecommandFragment extends MajiaBaseFragment<MajiaMainPresenter> implements AdapterView.OnItemClickListener {

    @BindView(R.id.vp_banner)
    ViewPager2 vpBanner;
    /**
     * The four entries equal the first four of MajiaInfoFragment's arrays, so positions 0 to 3
     * open the same InfoPageEnum constants as that grid's first four cells. All three arrays must
     * stay the same length and order.
     */
    private String text[] = new String[]{
            "美容", "教育", "健康", "家居",};
    private int imageId[] = new int[]{
            R.mipmap.majia_info_icon_cosmetic,
            R.mipmap.majia_info_icon_educate,
            R.mipmap.majia_info_icon_healthy,
            R.mipmap.majia_info_icon_home,
    };
    private int bgId[] = new int[]{
            R.mipmap.majia_info_cosmetic,
            R.mipmap.majia_info_educate,
            R.mipmap.majia_info_healthy,
            R.mipmap.majia_info_home,
    };

    private GridView grid;
    private HomeBannerAdapter bannerAdapter;

    @Override
    protected void initLayoutView() {
        MajiaRecommandAdapter adapter = new MajiaRecommandAdapter(activity, text, imageId, bgId);
        grid = (GridView) mRootView.findViewById(R.id.gvRecommand);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    @Override
    protected void initViewData() {
        bannerAdapter = new HomeBannerAdapter();
        // The banner data comes from MajiaMainPresenter.getBannerData, the same call the home
        // screen uses for its banner.
        bannerAdapter.AddAllBannerItem(presenter.getBannerData());
        vpBanner.setAdapter(bannerAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Here i ranges from 0 to 3; for example, the fourth cell (家居) opens
        // InfoPageEnum.values()[3].
        LinkUtils.linkToPageActivity(getContext(), InfoPageEnum.values()[i]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.majia_fragment_recommand;
    }
}
