// Stand-in for the OkHttpUtil library (com.okhttplib.OkHttpUtil): asynchronous file download over okhttp3.
// Files are saved as <external storage>/okHttp_download/<saveFileName>, that library's default directory; progress
// and the end are reported to each file's ProgressCallback on the main thread.
package com.okhttplib;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtil {
    private final OkHttpClient client;
    private final Object tag;
    private final Handler main = new Handler(Looper.getMainLooper());

    private OkHttpUtil(OkHttpClient client, Object tag) {
        this.client = client;
        this.tag = tag;
    }

    public static Builder init(Application application) {
        return new Builder();
    }

    public static class Builder {
        private int readTimeout = 30;

        /** Read timeout in seconds. */
        public Builder setReadTimeout(int seconds) {
            readTimeout = seconds;
            return this;
        }

        public OkHttpUtil build(Object requestTag) {
            return new OkHttpUtil(new OkHttpClient.Builder().readTimeout(readTimeout, TimeUnit.SECONDS).build(), requestTag);
        }
    }

    public void doDownloadFileAsync(final HttpInfo info) {
        File dir = new File(Environment.getExternalStorageDirectory(), "okHttp_download");
        for (final DownloadFileInfo file : info.downloadFiles) {
            final File target = new File(dir, file.saveFileName);
            final ProgressCallback cb = file.callback;
            client.newCall(new Request.Builder().url(file.url).tag(tag).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finish(false);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    boolean ok = false;
                    try (ResponseBody body = response.body()) {
                        if (response.isSuccessful() && body != null) {
                            dir.mkdirs();
                            long total = body.contentLength(), written = 0;
                            int lastPercent = -1;
                            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                                byte[] buf = new byte[8192];
                                for (int n; (n = in.read(buf)) > 0; ) {
                                    out.write(buf, 0, n);
                                    written += n;
                                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                                    if (percent != lastPercent) {
                                        lastPercent = percent;
                                        progress(percent, written, total, false);
                                    }
                                }
                            }
                            progress(100, written, total > 0 ? total : written, true);
                            ok = true;
                        }
                    } catch (IOException e) {
                        target.delete();
                    }
                    finish(ok);
                }

                private void progress(int percent, long written, long total, boolean done) {
                    if (cb != null) main.post(() -> cb.onProgressMain(percent, written, total, done));
                }

                private void finish(boolean ok) {
                    main.post(() -> {
                        info.successful = ok;
                        if (cb != null) cb.onResponseMain(target.getAbsolutePath(), info);
                    });
                }
            });
        }
    }
}
