/*
 * Declares callbacks for a request's success result and its integer failure code.
 */
package com.galtetro.android.presenter;

public interface PresenterImpl {
    public void  onRequestSuc(Object jsonObject);
    public void onRequestFail(int iValue);
}
