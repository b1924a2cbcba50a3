/*
 * Turns configuration JSON into home-screen ad data: a list of banner image URLs and a single
 * pop-up ad. Banner parsing fills the public images and bannerList fields for other code to read,
 * while pop-up parsing shows a non-cancelable AdsPopWindow on the UI thread, reusing one window
 * across calls.
 */
package com.galtetro.android.presenter;

import android.app.Activity;

import com.galtetro.android.app.AppContances;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.dialog.AdsPopWindow;
import com.galtetro.android.utils.AppJsonUtil;

import java.util.ArrayList;
import java.util.List;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;

public class HomePresenter extends BasePresenter {

    /**
     * Banner URLs in bannerList order, skipping entries with a null or empty url, so positions can
     * differ from bannerList when entries are skipped.
     */
    public List<String> images = new ArrayList<String>();
    public DataItemResult bannerList = new DataItemResult();
    public AdsPopWindow popWindow = null;

    public HttpPresenter httpPresenter;

    public HomePresenter(Activity mContext) {
        this.mContext = mContext;
        httpPresenter = new HttpPresenter();
    }

    public void dealBannerData(final String Result)
    {
        // Cleared first so a repeated call replaces the list rather than appending to it.
        images.clear();
        bannerList = AppJsonUtil.getConfigAdsList(Result, AppContances.ADS_DISPLAY_HOME_TOP_TYPE);
        for (int i = 0; i < bannerList.getDataCount(); i++)    {
            if (bannerList.getItem(i).getString("url") != null && bannerList.getItem(i).getString("url").length() > 0) {
                images.add(bannerList.getItem(i).getString("url"));
            }
        }
    }

    public void dealPopAdsData(String s) {
        DataItemResult popAdsList = AppJsonUtil.getConfigAdsList(s.trim(), AppContances.ADS_DISPLAY_HOME_POP_TYPE);
        // Only the first pop-up entry is used; with three entries returned, item 0 alone is shown.
        if (popAdsList != null && popAdsList.getDataCount() >= 1) {
            popAdsList.Dump();
            final DataItemDetail itemDetail = popAdsList.getItem(0);
            // Both a non-empty image url and a non-empty link are required before anything is
            // shown.
            if (itemDetail != null && itemDetail.getString("url").length() >= 1 && itemDetail.getString("link").length() >= 1) {
                itemDetail.Dump();
                // Skipped when the activity is gone or finishing, so no window is shown on a
                // closing screen.
                if (mContext != null && !mContext.isFinishing()) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            // Created once; later calls only replace the image of the same window.
                            if (popWindow == null) {
                                popWindow = new AdsPopWindow(mContext);
                                popWindow.setCancelable(false);
                            }
                            GTConfig.instance().loadedAdsPop = true;
                            popWindow.setImageView(itemDetail);
                            // Checking isShowing avoids calling show again on a window that is
                            // already visible.
                            if (!popWindow.isShowing()) {
                                popWindow.show();
                            }
                        }
                    });
                }
            }
        }
    }
}
