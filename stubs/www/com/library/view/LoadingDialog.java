// Stand-in for the maker's library www.com.library: LoadingDialog, a modal progress dialog with an
// optional message; the last one created is reachable through instance(). Its view is built in code.
package www.com.library.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private static LoadingDialog sInstance;
    private final TextView mMessage;

    public LoadingDialog(Activity activity) {
        super(activity);
        sInstance = this;
        setOwnerActivity(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        root.addView(new ProgressBar(activity));
        mMessage = new TextView(activity);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setVisibility(View.GONE);
        root.addView(mMessage);
        setContentView(root);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    /** The dialog created last, or null when it was dismissed. */
    public static LoadingDialog instance() {
        return sInstance;
    }

    /** Creates and shows a dialog with the message (title unused: the dialog has no title bar). */
    public static LoadingDialog show(Activity activity, String title, String message) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.mMessage.setText(message);
        dialog.mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!activity.isFinishing()) dialog.show();
        return dialog;
    }

    public static void showLoading(Activity activity) {
        hideLoading();
        show(activity, "", "");
    }

    public static void hideLoading() {
        LoadingDialog dialog = sInstance;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void dismiss() {
        if (sInstance == this) sInstance = null;
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // window already gone with its activity
        }
    }
}
