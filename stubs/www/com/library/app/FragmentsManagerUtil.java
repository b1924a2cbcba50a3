// Stand-in for the maker's library www.com.library: FragmentsManagerUtil, the per-activity registry
// of PushMsgTabFragments by tag (written from the app's calls; the original is not available).
package www.com.library.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class FragmentsManagerUtil {
    private static final FragmentsManagerUtil sInstance = new FragmentsManagerUtil();
    private final Map<Activity, Map<String, PushMsgTabFragment>> mStacks = new HashMap<>();
    private final Map<Activity, PushMsgTabFragment> mCurrent = new HashMap<>();

    public static FragmentsManagerUtil instance() {
        return sInstance;
    }

    public synchronized void createStackByActivity(Activity activity) {
        if (!mStacks.containsKey(activity)) mStacks.put(activity, new HashMap<String, PushMsgTabFragment>());
    }

    public synchronized void addPushMsgTabFragment(Activity activity, PushMsgTabFragment fragment, String tag) {
        createStackByActivity(activity);
        mStacks.get(activity).put(tag, fragment);
    }

    /** The fragment registered under the tag for this activity, or null if not created yet. */
    public synchronized PushMsgTabFragment getFragmentbyTag(Activity activity, String tag) {
        Map<String, PushMsgTabFragment> stack = mStacks.get(activity);
        return stack == null ? null : stack.get(tag);
    }

    public synchronized void removeFragmentbyTag(Activity activity, String tag) {
        Map<String, PushMsgTabFragment> stack = mStacks.get(activity);
        if (stack != null && stack.remove(tag) == mCurrent.get(activity)) mCurrent.remove(activity);
    }

    public synchronized void setCurrentFragment(Activity activity, PushMsgTabFragment fragment) {
        mCurrent.put(activity, fragment);
    }

    public synchronized void removeAllPushMsgTabFragment(Activity activity) {
        mStacks.remove(activity);
        mCurrent.remove(activity);
    }
}
