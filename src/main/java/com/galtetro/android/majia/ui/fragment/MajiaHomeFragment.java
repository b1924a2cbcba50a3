/*
 * Home screen with a banner pager fed by the presenter, a news list fed by MajiaPagePresenter, a
 * gradient-coloured news title, and a child fragment area that MajiaFragmentFactory builds from
 * the HomeTab enum. initLayoutView creates the list adapter and the factory. initViewData then
 * fills both adapters, so it relies on initLayoutView having run first. Three clickable views lead
 * to about, customer service and MajiaMainActivity's focus handler through the ViewBinder's
 * debounced listeners.
 */
package com.galtetro.android.majia.ui.fragment;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.majia.ui.MajiaMainActivity;
import com.galtetro.android.majia.ui.common.adapter.HomeBannerAdapter;
import com.galtetro.android.majia.ui.common.adapter.MajiaHomeAdapter;
import com.galtetro.android.majia.ui.common.adapter.item.PageItem;
import com.galtetro.android.majia.ui.common.base.MajiaBaseFragment;
import com.galtetro.android.majia.ui.common.base.MajiaFragmentFactory;
import com.galtetro.android.majia.ui.common.enums.HomePageEnum;
import com.galtetro.android.majia.ui.common.enums.HomeTab;
import com.galtetro.android.majia.ui.presenter.MajiaMainPresenter;
import com.galtetro.android.majia.ui.presenter.MajiaPagePresenter;

import java.util.List;

public class MajiaHomeFragment extends MajiaBaseFragment<MajiaMainPresenter> {
    /**
     * Not private because MajiaHomeFragment$$ViewBinder assigns these fields directly; they are
     * null after unbind.
     */
    @BindView(R.id.vp_banner)
    ViewPager2 vpBanner;
    @BindView(R.id.rv_home_news)
    RecyclerView rvHomeNews;
    @BindView(R.id.tv_home_news_title)
    TextView tvHomeNewsTitle;
    private HomeBannerAdapter bannerAdapter;
    private MajiaHomeAdapter majiaHomeAdapter;
    /**
     * Factory returned by init, which places the HomeTab child fragments into R.id.frame_content.
     */
    private MajiaFragmentFactory fragmentInstance;

    @Override
    protected void initLayoutView() {
        majiaHomeAdapter = new MajiaHomeAdapter();
        rvHomeNews.setAdapter(majiaHomeAdapter);
        // The title text is painted with a vertical gradient from rgb(48,0,239) at the top to
        // rgb(0,123,237) one line height below.
        changeTextAppearance(tvHomeNewsTitle,Color.rgb(48,0,239),Color.rgb(0,123,237));
        initFragments();
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // The child fragment manager is used so the tab fragments are hosted inside this
        // fragment's frame_content container and follow its lifecycle.
        fragmentInstance = MajiaFragmentFactory.init(getChildFragmentManager(), R.id.frame_content);
        fragmentInstance.initFragment(HomeTab.class);
    }

    @Override
    protected void initViewData() {
        bannerAdapter = new HomeBannerAdapter();
        // presenter is the MajiaMainPresenter held by the base class; banner items are added
        // before the adapter is attached to the pager.
        bannerAdapter.AddAllBannerItem(presenter.getBannerData());
        vpBanner.setAdapter(bannerAdapter);

        //页面数据
        List<PageItem> pageItems =
                new MajiaPagePresenter().getMainPageItemData(HomePageEnum.Main);
        // Page items come from a new MajiaPagePresenter for HomePageEnum.Main rather than from the
        // fragment's own presenter.
        majiaHomeAdapter.addAllItems(pageItems);
    }

    @OnClick(R.id.ll_about)
    void onAboutClick(View v){
        ActivityManager.goMajiaAboutUs(getActivity());
    }
    @OnClick(R.id.ll_cs)
    void onCsClick(View v){
        ActivityManager.goMajiaCs(getActivity());
    }
    /**
     * Casts the host activity to MajiaMainActivity, so this click throws ClassCastException if the
     * fragment is hosted anywhere else.
     */
    @OnClick(R.id.ll_focus)
    void onFocusClick(View v){
        ((MajiaMainActivity)getActivity()).onFragmentFocusClick();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.majia_fragment_home;
    }
    /**
     * The gradient runs from y=0 to one line height, and CLAMP keeps the end colour beyond that.
     * For example, a two-line title shows its second line entirely in rgb(0,123,237).
     * getLineHeight is read once, so a later text size change keeps the old span.
     */
    private void  changeTextAppearance(TextView textView,int startColor,int endColor){
        Shader shader = new LinearGradient(0, 0, 0, textView.getLineHeight(),startColor,endColor, Shader.TileMode.CLAMP);
        TextPaint paint = textView.getPaint();
        paint.setShader(shader);
    }
}
