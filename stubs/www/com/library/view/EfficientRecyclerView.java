// Stand-in for the maker's library www.com.library: EfficientRecyclerView, a RecyclerView that
// exposes whether the user is touching or it is scrolling, so quote pushes can skip redraws then.
package www.com.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class EfficientRecyclerView extends RecyclerView {
    public boolean mIsOnTouch;
    public boolean mIsScrolling;

    public EfficientRecyclerView(Context context) {
        this(context, null);
    }

    public EfficientRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) mIsOnTouch = true;
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mIsOnTouch = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        mIsScrolling = state != SCROLL_STATE_IDLE;
    }
}
