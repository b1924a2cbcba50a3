// Stand-in for the OkHttpUtil library's request/response record (com.okhttplib.HttpInfo): the downloads of one
// request, and whether it succeeded once done.
package com.okhttplib;

import com.okhttplib.bean.DownloadFileInfo;

import java.util.ArrayList;
import java.util.List;

public class HttpInfo {
    final List<DownloadFileInfo> downloadFiles;
    volatile boolean successful;

    private HttpInfo(List<DownloadFileInfo> downloadFiles) {
        this.downloadFiles = downloadFiles;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public boolean isSuccessful() {
        return successful;
    }

    public static class Builder {
        private final List<DownloadFileInfo> downloadFiles = new ArrayList<>();

        public Builder addDownloadFile(DownloadFileInfo info) {
            downloadFiles.add(info);
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(downloadFiles);
        }
    }
}
