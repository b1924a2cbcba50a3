// Stand-in for the maker's library www.com.library: XRecyclerView, a RecyclerView with pull-to-refresh
// (a downward drag of 80dp at the top) and load-more (scrolled to the last row). It keeps the states
// (refreshing, loading more, no more) but draws no header or footer views.
package www.com.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private float mDownY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    /** true starts a refresh (the listener's onRefresh) unless one is running. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !mRefreshing && mListener != null) {
            mRefreshing = true;
            mListener.onRefresh();
        } else if (!refreshing) {
            mRefreshing = false;
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    /** true: everything is loaded, so scrolling to the end asks for no more. */
    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
    }

    public void resetNoMore(boolean noMore) {
        setNoMore(noMore);
    }

    /** This stand-in draws no footer, so there is nothing to hide. */
    public void hideFooter() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0) mDownY = e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                float pulled = mDownY < 0 ? 0 : e.getRawY() - mDownY;
                mDownY = -1;
                if (!canScrollVertically(-1) && pulled > 80 * getResources().getDisplayMetrics().density && !mLoadingMore) {
                    setRefreshing(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mListener == null || mRefreshing || mLoadingMore || mNoMore) return;
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager) || lm.getItemCount() == 0) return;
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
            mLoadingMore = true;
            mListener.onLoadMore();
        }
    }
}
