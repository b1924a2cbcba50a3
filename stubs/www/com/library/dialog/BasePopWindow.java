// Stand-in for the maker's library www.com.library: BasePopWindow, the template of the app's pop-up
// windows. It owns an android.widget.PopupWindow filled from the subclass's layout, dims the
// activity while shown and reports dismissal. Written from the app's subclasses and callers.
package www.com.library.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import www.com.library.view.RecyclerClickListener;

public abstract class BasePopWindow {
    private static BasePopWindow sInstance;

    public Activity activity;
    protected View view;
    protected RecyclerClickListener callback;
    protected PopupWindow popWindow;
    protected RecyclerView popListView;
    protected RecyclerView.Adapter modeListAdapter;
    private DialogDismissedListener mDismissedListener;

    /** The pop-up set up most recently (null before any, or after it was hidden). */
    public static BasePopWindow instance() {
        return sInstance;
    }

    /** Wires the views of the inflated layout (popListView, modeListAdapter, clicks). */
    public abstract void createPopWindow(View menuView);

    /** Shows popWindow; subclasses place it (showAtLocation/showAsDropDown). */
    public abstract void show();

    /**
     * Stores activity, anchor and callback, inflates the layout, lets the subclass wire it and creates
     * the focusable, full-width popWindow. On dismiss the activity's dim is undone and the listener told.
     */
    public void initPopWindow(Activity activity, View anchor, int layoutResId, RecyclerClickListener callback) {
        sInstance = this;
        this.activity = activity;
        this.view = anchor;
        this.callback = callback;
        View menuView = LayoutInflater.from(activity).inflate(layoutResId, null);
        createPopWindow(menuView);
        popWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(BasePopWindow.this.activity, 1f);
                if (sInstance == BasePopWindow.this) sInstance = null;
                if (mDismissedListener != null) mDismissedListener.onDismissed();
            }
        });
    }

    public void setOnDismissedListener(DialogDismissedListener listener) {
        mDismissedListener = listener;
    }

    public boolean hasShowing() {
        return popWindow != null && popWindow.isShowing();
    }

    public void hidden() {
        if (popWindow != null && popWindow.isShowing()) popWindow.dismiss();
        if (sInstance == this) sInstance = null;
    }

    /** Dims (alpha < 1) or restores (1) the activity window behind the pop-up. */
    public void backgroundAlpha(Activity activity, float alpha) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha < 1f) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
