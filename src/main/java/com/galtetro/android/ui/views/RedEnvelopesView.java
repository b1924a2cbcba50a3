package com.galtetro.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

/**
 * Container of the red-envelope ad image. While shown it gently swings around its top centre to
 * draw attention; AdvertiseHandler hides it when there is no ad.
 */
public class RedEnvelopesView extends FrameLayout {

    public RedEnvelopesView(Context context) {
        super(context);
    }

    public RedEnvelopesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedEnvelopesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isShown()) {
            RotateAnimation swing = new RotateAnimation(-8f, 8f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0f);
            swing.setDuration(600);
            swing.setRepeatMode(Animation.REVERSE);
            swing.setRepeatCount(Animation.INFINITE);
            startAnimation(swing);
        } else {
            clearAnimation();
        }
    }
}
