// Stand-in for the maker's library www.com.library: PermissionUtil, a runtime-permission request for
// an activity or a fragment; the host forwards onRequestPermissionsResult to it.
package www.com.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionUtil {
    public interface OnRequestPermissionResult {
        void onGranted();

        void onRefused();
    }

    private int mRequestCode = -1;
    private OnRequestPermissionResult mResult;

    private boolean granted(Context context, final String permission, final int requestCode, OnRequestPermissionResult result) {
        mRequestCode = requestCode;
        mResult = result;
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        // As Android answers a request for a permission already held: later, from the main thread's queue.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
            }
        });
        return true;
    }

    public void requestPermission(Activity activity, String permission, int requestCode, OnRequestPermissionResult result) {
        if (!granted(activity, permission, requestCode, result)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public void requestPermission(Fragment fragment, String permission, int requestCode, OnRequestPermissionResult result) {
        if (!granted(fragment.requireContext(), permission, requestCode, result)) {
            fragment.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mResult == null) return;
        boolean ok = grantResults != null && grantResults.length > 0;
        if (ok) for (int r : grantResults) ok &= r == PackageManager.PERMISSION_GRANTED;
        if (ok) mResult.onGranted();
        else mResult.onRefused();
    }
}
