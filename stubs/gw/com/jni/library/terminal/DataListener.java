// Stand-in for the maker's JNI callback base gw.com.jni.library.terminal.DataListener: the native
// terminal (TerminalLib) calls these two methods on the registered subclass for every answer and push.
package gw.com.jni.library.terminal;

public abstract class DataListener {
    /** Chart packets 10001 (K-line) and 10002 (intraday): object is a GTTNotifyModel. */
    public abstract void onServerResponse(int cmd, int iNotification, Object object, int iValue, int seq);

    /** Every other packet: object is its JSON text (or a plain string such as a URL or token). */
    public abstract void onServerResponse(int cmd, int iNotification, int iValue, String object);
}
