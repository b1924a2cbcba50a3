// Stand-in for the JPush client SDK (cn.jpush.android.api.CustomMessage): a custom (non-notification) message.
package cn.jpush.android.api;

public class CustomMessage {
}
