package com.galtetro.android.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.galtetro.android.app.GTConfig;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.ui.WelcomeActivity;

/**
 * 自定义接收器
 */
public class JPushReceiver extends JPushMessageReceiver {
    public JPushMessage pushMessage;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        try {
            pushMessage = JsonUtils.fromJson(message.notificationExtras, JPushMessage.class);
        } catch (JsonErrorException e) {
            e.printStackTrace();
        }
        if (pushMessage != null) {
            GTConfig.instance().setTitle(pushMessage.getTitle());
            GTConfig.instance().setUrl(pushMessage.getUrl());
            GTConfig.instance().setAppGo(pushMessage.getAppGo());
            GTConfig.instance().setShowMsgTip(true);
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
    }
}
