/*
 * Shows a four-page swipeable help guide with a dot indicator under it. The "hasBtn" extra picks
 * the mode: when true the window goes fullscreen, the title bar is hidden and only the last page
 * shows a start button; when false the title bar is shown and every button is hidden.
 * setAcitivityParam reads the extras, initLayoutView prepares the title bar, the indicator and the
 * pager listeners, and initViewData builds the four page views and then attaches the adapter that
 * serves them. A tap on a start button opens the main tabs on the home tab.
 */
package com.galtetro.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.utils.ImageUtil;

import java.util.ArrayList;

import www.com.library.util.CommonUtils;
import www.com.library.view.ScrollPoints;
import www.com.library.view.TintTextView;

public class UserHelpActivity  extends BaseActivity implements View.OnClickListener {

    private String mTitle;
    private String mBackTitle;
    private UserPageAdapter mAdapter = null;
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    private Bitmap bitmap4;
    /**
     * Defaults to true and is then overwritten from the "hasBtn" extra; it selects fullscreen
     * button mode here and in initViewData.
     */
    private boolean hasBtn = true;
    /**
     * Read only by the pager's touch listener: true lets swipes reach the pager, false consumes
     * every touch so pages cannot be swiped.
     */
    private boolean hasScroll = true;
    /**
     * Index of the page last selected, kept current by the page change listener.
     */
    private int mCurrentPage = 0;
    /**
     * Package-private so the generated binder can assign it and set it to null.
     */
    ScrollPoints scrollPoints;
    ViewPager viewPager;
    /**
     * Holds the four page views built in initViewData; UserPageAdapter serves pages from this list
     * by position.
     */
    private ArrayList<View> pageViews;

    private TintTextView startBtn1;
    private TintTextView startBtn2;
    private TintTextView startBtn3;
    private TintTextView startBtn4;
    private RelativeLayout userhelp_layout;

    @Override
    protected void setAcitivityParam(Intent intent) {
        // Values come from getIntent() rather than the parameter; a missing "hasBtn" reads as
        // true, and missing titles read as null.
        hasBtn = getIntent().getBooleanExtra("hasBtn", true);
        mBackTitle = getIntent().getStringExtra("mBackTitle");
        mTitle = getIntent().getStringExtra("mTitle");
        if (hasBtn) {
            // Fullscreen and the transparent bar are applied only in button mode, the same mode in
            // which initLayoutView hides the title bar.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setTransparentBar(true);
        }

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_userhelp;
    }

