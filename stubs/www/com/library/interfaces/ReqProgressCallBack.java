// Stand-in for the maker's library www.com.library: ReqProgressCallBack, the upload progress callback
// of RequestManager.requestFilePostByAsyn.
package www.com.library.interfaces;

public interface ReqProgressCallBack {
    void onProgress(long total, long current);
}
