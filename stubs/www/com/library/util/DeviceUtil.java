// Stand-in for the maker's library www.com.library: DeviceUtil, package/screen information, unit
// conversion, a device id and the phone-number check. Written from the app's calls.
package www.com.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.regex.Pattern;

public class DeviceUtil {
    private static final DeviceUtil sInstance = new DeviceUtil();
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static DeviceUtil instance() {
        return sInstance;
    }

    private PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int appVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public String appVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenPixelsWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public int getScreenPixelsHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    public int dip2px(float dp, Context context) {
        return (int) (dp * getScreenDensity(context) + 0.5f);
    }

    /** Height of the system bar above the activity's content (the status bar), in px. */
    public int getDimenHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) return frame.top;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Device id sent as "deviceId": the Android id of this device and app signer. */
    public String getMacAddr(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Whether the text is a mainland mobile number (11 digits starting 13..19). */
    public boolean isPhone(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }
}
