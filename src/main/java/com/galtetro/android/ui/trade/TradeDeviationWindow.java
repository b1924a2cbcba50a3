/*
 * Popup that lets the user pick a deviation value from 0 to a maximum with a SeekBar. It shows the
 * current pick in a title view and the maximum beside it. The caller reads the choice back through
 * getDeviationValue. Taps on the backdrop or the close button hide the popup, while touches inside
 * the content are consumed. show() anchors the popup to the decor view with Gravity.FILL and does
 * nothing if it is already showing.
 */
package com.galtetro.android.ui.trade;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galtetro.android.R;

import www.com.library.app.Logger;
import www.com.library.dialog.BasePopWindow;
import www.com.library.view.RecyclerClickListener;

public class TradeDeviationWindow extends BasePopWindow {

    private SeekBar seek_bar;
    private ImageView mBtnCloseView;
    private TextView mMaxView;
    private TextView mTitleView;
    /**
     * Must be an integer string, because it seeds the SeekBar progress through Integer.parseInt.
     */
    private String curValue;
    private int maxValue;

    public TradeDeviationWindow(Activity activity, View anchor, int max, String value, RecyclerClickListener listener) {
        super();
        // Set before initPopWindow, because createPopWindow reads both values to fill the views.
        maxValue = max;
        curValue = value;
        initPopWindow(activity, anchor, R.layout.order_deviation_dialog, listener);
    }

    @Override
    public void createPopWindow(View mView) {

        mTitleView = (TextView) mView.findViewById(R.id.num_view);
        mMaxView = (TextView) mView.findViewById(R.id.max_view);
        seek_bar = (SeekBar) mView.findViewById(R.id.seek_bar);
        mBtnCloseView = (ImageView) mView.findViewById(R.id.title_btn_close);

        mBtnCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
            }
        });

        mTitleView.setText(curValue);
        mMaxView.setText("" + maxValue);

        if (Build.VERSION.SDK_INT >= 21) {
            seek_bar.setSplitTrack(false);
        }

        // Progress runs from 0 to maxValue, and the starting position is the parsed curValue.
        seek_bar.setMax(maxValue);
        seek_bar.setProgress(Integer.parseInt(curValue));
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Only user drags update the title; setProgress calls made in code leave it unchanged.
            boolean isTracked = false;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracked = false;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracked = true;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTracked) {
                    Logger.e("progress = " + progress);
                    mTitleView.setText("" + progress);
                }
            }
        });

        RelativeLayout mListLayout = (RelativeLayout) mView.findViewById(R.id.list_layout);
        mView.findViewById(R.id.pop_layout).setOnClickListener(new View.OnClickListener() { // 点击外部区域关闭
                    @Override
                    public void onClick(View v) {
                        hidden();
                    }
                }
        );

        mListLayout.setOnTouchListener(new View.OnTouchListener() {  // 拦截内容区域的触摸，避免关闭
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                }
        );
    }

    /**
     * Returns the title text, which holds the initial value until the user drags. Before the views
     * exist it falls back to the maximum.
     */
    public String getDeviationValue() {
        if (mTitleView != null) {
            return mTitleView.getText().toString();
        }
        return "" + maxValue;
    }

    @Override
    public void show() {
        // A second show while the popup is visible is ignored.
        if(hasShowing()){
            return ;
        }

        popWindow.setAnimationStyle(R.style.popwindow_anim_style); //设置动画效果

        // Nothing is shown over an activity that is finishing.
        if(!activity.isFinishing()){
            view = activity.getWindow().getDecorView();
            popWindow.showAtLocation(view, Gravity.FILL, 0, 0);
        }
    }


}
