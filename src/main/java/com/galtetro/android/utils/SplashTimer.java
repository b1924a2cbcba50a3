/*
 * Counts down a splash screen, writing a label and the remaining whole seconds into the given
 * TextView on each tick, then calls the listener at the end unless setStop(true) came first.
 */
package com.galtetro.android.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class SplashTimer extends android.os.CountDownTimer {

    private TextView mTextView;
    private Context context;
    boolean isStop = false;
    private OnCountDownOverLitener mListener;

    public SplashTimer(Context context, TextView mTextView, long millisInFuture, long countDownInterval,OnCountDownOverLitener mListener) {
        //millisInFuture     倒计时长
        //countDownInterval  间隔时间
        super(millisInFuture, countDownInterval);
        this.context=context;
        this.mTextView=mTextView;
        this.mListener=mListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adding 1000 before dividing shows one more than the floored seconds: 4500 ms left shows
        // 5.
        mTextView.setText("\u8df3\u8fc7 "+String.valueOf((millisUntilFinished+1000) / 1000));
    }
    public void setStop(boolean stop) {
        isStop = stop;
    }
    @Override
    public void onFinish() {
        //倒计时结束
        if (!isStop){
            mListener.onCountDownOver();
        }

    }

    public interface OnCountDownOverLitener{
        void onCountDownOver();
    }
}
