/*
 * Holds a UI code and a pid as two mutable strings that the accessors store and return unchanged.
 */
package com.galtetro.android.http.bean;

public class AnalysisKeyCode {
    String uiCode;
    String pid;

    public String getUiCode() {
        return uiCode;
    }

    public void setUiCode(String uiCode) {
        this.uiCode = uiCode;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
