// Stand-in for the maker's library www.com.library: RecycleViewDivider, a list divider decoration for
// vertical or horizontal LinearLayoutManager lists. The drawable is the theme's listDivider unless a
// drawable resource is given; drawLast=false leaves out the divider after the last item.
package www.com.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final Drawable mDivider;
    private final boolean mDrawLast;

    public RecycleViewDivider(Context context, int orientation) {
        this(context, orientation, 0, true);
    }

    public RecycleViewDivider(Context context, int orientation, boolean drawLast) {
        this(context, orientation, 0, drawLast);
    }

    public RecycleViewDivider(Context context, int orientation, int drawableResId) {
        this(context, orientation, drawableResId, true);
    }

    public RecycleViewDivider(Context context, int orientation, int drawableResId, boolean drawLast) {
        mOrientation = orientation;
        mDrawLast = drawLast;
        if (drawableResId != 0) {
            mDivider = ContextCompat.getDrawable(context, drawableResId);
        } else {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            mDivider = a.getDrawable(0);
            a.recycle();
        }
    }

    private int size() {
        if (mDivider == null) return 0;
        int s = mOrientation == LinearLayoutManager.HORIZONTAL ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight();
        return Math.max(s, 1);
    }

    private boolean skip(View child, RecyclerView parent) {
        int pos = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return !mDrawLast && adapter != null && pos == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || skip(view, parent)) outRect.set(0, 0, 0, 0);
        else if (mOrientation == LinearLayoutManager.HORIZONTAL) outRect.set(0, 0, size(), 0);
        else outRect.set(0, 0, 0, size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight() + lp.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            }
            mDivider.draw(c);
        }
    }
}
