/*
 * Wraps one shared OkHttpClient behind static get, post, postFiles, put and delete calls that
 * build GET, JSON, form, multipart, PUT and DELETE requests. The static methods reach a lazily
 * created singleton, and every request ends in deliveryResult. deliveryResult enqueues the request
 * asynchronously and passes the outcome back to the main thread through a Handler. The JSON POST,
 * form POST and default GET paths first rewrite the URL with ConfigUtil.replaceBestDomain. File
 * uploads, PUT, DELETE and GET with needReplacedDomin false use the URL as given.
 */
package com.galtetro.android.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigUtil;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils2 {

    /**
     * Created on the first getInstance call and then held in this static field. The synchronized
     * getter stops two threads from each building a client.
     */
    private static HttpUtils2 mInstance = null;
    /**
     * One client serves all requests, with 30-second connect, read and write timeouts and TLS
     * backed by the system trust store.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper, so callback methods run on the UI thread and not on OkHttp's
     * worker threads.
     */
    private Handler mHandler;
    private static final String TAG = "newHttp";
    private static final String TOKEN = "token";
    private static final String CONTENT_TYPE = "Content-Type";
    /**
     * Failure code used when the callback's onSuccess throws. JsonUtils also tags parse errors
     * with it.
     */
    public static final String RET_DATA_CODE = "801";
    /**
     * Failure code for transport errors that OkHttp reports through onFailure.
     */
    public static final String RET_NET_CODE = "802";

    private HttpUtils2() {
        // The same trust manager goes to the socket factory and to OkHttp, which takes the two as
        // a matching pair.
        X509TrustManager trustManager = systemDefaultTrustManager();
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(systemDefaultSslSocketFactory(trustManager), trustManager)
                .build();
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    private static synchronized HttpUtils2 getInstance() {
        if (mInstance == null) {
            mInstance = new HttpUtils2();
        }
        return mInstance;
    }

    public static void get(String url, HttpCallBack back) {
        get(url, back, true);
    }

    /**
     * true, which the two-argument form passes, routes through domain replacement. false sends the
     * URL unchanged.
     */
    public static void get(String url, HttpCallBack back, boolean needReplacedDomin) {
        if(needReplacedDomin){
            getInstance().getRequest(url, back);
        }else{
            getInstance().getRequestWithoutReplace(url, back);
        }
    }

    public static void get(String url, String sign, HttpCallBack back) {
        // Same as the default GET, but adds a "sign" header when sign is non-empty.
        getInstance().getRequest(url, sign, back);
    }

    public static void post(String url, Object o, HttpCallBack back) {
        getInstance().postRequest(url, o, back);
    }

    public static void postFiles(String url, File file1, File file2, HttpCallBack back) {
        getInstance().postFilesRequest(url, file1, file2, back);
    }

    public static void postFiles(String url, File file, HttpCallBack back) {
        getInstance().postFilesRequest(url, file, back);
    }

    public static void post(String url, Map<String, String> map, HttpCallBack back) {
        getInstance().postRequest(url, map, back);
    }

    public static void put(String url, Object o, HttpCallBack back) {
        getInstance().putRequest(url, o, back);
    }

    public static void delete(String url, Object o, HttpCallBack back) {
        getInstance().deleteRequest(url, o, back);
    }

    private void getRequest(String url, HttpCallBack back){
        getRequest(url, null, back);
    }

    /**
     * Skips domain replacement and adds no headers.
     */
    private void getRequestWithoutReplace(String url, HttpCallBack back){
        Log.d(TAG, "url = " + url);
        Request request = new Request.Builder().url(url).build();
        deliveryResult(request, back);
    }

    /**
     * get
     */
    private void getRequest(String url, String sign, HttpCallBack callBack) {
        Log.d(TAG, "url = " + url);
        // The logged original and the rewritten URL can differ. Only the rewritten one is
        // requested.
        String realUrl = ConfigUtil.replaceBestDomain(url);
        Log.d(TAG, "实际访问 url = " + realUrl);
        Request.Builder builder = new Request.Builder().url(realUrl);
        // A null or empty sign leaves the header out, which is how the two-argument getRequest
        // sends none.
        if (!TextUtils.isEmpty(sign)) {
            builder.addHeader("sign", sign);
        }
        Request request = builder.build();
        deliveryResult(request, callBack);
    }

    /**
     * post
     */
    private void postRequest(String url, Object obj, HttpCallBack callBack) {
        Log.d(TAG, "url = " + url);
        String realUrl = ConfigUtil.replaceBestDomain(url);
        Log.d(TAG, "实际访问 url = " + realUrl);
        // A null object skips Gson and sends a zero-length body with the JSON media type.
        String json = "";
        if (obj != null) {
            json = JsonUtils.toJson(obj);
        }
        RequestBody body = null;

        Log.d(TAG, "url = " + realUrl);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(realUrl)
                .addHeader(CONTENT_TYPE, "application/json")
                .post(body)
                .build();

        deliveryResult(request, callBack);
    }

    public void postFilesRequest(String url, File file1, File file2, HttpCallBack callBack) {
        Log.d(TAG, "url = " + url);
        // Both files must be non-null and go in parts named "files", in order. The "file_types"
        // part holds two '#'-separated tokens in the same order as the parts. The URL is not
        // rewritten.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", file1.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file1))
                .addFormDataPart("files", file2.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file2));
        builder.addFormDataPart("file_types", "FILE_TYPE_IDCARD_FRONT#FILE_TYPE_IDCARD_BACK");
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        deliveryResult(request, callBack);
    }

    public void postFilesRequest(String url, File file, HttpCallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // Single-file form of the upload, with one file type token and no domain replacement.
        builder.addFormDataPart("file_types", "FILE_TYPE_BANK_1_CARD_FRONT");
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        deliveryResult(request, callBack);
    }

    /**
     * post
     */
    private void postRequest(String url, Map<String, String> map, HttpCallBack callBack) {
        Log.d(TAG, "url = " + url);
        String realUrl = ConfigUtil.replaceBestDomain(url);
        Log.d(TAG, "实际访问 url = " + realUrl);
        FormBody.Builder builder = new FormBody.Builder();
        // A null map gives an empty form body. Otherwise entries are added in the map's iteration
        // order.
        if (map != null) {
            for (String key : map.keySet()) {
                builder.add(key, map.get(key));
            }
        }

        Request request = new Request.Builder()
                .url(realUrl)
                .post(builder.build())
                .build();
        deliveryResult(request, callBack);
    }

    /**
     * put
     */
    private void putRequest(String url, Object obj, HttpCallBack callBack) {
        // Unlike the JSON POST, a null object is passed to Gson, which serializes it as the text
        // "null".
        String json = JsonUtils.toJson(obj);
        RequestBody body = null;

        Log.d(TAG, "http json = " + json);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.d(TAG, "http url = " + url);
        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();

        deliveryResult(request, callBack);
    }

    /**
     * delete
     */
    private void deleteRequest(String url, Object obj, HttpCallBack callBack) {
        // Builds the JSON body the same way as PUT, then sends it with the DELETE method and no
        // domain replacement.
        String json = JsonUtils.toJson(obj);
        RequestBody body = null;

        Log.d(TAG, "http json = " + json);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.d(TAG, "http url = " + url);
        Request request = new Request.Builder()
                .url(url)
                .delete(body)
                .build();

        deliveryResult(request, callBack);
    }

    /**
     * 处理返回数据
     */
    private void deliveryResult(Request request, final HttpCallBack callBack) {
        // enqueue returns at once. OkHttp calls back on its own worker thread, so each result is
        // reposted to mHandler.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport failures such as timeouts or unreachable hosts become onFailure with
                // RET_NET_CODE and a localized network-error message on the main thread. The
                // IOException detail is dropped.
                try {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                Log.e(TAG, "网络异常");
                                callBack.onFailure(RET_NET_CODE, AppMain.getApp().getString(R.string.dm_net_error));
                            }
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread before posting. Any HTTP status, 404 or
                // 500 included, reaches onSuccess with its body text.
                final String resp = response.body().string();
                Log.d(TAG, "http resp = " + resp);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            // If onSuccess throws, for example when its parsing fails, the same
                            // callback then gets onFailure with RET_DATA_CODE and "data error".
                            try {
                                callBack.onSuccess(resp);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callBack.onFailure(RET_DATA_CODE, "data error");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 返回系统默认的 X509TrustManager
     */
    private X509TrustManager systemDefaultTrustManager() {
        try {
            // Initialising with a null KeyStore loads the platform's default trusted certificates.
            // Exactly one X509TrustManager is required, and anything else throws
            // IllegalStateException listing what was found.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            // A failed algorithm lookup or init surfaces as an AssertionError without the original
            // cause, which makes HttpUtils2 construction fail.
            throw new AssertionError();
        }
    }

    /**
     * 根据 X509TrustManager 返回 SSLSocketFactory
     */
    private SSLSocketFactory systemDefaultSslSocketFactory(X509TrustManager trustManager) {
        try {
            // TLS context with no client key managers and the default random source, trusting only
            // what the given manager accepts.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    public static Map errCodeMap;

}
