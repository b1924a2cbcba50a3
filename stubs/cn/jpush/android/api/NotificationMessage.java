// Stand-in for the JPush client SDK (cn.jpush.android.api.NotificationMessage): a notification as handed to
// JPushMessageReceiver; notificationExtras is the JSON of the extra fields sent with it.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
