/*
 * Shows a non-focusable banner popup with hint text, either below a given anchor view or near the
 * top of the activity window. It hides after five seconds or when tapped. initPopWindow must run
 * first because it builds the popup and registers the object as the static instance. show() starts
 * a Timer task that posts message 9 to a Handler after the delay, and the Handler then calls
 * hidden(). hidden() clears the static instance, cancels the task and timer, and dismisses the
 * popup.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galtetro.android.R;

import java.util.Timer;
import java.util.TimerTask;

import www.com.library.app.Logger;

/**
 * 底单提醒帮助类，设置定时管理
 */

public class OrderPopWindow {
    /**
     * Holds the last object that ran initPopWindow. hidden() resets it to null, so instance()
     * returns null once the banner has been hidden.
     */
    protected static OrderPopWindow mInstance;
    protected Activity activity;
    protected TextView mTitleView;
    protected View mView;

    public static OrderPopWindow instance() {
        return mInstance;
    }

    public PopupWindow popWindow = null;
    protected View mRootView = null;
    private TimerTask task;
    private Timer timer = new Timer();

    public void initPopWindow(Activity activity, View rootView) {
        mInstance = this;
        this.activity = activity;
        this.mRootView = rootView;
        View resView = LayoutInflater.from(activity).inflate(R.layout.order_tips_bar, null);

        mView = (View) resView.findViewById(R.id.rl_order_hint);
        mTitleView = (TextView) resView.findViewById(R.id.tv_order_hint);

        popWindow = new PopupWindow(resView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.color_p));
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(false);

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
            }
        });
    }

    public void setTitleView(String title) {
        mTitleView.setText(title);
    }

    public boolean hasShowing() {
        // Returns false when initPopWindow has not yet created the popup.
        return popWindow == null ? false : popWindow.isShowing();
    }

    public void hidden() {
        mInstance = null;

        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // The timer and task are released before this check, so hidden() stops a pending auto-hide
        // even when no popup exists.
        if (popWindow == null) return;
        popWindow.dismiss();
    }


    public void show() {
        try {
            if (!activity.isFinishing()) {
                // With no anchor, the decor view is used and the popup is placed at the top. It is
                // offset down by height_a plus height_c minus space_e in pixels, for example 48 +
                // 56 - 8 = 96 px. The decor view is then kept, so the next show() uses
                // showAsDropDown on it.
                if (mRootView == null) {
                    this.mRootView = activity.getWindow().getDecorView();
                    int offY = (int) (activity.getResources().getDimension(R.dimen.height_a) + activity.getResources().getDimension(R.dimen.height_c) - activity.getResources().getDimension(R.dimen.space_e));
                    popWindow.showAtLocation(mRootView, Gravity.TOP, 0, offY);
                } else {
                    popWindow.showAsDropDown(mRootView, 0, 0);
                }
                // 开启定时器，5秒后自动隐藏
                initTimerTask();
            }
        } catch (WindowManager.BadTokenException e) {
            // Thrown when the window token is not ready yet; the popup is then not shown and no
            // timer is started.
            Logger.e("当前activity还未绘制好视图");
        }

    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this object. The message from the timer thread therefore runs hidden() on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 9) {
                hidden();
            }
        }
    };

    public void initTimerTask() {
        task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(9);
            }
        };
        // The delay is 1000 * 5 = 5000 ms. Each call schedules a new task on the same Timer.
        timer.schedule(task, 1000 * 5);
    }
}
