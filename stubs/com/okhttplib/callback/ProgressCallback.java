// Stand-in for the OkHttpUtil library's download callback (com.okhttplib.callback.ProgressCallback): both
// methods are called on the main thread; the app overrides the ones it needs.
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

public abstract class ProgressCallback {
    /** Progress of a download: percent of totalSize (0 while the size is unknown); done on the last call. */
    public void onProgressMain(int percent, long bytesWritten, long totalSize, boolean done) {
    }

    /** End of a download: filePath is where the file was saved; info.isSuccessful() tells whether it is complete. */
    public void onResponseMain(String filePath, HttpInfo info) {
    }
}
