/*
 * Shows a full-screen ad from a file supplied by AdvertisePresenter, with a per-second countdown
 * label, then moves on to the home tab or, if the ad has a link and is tapped, to a web page.
 * initViewData starts the flow: with no file it leaves at once; otherwise it draws the image,
 * reports the showing, wires the tap and starts the countdown. The countdown chains Runnables on
 * the app's handler and keeps the pending one in countdown, which the skip, tap and onDestroy
 * paths remove from the handler. An "awake" extra makes leaving just finish.
 */
package com.galtetro.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.presenter.AdvertisePresenter;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.ImageUtil;

import java.io.File;
import java.util.Locale;

import www.com.library.model.DataItemDetail;

public class AdvertiseActivity extends BaseActivity {
    private Runnable countdown;
    ImageView adImage;
    TextView skip;

    @Override
    public void onBackPressed() {
        // Back is ignored, so the ad is left only through the countdown, skip or a tap.
        return;
    }

    @Override
    protected void initLayoutView() {
    }

    @Override
    protected void setAcitivityParam(Intent intent) {
        // 将activity背景设置为透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // activity全屏幕显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_advertise;
    }

    @Override
    protected void initViewData() {
        File imageFile = AdvertisePresenter.getInstance().getImageFile();
        if (imageFile.exists()) {
            // Names ending in "gif" or "GIF" go to Glide, which can animate them; any other file
            // is decoded once into a Bitmap.
            if (!imageFile.getName().endsWith("gif") && !imageFile.getName().endsWith("GIF")) {
                Bitmap bitmap = ImageUtil.getBitmapFromFile(imageFile);
                adImage.setImageBitmap(bitmap);
            } else {
                Glide.with(this).load(imageFile).into(adImage);
            }

            AdvertisePresenter.getInstance().onAdvertiseShowed();

            setListener();
            // The duration is in milliseconds and truncated to whole seconds, e.g. 3500 gives 3;
            // under 1000 gives 0, which leaves at once.
            schedule((int) (AdvertisePresenter.getInstance().getDuration() / 1000));
        } else {
            toMain();
        }
    }

    /**
     * Shows the remaining seconds, then either leaves at zero or posts a call to schedule(second -
     * 1) one second later. Starting from 3 the label reads 3, 2, 1, 0, and toMain runs on the 0
     * call.
     */
    private void schedule(final int second) {
        skip.setText(getSkipText(second));
        if (second <= 0) {
            toMain();
        } else {
            countdown = new Runnable() {
                @Override
                public void run() {
                    schedule(second - 1);
                }
            };
            // The handler belongs to the app, not this activity, so the pending Runnable must be
            // removed on every early exit.
            AppMain.getApp().getHandler().postDelayed(countdown, 1000);
        }
    }

    private CharSequence getSkipText(int second) {
        String text = AppMain.getApp().getString(R.string.advertise_skip);
        // The format takes the seconds as its argument; the spans below assume the number sits at
        // the start.
        String s = String.format(Locale.getDefault(), text, second);
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        ForegroundColorSpan color = new ForegroundColorSpan(ColorThemeUtil.instance().color_p);
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(15, true);
        // Both spans cover as many leading characters as the number has digits: 0..2 for 10, 0..1
        // for 9. The size is 15 dip.
        builder.setSpan(color, 0, String.valueOf(second).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(size, 0, String.valueOf(second).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void setListener() {
        final String title = AdvertisePresenter.getInstance().title;
        final String linkUrl = AdvertisePresenter.getInstance().linkUrl;
        // Without a link the image gets no click listener and tapping it does nothing.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending tick, so the countdown cannot call toMain after the web page
                // opens.
                if (countdown != null) {
                    AppMain.getApp().getHandler().removeCallbacks(countdown);
                    countdown = null;
                }
                DataItemDetail mDataItem = new DataItemDetail();
                mDataItem.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, ConfigType.ADS_DETAIL_TAG);
                mDataItem.setStringValue(ConfigType.CONFIG_TYPE_TYPE_URL_TAG, linkUrl);
                mDataItem.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, title);

                Intent webIntent = new Intent(AdvertiseActivity.this, WebPageActivity.class);
                webIntent.putExtra("left_title", AppMain.getAppString(R.string.btn_back));
                webIntent.putExtra("mItem", mDataItem);
                // putExtras then merges this activity's own extras in, overwriting any same-named
                // keys set above.
                webIntent.putExtra("awake", getIntent().getBooleanExtra("awake", false));
                webIntent.putExtra("fromAd", true);
                Bundle tempBundle = getIntent().getExtras();
                if (tempBundle != null) {
                    webIntent.putExtras(tempBundle);
                }
                AdvertiseActivity.this.startActivity(webIntent);
                AdvertiseActivity.this.finish();
            }
        });
    }

    /**
     * Unlike the tap path, this leaves nulling countdown to toMain.
     */
    void skip(View view) {
        if (countdown != null) {
            AppMain.getApp().getHandler().removeCallbacks(countdown);
        }
        toMain();
    }

    private void toMain() {
        countdown = null;
        // With "awake" set, the activity closes without opening the home tab.
        if (getIntent().getBooleanExtra("awake", false)) {
            finish();
            return;
        }

        // With hasopenAuditFunction true, the incoming extras are never forwarded; otherwise they
        // are passed on only when "where" equals 0x0f, and 0 is used in every other case.
        if (ConfigUtil.instance().hasopenAuditFunction()) {
            ActivityManager.showMainTab(this, ConfigType.TAB_HOME_TAG, 0);
        } else {
            if (getIntent().getExtras() != null && getIntent().getIntExtra("where", 0) == 0x0f) {
                ActivityManager.showMainTab(this, ConfigType.TAB_HOME_TAG, getIntent().getExtras());
            } else {
                ActivityManager.showMainTab(this, ConfigType.TAB_HOME_TAG, 0);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a tick still pending when the activity is destroyed mid-countdown, so schedule
        // does not run afterwards.
        if (countdown != null) {
            AppMain.getApp().getHandler().removeCallbacks(countdown);
            countdown = null;
        }
    }
}
