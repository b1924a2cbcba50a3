/*
 * Shows a full-screen popup ad whose image and target url are set through Builder.setImageConfi
 * before show. show loads the image with Glide when one is set and binds a tap that passes the url
 * to CmsManager and then dismisses. The close button instead plays the ad_dismiss animation and
 * dismisses when the animation ends. Outside touches do not close the dialog.
 */
package com.galtetro.android.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.galtetro.android.R;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.utils.UmengUtils;

/**
 * app 弹框
 */

public class HomeAdDialog extends Dialog {
    /**
     * The constructor casts its Context to Activity, so passing a non-Activity context throws
     * ClassCastException.
     */
    private Activity mContext;
    /**
     * img and url are written only by Builder.setImageConfi and read only in show, so they must be
     * set before show to take effect.
     */
    String url;
    String img;
    private View.OnClickListener onDefaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };
    RadiuImageView ivAd;
    Animation favAdd;

    public HomeAdDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        mContext = (Activity) context;
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = mContext.getWindowManager().getDefaultDisplay();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setContentView(R.layout.dialog_home_ad);
            window.setGravity(Gravity.CENTER);
            // The window is stretched to the full display size, e.g. 1080x1920, with a transparent
            // background.
            lp.width = display.getWidth();    //设置宽度
            lp.height = display.getHeight();
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        setCanceledOnTouchOutside(false);

        // This listener uses ivAd and favAdd, which are assigned below. That works because they
        // are read only on click, after the constructor has finished.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmengUtils.event("Home_POPUPClose");
                // Hiding the button prevents a second tap from restarting the animation while it
                // runs.
                v.setVisibility(View.GONE);
                ivAd.startAnimation(favAdd);
            }
        });

        ivAd = (RadiuImageView) findViewById(R.id.iv_home_ad);
        favAdd = AnimationUtils.loadAnimation(mContext, R.anim.ad_dismiss);
        favAdd.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal waits until the animation ends so the ad visibly animates out first.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void show() {
        if (mContext == null) {
            return;
        }

        // With no img set, ivAd keeps whatever the layout shows.
        if (!TextUtils.isEmpty(img)){
            Glide.with(mContext)
                    .load(img)
                    .placeholder(R.mipmap.wcjy_logo2)
                    .into(ivAd);
        }
        // The tap listener is rebound on every show. With an empty url a tap only logs the event
        // and the dialog stays open.
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.event("Home_POPUP");
                if (!TextUtils.isEmpty(url)){
                    CmsManager.getInstance().handleAction(mContext, url);
                    dismiss();
                }

            }
        });
        super.show();
    }

    public static class Builder {
        private HomeAdDialog mDialog;

        public void dimiss() {
            mDialog.dismiss();
        }

        public Builder(Context context) {
            mDialog = new HomeAdDialog(context);
        }

        /**
         * The setters return this for chaining, and create hands back the same dialog without
         * showing it.
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mDialog.setOnDismissListener(listener);
            return this;
        }
        public Builder setImageConfi(String img, String url){
            mDialog.img = img;
            mDialog.url = url;
            return this;
        }

        public void show() {
            mDialog.show();
        }

        public HomeAdDialog create() {
            return mDialog;
        }

    }
}
