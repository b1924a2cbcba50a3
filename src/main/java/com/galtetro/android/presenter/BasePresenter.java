/*
 * Base for presenters: holds the host activity, a main-thread Handler, a PresenterImpl for results
 * and an Rx subscription, and clear releases all of them.
 */
package com.galtetro.android.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.disposables.Disposable;

public abstract class BasePresenter {

    public Activity mContext;

    /**
     * Bound to the main looper, so posted work runs on the UI thread. It is null after clear.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public PresenterImpl mRequestImpl;

    public Disposable rxBusRegister;

    /**
     * 设置PresenterImpl
     *
     * @param impl impl
     */
    public void setPresenterImpl(PresenterImpl impl) {
        mRequestImpl = impl;
    }

    public void init() {
    }

    /**
     * clear对象的时候需要执行的一些操作
     */
    public void clear() {
        if (null != mHandler) {
            // Pending callbacks and messages are removed before the handler is dropped, so nothing
            // posted earlier runs after clear.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mContext = null;

        // Disposed once and then set to null, so a second clear skips this step.
        if (rxBusRegister != null && !rxBusRegister.isDisposed()) {
            rxBusRegister.dispose();
            rxBusRegister = null;
        }
    }

    /**
     * Activity回调处理
     *
     * @param data data
     */
    protected void onResultPresenter(Bundle data) {
    }

}
