/*
 * Unchecked exception that carries a numeric code and a message. getMessage is overridden to read
 * a separate mutable field, so setMessage changes what callers see, while the Throwable's own
 * message stays null.
 */
package com.my.wifi.onekey.api;

public final class ApiException extends RuntimeException {
    
    private int code;
    
    private String message;

    public final int getCode() {
        return this.code;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