    @Override
    protected void initLayoutView() {

        mTitleBar.setAppTitle(mTitle);
        mTitleBar.setLeftResource(mBackTitle);
        if (hasBtn){
            mTitleBar.setVisibility(View.GONE);
        }else {
            mTitleBar.setVisibility(View.VISIBLE);
        }

        // The count of 4 has to match the four pages added in initViewData, and the selection
        // starts at point 0 to match the pager's first page.
        scrollPoints.initPoints(this, 4, 0, R.mipmap.a_cg_help_lip, R.mipmap.a_cg_help_lip_p, false);

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event so the pager never sees it; while hasScroll is
                // true this returns false and swiping works normally.
                return !hasScroll;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Keeps the indicator and mCurrentPage in step with the page the user lands on,
                // whether it was reached by swipe or by code.
                scrollPoints.changeSelectedPoint(position);
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void initViewData() {

        // Every page inflates the same item layout with a null parent, because the adapter adds
        // each view to the pager itself in instantiateItem.
        pageViews = new ArrayList<View>();
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.list_userhelp_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        // This field is reassigned for each page, so after the last block it refers to the fourth
        // page's layout.
        userhelp_layout = (RelativeLayout) view.findViewById(R.id.userhelp_layout);
        startBtn1 = (TintTextView) view.findViewById(R.id.startbtn);
        startBtn1.setBackgroundResource(R.mipmap.a_gdpage_btn);
        startBtn1.setText(R.string.userhelp_click_start_title);
        startBtn1.setOnClickListener(this);
        ImageUtil.scaleImage(this, imageView, R.mipmap.a_cgpage_001);
        pageViews.add(view);

        View view2 = layoutInflater.inflate(R.layout.list_userhelp_item, null);
        ImageView imageView2 = (ImageView) view2.findViewById(R.id.imageview);
        userhelp_layout = (RelativeLayout) view2.findViewById(R.id.userhelp_layout);
        startBtn2 = (TintTextView) view2.findViewById(R.id.startbtn);
        startBtn2.setBackgroundResource(R.mipmap.a_gdpage_btn);
        startBtn2.setText(R.string.userhelp_click_start_title);
        startBtn2.setOnClickListener(this);
        ImageUtil.scaleImage(this, imageView2, R.mipmap.a_cgpage_002);
        pageViews.add(view2);

        View view3 = layoutInflater.inflate(R.layout.list_userhelp_item, null);
        ImageView imageView3 = (ImageView) view3.findViewById(R.id.imageview);
        userhelp_layout = (RelativeLayout) view3.findViewById(R.id.userhelp_layout);
        startBtn3 = (TintTextView) view3.findViewById(R.id.startbtn);
        startBtn3.setBackgroundResource(R.mipmap.a_gdpage_btn);
        startBtn3.setText(R.string.userhelp_click_start_title);
        startBtn3.setOnClickListener(this);
        ImageUtil.scaleImage(this, imageView3, R.mipmap.a_cgpage_003);
        pageViews.add(view3);

        View view4 = layoutInflater.inflate(R.layout.list_userhelp_item, null);
        ImageView imageView4 = (ImageView) view4.findViewById(R.id.imageview);
        userhelp_layout = (RelativeLayout) view4.findViewById(R.id.userhelp_layout);
        startBtn4 = (TintTextView) view4.findViewById(R.id.startbtn);
        // The fourth button gets its own background and no text here, unlike the first three.
        startBtn4.setBackgroundResource(R.mipmap.a_gdpage_help_btn);
        startBtn4.setOnClickListener(this);
        ImageUtil.scaleImage(this, imageView4, R.mipmap.a_cgpage_004);
        pageViews.add(view4);


        // In either mode the first three buttons stay hidden, so the only button a user can ever
        // reach is the one on the last page in button mode.
        if (hasBtn) {
            startBtn1.setVisibility(View.GONE);
            startBtn2.setVisibility(View.GONE);
            startBtn3.setVisibility(View.GONE);
            startBtn4.setVisibility(View.VISIBLE);
        } else {
            startBtn1.setVisibility(View.GONE);
            startBtn2.setVisibility(View.GONE);
            startBtn3.setVisibility(View.GONE);
            startBtn4.setVisibility(View.GONE);
        }
        // The adapter is attached only after pageViews holds all four views, because getCount and
        // instantiateItem read that list.
        mAdapter = new UserPageAdapter();
        viewPager.setAdapter(mAdapter);

    }


    /**
     * Serves the fixed, prebuilt pageViews list, so each position always maps to the same view
     * object.
     */
    public class UserPageAdapter extends PagerAdapter {
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The default keeps every page in place, so notifyDataSetChanged does not make the
            // pager rebuild its pages.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page view itself is returned as the key object, which is what isViewFromObject
            // compares against.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the view by its position in the list; that view is the same object the pager
            // passes in.
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // Pages match by identity, since instantiateItem returns the view itself as the key.
            return arg0 == arg1;
        }
    }

    public void finish() {
        // super.finish() runs first, and then the same four bitmap checks as in onDestroy.
        super.finish();
        if (bitmap1 != null && bitmap1.isRecycled()) {
            bitmap1.recycle();
            bitmap1 = null;
        }

        if (bitmap2 != null && bitmap2.isRecycled()) {
            bitmap2.recycle();
            bitmap2 = null;
        }

        if (bitmap3 != null && bitmap3.isRecycled()) {
            bitmap3.recycle();
            bitmap3 = null;
        }
        if (bitmap4 != null && bitmap4.isRecycled()) {
            bitmap4.recycle();
            bitmap4 = null;
        }
    }

    protected void onDestroy() {
        super.onDestroy();

        if (bitmap1 != null && bitmap1.isRecycled()) {
            bitmap1.recycle();
            bitmap1 = null;
        }

        if (bitmap2 != null && bitmap2.isRecycled()) {
            bitmap2.recycle();
            bitmap2 = null;
        }

        if (bitmap3 != null && bitmap3.isRecycled()) {
            bitmap3.recycle();
            bitmap3 = null;
        }
        if (bitmap4 != null && bitmap4.isRecycled()) {
            bitmap4.recycle();
            bitmap4 = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the fast double-click check then drops repeated
        // taps so the main tab is not opened twice.
        super.onClick(v);
        if(CommonUtils.isFastDoubleClick()){
            return;
        }
        // Either branch opens the main tabs on the home tab with argument 0.
        if (ConfigUtil.instance().hasopenAuditFunction()) {
            ActivityManager.showMainTab(this, ConfigType.TAB_HOME_TAG, 0);
        } else {
            ActivityManager.showMainTab(this, ConfigType.TAB_HOME_TAG, 0);
        }
    }
}
