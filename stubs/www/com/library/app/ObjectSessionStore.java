// Stand-in for the maker's library www.com.library: ObjectSessionStore, an in-memory key/object
// store for handing live objects between components (written from the app's calls).
package www.com.library.app;

import java.util.HashMap;
import java.util.Map;

public final class ObjectSessionStore {
    private static final Map<String, Object> sStore = new HashMap<>();

    private ObjectSessionStore() {
    }

    public static synchronized void setObject(String key, Object value) {
        sStore.put(key, value);
    }

    public static synchronized Object getObject(String key) {
        return sStore.get(key);
    }

    /** Returns the object and removes it from the store. */
    public static synchronized Object popObject(String key) {
        return sStore.remove(key);
    }

    public static synchronized void removeObject(String key) {
        sStore.remove(key);
    }
}
