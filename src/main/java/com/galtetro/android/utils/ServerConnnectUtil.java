/*
 * Tracks whether the quote and trade links are up and drives the reconnect UI around them.
 * showProgress counts disconnect notifications per channel, and on the first one initTimerTask
 * posts a progress event on RxBus and arms a 10-second timer whose message to the handler clears
 * it through cancelTask. setQuoteState and setTradeState reset a channel's counter when its link
 * returns, and the hasReConnect methods ask AppTerminal to reconnect whichever channel is down.
 * While isBackRuning is set, disConnectServer schedules a full disconnect after three minutes,
 * which cancelDisConnectTask can call off. All of this state lives on the object held in
 * mInstance.
 */
package com.galtetro.android.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.account.LoginActivity;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;

import java.util.Timer;
import java.util.TimerTask;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.view.BtnClickListener;

public class ServerConnnectUtil {

    /**
     * One timer thread shared by every spinner-timeout task; each task is cancelled on its own,
     * and the timer itself is not cancelled here.
     */
    private final Timer timer = new Timer();
    private TimerTask task;
    /**
     * Disconnect notifications for the quote channel since it was last reported up; only the value
     * 1 starts the spinner, so repeat notifications while the channel is down do nothing.
     */
    public int autoQuoteConnect = 0;
    public int autoTradeConnect = 0;
    /**
     * True while a spinner timeout is pending, which keeps initTimerTask from arming a second one
     * until cancelTask clears it.
     */
    public boolean isReconnect = false;
    public boolean isQuoteConnect = false;
    public boolean isTradeConnect = false;
    /**
     * When set, showProgress, initTimerTask and hasReConnectServer do nothing, and
     * disConnectServer arms the delayed disconnect.
     */
    public boolean isBackRuning = false;
    public boolean isNetConnect = true;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from the timeout task; the spinner is cleared only if a live
            // activity is on top, otherwise it stays up and isReconnect stays true.
            if (msg.what == 1) {
                Activity mActivity = AppActivities.getSingleton().currentActivity();
                if (mActivity != null && !mActivity.isFinishing()) {
                    cancelTask(false);
                }
            }
        }
    };

    public static ServerConnnectUtil mInstance = null;

    /**
     * Creates the instance lazily on the first call, without synchronization.
     */
    public static ServerConnnectUtil instance() {
        if (mInstance == null) {
            mInstance = new ServerConnnectUtil();
        }
        return mInstance;
    }


    public void initTimerTask(){
        // Skips when a timeout is already pending, when the network is off, when in background, or
        // when both links are up; e.g. quote down with trade up still arms the timer.
        if (!isBackRuning && !isReconnect && isNetConnect && !(instance().isTradeConnect && instance().isQuoteConnect)) {
            showLoading();
            task = new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            // After 10 000 ms the task posts message 1, so the spinner is cleared within ten
            // seconds if an activity is showing, or earlier if cancelTask runs first.
            timer.schedule(task, 10 * 1000);
            isReconnect = true;
        }
    }

    public void cancelTask(boolean isReReconnect) {
        isReconnect = false;
        hideLoading();
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void showLoading() {
        Logger.e("\u663e\u793a\u91cd\u8fde\u52a0\u8f7d\u5708\u3002\u3002\u3002\u3002\u3002\u3002");
        RxBus.getInstance().post("REPLY_STATUS_PROGRESS", true);
        connnectFailToast(AppMain.getAppString(R.string.error_server_connecting));
    }

    public  void hideLoading() {
        Logger.e("\u91cd\u8fde\u52a0\u8f7d\u5708\u6d88\u5931\uff01\uff01\uff01");
        RxBus.getInstance().post("REPLY_STATUS_PROGRESS", false);
    }


    public void setQuoteState(boolean isConnect) {
        if (isConnect) {
            isQuoteConnect = true;
            autoQuoteConnect = 0;
        } else {
            isQuoteConnect = false;
        }
    }

    public void setTradeState(boolean isConnect) {
        if (isConnect) {
            isTradeConnect = true;
            autoTradeConnect = 0;
        } else {
            isTradeConnect = false;
        }
    }

    //服务器断开：行情： 0 交易： 1
    public void showProgress(int iNotification) {
        // Any other notification value leaves connectNum at 1, so it always passes the
        // first-notification check below.
        int connectNum = 1;
        if(iNotification == 0) {
            autoQuoteConnect++;
            connectNum = autoQuoteConnect;
        }else if(iNotification == 1) {
            autoTradeConnect++;
            connectNum = autoTradeConnect;
        }
        // Example: the quote link drops twice, autoQuoteConnect goes 1 then 2, and only the first
        // call goes on; setQuoteState(true) resets the count to 0.
        if (!isBackRuning && connectNum == 1) {
            Logger.e("onServerResponse \u670d\u52a1\u5668\u91cd\u8fde\u72b6\u6001 iNotification = " + iNotification +", "+ connectNum);
            if(!(((BaseActivity) AppActivities.getSingleton().currentActivity()) instanceof LoginActivity) && !GTConfig.instance().hasShowMain){
                initTimerTask();
            }
        }
    }

    public void connnectFailToast(final String errorShowMsg) {
        final BaseActivity mOwnerAct = (BaseActivity) AppActivities.getSingleton().currentActivity();
        if (mOwnerAct != null && !mOwnerAct.isFinishing()) {
            mOwnerAct.runOnUiThread(new Runnable() {//在UI线程中刷新UI
                @Override
                public void run() {
                    mOwnerAct.showToastPopWindow(errorShowMsg);
                }
            });
        }
    }

    public void connnectTimeOutToast(final int errorShowMsg) {
        final BaseActivity mOwnerAct = (BaseActivity) AppActivities.getSingleton().currentActivity();
        // Unlike connnectFailToast, this also requires the activity to be resumed.
        if (mOwnerAct != null && !mOwnerAct.isFinishing() && mOwnerAct.isResumed) {
            mOwnerAct.runOnUiThread(new Runnable() {//在UI线程中刷新UI
                @Override
                public void run() {
                    mOwnerAct.showToastPopWindow(AppMain.getAppString(errorShowMsg));
                }
            });
        }
    }

    public void connnectTimeOutToast(final String errorShowMsg) {
        final BaseActivity mOwnerAct = (BaseActivity) AppActivities.getSingleton().currentActivity();
        if (mOwnerAct != null && !mOwnerAct.isFinishing() && mOwnerAct.isResumed) {
            mOwnerAct.runOnUiThread(new Runnable() {//在UI线程中刷新UI
                @Override
                public void run() {
                    mOwnerAct.showToastPopWindow(errorShowMsg);
                }
            });
        }
    }


    public void reConnectServerConfirm(Activity mActivity) {
        final PopupConfirmDialog reconnectDialog = PopupConfirmDialog.newInstance(mActivity, "", AppMain.getAppString(R.string.error_disconnect_server));
        reconnectDialog.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int button) {
                // Runs for any button in the dialog; the button index is not checked.
                hasReConnectServer();
            }
        });
        reconnectDialog.show();
    }

    public boolean hasReConnectServer() {
        if (!isBackRuning) {
            // Passes 2 when both links are down, 1 when only trade is down and 0 when only quote
            // is down; returns false if both are up or the app is in background.
            if (!isTradeConnect && !isQuoteConnect) {
                AppTerminal.instance().setReConnect(2);
                return true;
            } else if (!isTradeConnect) {
                AppTerminal.instance().setReConnect(1);
                return true;
            } else if (!isQuoteConnect) {
                AppTerminal.instance().setReConnect(0);
                return true;
            }
        }
        return false;
    }

    public boolean hasReConnectQuote() {
        if (!isQuoteConnect) {
            AppTerminal.instance().setReConnect(0);
            return true;
        }
        return false;
    }

    public boolean hasReConnectTrade() {
        if (!isTradeConnect) {
            AppTerminal.instance().setReConnect(1);
            return true;
        }
        return false;
    }

    private TimerTask disConnectTask;
    private final Timer disConnectTimer = new Timer();

    public void disConnectServer() {
        if (isBackRuning) {
            disConnectTask = new TimerTask() {
                public void run() {
                    AppTerminal.instance().onDisconnect(2);
                }
            };
            // Fires after 180 000 ms, that is three minutes.
            disConnectTimer.schedule(disConnectTask, 3 * 60 * 1000);
        }
    }

    /**
     * Stops a pending delayed disconnect; it has no effect on a task that has already run.
     */
    public void cancelDisConnectTask() {
        if (disConnectTask != null) {
            disConnectTask.cancel();
            disConnectTask = null;
        }
    }



}
