// Stand-in for the maker's library www.com.library: ProgressBarLoading, the thin page-load progress
// bar of the web screens: jump or animate to a percentage, fade out when done. Drawn in code.
package www.com.library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBarLoading extends View {
    public interface OnEndListener {
        void onEnd();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;
    private ValueAnimator mAnimator;

    public ProgressBarLoading(Context context) {
        this(context, null);
    }

    public ProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF2F80ED);
    }

    private void cancel() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /** Shows the bar at the given percent at once. */
    public void setNormalProgress(int percent) {
        cancel();
        setAlpha(1f);
        mProgress = percent;
        invalidate();
    }

    /** Animates to the percent over the duration, then calls onEnd. */
    public void setCurProgress(int percent, int durationMs, final OnEndListener onEnd) {
        cancel();
        setAlpha(1f);
        mAnimator = ValueAnimator.ofFloat(mProgress, percent).setDuration(durationMs);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (onEnd != null) onEnd.onEnd();
            }
        });
        mAnimator.start();
    }

    /** Fades the bar out, then hides it and resets it to 0. */
    public void hideProgressWithAnim() {
        cancel();
        animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(INVISIBLE);
                setAlpha(1f);
                mProgress = 0;
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
