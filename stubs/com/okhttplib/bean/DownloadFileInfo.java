// Stand-in for the OkHttpUtil library's download request item (com.okhttplib.bean.DownloadFileInfo): what to
// download, the file name to save it under, and the callback for its progress and end.
package com.okhttplib.bean;

import com.okhttplib.callback.ProgressCallback;

public class DownloadFileInfo {
    public final String url;
    public final String saveFileName;
    public final ProgressCallback callback;

    public DownloadFileInfo(String url, String saveFileName, ProgressCallback callback) {
        this.url = url;
        this.saveFileName = saveFileName;
        this.callback = callback;
    }
}
