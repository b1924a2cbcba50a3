// Stand-in for the maker's library www.com.library: NetworkReceiver, a connectivity-change
// BroadcastReceiver that reports connected/disconnected to a listener.
package www.com.library.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class NetworkReceiver extends BroadcastReceiver {
    public interface NetWorkListener {
        void onNetWorkState(boolean connected);
    }

    private NetWorkListener mListener;

    public void register(Context context, NetWorkListener listener) {
        mListener = listener;
        NetworkMonitor.setContext(context);
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        mListener = null;
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener != null) mListener.onNetWorkState(NetworkMonitor.hasNetWorkNoToast());
    }
}
