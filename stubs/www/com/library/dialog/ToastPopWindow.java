// Stand-in for the maker's library www.com.library: ToastPopWindow, a toast-like message shown over
// an activity window for two seconds. Its view is built in code.
package www.com.library.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ToastPopWindow {
    private static final long DURATION_MS = 2000;
    private final Activity mActivity;
    private final PopupWindow mPopWindow;

    public ToastPopWindow(Activity activity, String text) {
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        view.setPadding(2 * pad, pad, 2 * pad, pad);
        view.setMaxWidth((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(6 * density);
        view.setBackground(bg);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setTouchable(false);
    }

    public void show() {
        if (mActivity.isFinishing()) return;
        final View anchor = mActivity.getWindow().getDecorView();
        try {
            mPopWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } catch (WindowManager.BadTokenException e) {
            return;
        }
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPopWindow.isShowing() && !mActivity.isFinishing()) mPopWindow.dismiss();
            }
        }, DURATION_MS);
    }
}
