/*
 * Holds a name and an ID document number for one request; both start null and are stored exactly
 * as passed in.
 */
package com.galtetro.android.http.bean;

public class FillInfoReq {

    String newChineseName;
    String idDocumentNumber;

    public String getIdDocumentNumber() {
        return idDocumentNumber;
    }

    public void setIdDocumentNumber(String idDocumentNumber) {
        this.idDocumentNumber = idDocumentNumber;
    }

    public String getNewChineseName() {
        return newChineseName;
    }

    public void setNewChineseName(String newChineseName) {
        this.newChineseName = newChineseName;
    }
}
