package com.galtetro.android.utils.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions without help from the activity: the missing ones (all, when all are held) are
 * asked for by a headless fragment added to the (Fragment)activity, which receives the answer itself.
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 0x5050;
    private static PermissionsUtils mInstance;

    public interface IPermissionsResult {
        /** All permissions asked for are granted. */
        void passPermissons(List<String> permission);

        /** At least one was refused: the refused ones. */
        void forbitPermissons(List<String> permission);
    }

    public static synchronized PermissionsUtils getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsUtils();
        }
        return mInstance;
    }

    public void requestPermission(Activity activity, IPermissionsResult result, String... permissions) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = permissions;
        // All held: asked for all the same, so that the grant comes as on a device, later, from the main thread's queue.
        fragment.mMissing = missing.isEmpty() ? permissions : missing.toArray(new String[0]);
        fragment.mResult = result;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName() + fragment.hashCode()).commitAllowingStateLoss();
    }

    /** Asks once when created, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] mPermissions;
        String[] mMissing;
        IPermissionsResult mResult;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mResult == null) {
                // Re-created by the system without its request: nothing to report to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (savedInstanceState == null) {
                requestPermissions(mMissing, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mResult == null) {
                return;
            }
            // An interrupted request comes back empty: all that were asked for count as refused.
            List<String> refused = new ArrayList<>(permissions.length == 0 ? Arrays.asList(mMissing) : new ArrayList<String>());
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(permissions[i]);
                }
            }
            IPermissionsResult result = mResult;
            mResult = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (refused.isEmpty()) {
                result.passPermissons(Arrays.asList(mPermissions));
            } else {
                result.forbitPermissons(refused);
            }
        }
    }
}
