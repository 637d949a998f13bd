package com.lw.commonsdk.entities;

/**
 * Envelope of every server answer: {"code": 200, "message": "...", "data": {...}, "ext": {...}}.
 * code C.SUCCESS_CODE (200) means success; ext carries app-wide switches.
 */
public class BaseResponseEntity<T> {
    private int code;
    private String message;
    private T data;
    private ExtBean ext;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public ExtBean getExt() {
        return ext;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    /**
     * App-wide switches the server sends alongside an answer.
     */
    public static class ExtBean {
        private int appMode;
        private int isDebug;

        public int getAppMode() {
            return appMode;
        }

        public int getIsDebug() {
            return isDebug;
        }
    }
}
