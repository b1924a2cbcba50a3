// Stand-in for the maker's library www.com.library: AppActivities, the process-wide stack of live
// activities (written from the app's calls; the original is not available).
package www.com.library.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppActivities {
    private static final AppActivities sInstance = new AppActivities();
    private final List<Activity> mStack = new ArrayList<>();

    public static AppActivities getSingleton() {
        return sInstance;
    }

    public synchronized void pushActivity(Activity activity) {
        mStack.remove(activity);
        mStack.add(activity);
    }

    public synchronized void popActivity(Activity activity) {
        mStack.remove(activity);
    }

    /** The most recently pushed live activity, or null. */
    public synchronized Activity currentActivity() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    /** Finishes every activity whose simple class name differs from the given one (null: all). */
    public synchronized void popAllActivityExceptOne(String simpleName) {
        for (Activity a : new ArrayList<>(mStack)) {
            if (simpleName == null || !simpleName.equals(a.getClass().getSimpleName())) {
                mStack.remove(a);
                a.finish();
            }
        }
    }

    public void finishAllActivities() {
        popAllActivityExceptOne(null);
    }
}
