package com.galtetro.android.http.callback;

/**
 * Result of a request made through HttpUtils2. Both methods are called on the main thread:
 * onSuccess with the raw response body, onFailure with HttpUtils2.RET_NET_CODE on a network error
 * or HttpUtils2.RET_DATA_CODE when onSuccess throws.
 */
public interface HttpCallBack<T> {
    void onSuccess(T result);

    void onFailure(String code, String message);
}
