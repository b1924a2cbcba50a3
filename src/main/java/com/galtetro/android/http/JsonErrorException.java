/*
 * Checked exception that carries an optional string error code beside its message. JsonUtils
 * throws it with HttpUtils2.RET_DATA_CODE when Gson reports a syntax error.
 */
package com.galtetro.android.http;

public class JsonErrorException extends Exception {

    private static final long serialVersionUID = 8177270157475316752L;

    private String errorCode;

    /**
     * errorCode stays null with this constructor.
     */
    public JsonErrorException(String message) {
        super(message);
    }

    public JsonErrorException(String message,String errorCode) {
        super(message);
        this.setErrorCode(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
