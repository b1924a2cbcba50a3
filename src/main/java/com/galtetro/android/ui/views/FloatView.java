package com.galtetro.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Floating ad container on the home page. It can be dragged around its parent and snaps to the
 * nearer side edge when released; a tap without dragging is an ordinary click. While disabled it
 * neither moves nor clicks, but its children stay tappable.
 */
public class FloatView extends RelativeLayout {
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private float mStartTransX, mStartTransY;
    private boolean mDragging;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && trackDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        boolean dragging = trackDrag(event);
        if (dragging) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dragging) {
            snapToEdge();
            mDragging = false;
            return true;
        }
        return dragging || super.onTouchEvent(event);
    }

    /** Follows the finger once it has moved past the touch slop; returns whether dragging. */
    private boolean trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mStartTransX = getTranslationX();
                mStartTransY = getTranslationY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    moveTo(mStartTransX + dx, mStartTransY + dy);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    /** Moves by translation, kept inside the parent's bounds. */
    private void moveTo(float transX, float transY) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float minX = -getLeft(), maxX = parent.getWidth() - getRight();
        float minY = -getTop(), maxY = parent.getHeight() - getBottom();
        setTranslationX(Math.max(minX, Math.min(maxX, transX)));
        setTranslationY(Math.max(minY, Math.min(maxY, transY)));
    }

    private void snapToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
        float targetX = centerX < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
        animate().translationX(targetX).setDuration(200).start();
    }
}
