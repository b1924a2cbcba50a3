// Stand-in for the maker's library www.com.library: ScrollPoints, the row of page indicator dots
// (one ImageView per page, the selected one with its own drawable).
package www.com.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ScrollPoints extends LinearLayout {
    private int mNormalRes;
    private int mSelectedRes;
    private int mSelected = -1;

    public ScrollPoints(Context context) {
        this(context, null);
    }

    public ScrollPoints(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Builds count dots with the given one selected. flag: every caller passes false; no other variant is drawn. */
    public void initPoints(Context context, int count, int selected, int normalRes, int selectedRes, boolean flag) {
        removeAllViews();
        mNormalRes = normalRes;
        mSelectedRes = selectedRes;
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(normalRes);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        mSelected = -1;
        changeSelectedPoint(selected);
    }

    public void changeSelectedPoint(int index) {
        if (mSelected >= 0 && mSelected < getChildCount()) ((ImageView) getChildAt(mSelected)).setImageResource(mNormalRes);
        if (index >= 0 && index < getChildCount()) ((ImageView) getChildAt(index)).setImageResource(mSelectedRes);
        mSelected = index;
    }
}
