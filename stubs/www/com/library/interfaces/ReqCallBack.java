// Stand-in for the maker's library www.com.library: ReqCallBack, the result callback of RequestManager.
package www.com.library.interfaces;

public interface ReqCallBack<T> {
    void onReqSuccess(T result);

    void onReqFailed(String errorMsg);
}
