// Stand-in for the maker's library www.com.library: RequestManager, asynchronous HTTP through
// okhttp3. Callbacks run on the main thread: onReqSuccess gets the response body as a String,
// onReqFailed an error text (network failure or a non-2xx status).
package www.com.library.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import www.com.library.interfaces.ReqCallBack;
import www.com.library.interfaces.ReqProgressCallBack;

public class RequestManager {
    private static RequestManager sInstance;
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (sInstance == null) sInstance = new RequestManager();
        return sInstance;
    }

    public <T> void requestGetByAsyn(String url, HashMap<String, String> params, ReqCallBack<T> callBack) {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) {
            fail("bad url: " + url, callBack);
            return;
        }
        HttpUrl.Builder builder = base.newBuilder();
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    /** The GET for https addresses; TLS is checked by the client as for any request. */
    public <T> void requestSSLGetByAsyn(String url, HashMap<String, String> params, ReqCallBack<T> callBack) {
        requestGetByAsyn(url, params, callBack);
    }

    public <T> void requestPostByAsyn(String url, HashMap<String, String> params, ReqCallBack<T> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        post(url, form.build(), callBack);
    }

    /** Multipart upload of the parameters plus the file (part "file", file name = name), reporting progress. */
    public <T> Call requestFilePostByAsyn(String url, String name, String mimeType, HashMap<String, String> params, File file,
                                         ReqCallBack<T> callBack, final ReqProgressCallBack progress) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        final RequestBody fileBody = RequestBody.create(MediaType.parse(mimeType), file);
        multipart.addFormDataPart("file", name, new RequestBody() {
            @Override
            public MediaType contentType() {
                return fileBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return fileBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long current = written;
                        if (progress != null) mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progress.onProgress(total, current);
                            }
                        });
                    }
                });
                fileBody.writeTo(counting);
                counting.flush();
            }
        });
        return post(url, multipart.build(), callBack);
    }

    private <T> Call post(String url, RequestBody body, ReqCallBack<T> callBack) {
        if (HttpUrl.parse(url) == null) {
            fail("bad url: " + url, callBack);
            return null;
        }
        return enqueue(new Request.Builder().url(url).post(body).build(), callBack);
    }

    private <T> Call enqueue(Request request, final ReqCallBack<T> callBack) {
        Call call = mClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(String.valueOf(e.getMessage()), callBack);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        fail("HTTP " + response.code() + " " + response.message(), callBack);
                        return;
                    }
                    final String body = response.body() == null ? "" : response.body().string();
                    if (callBack != null) mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onReqSuccess((T) body);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
        return call;
    }

    private void fail(final String message, final ReqCallBack<?> callBack) {
        if (callBack != null) mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onReqFailed(message);
            }
        });
    }
}
