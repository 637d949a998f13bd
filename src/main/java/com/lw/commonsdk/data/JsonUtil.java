/*
 * Wraps a JSONObject's text as an OkHttp request body typed application/json with a UTF-8 charset.
 */
package com.lw.commonsdk.data;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies from JSON.
 */
public class JsonUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getRequestBody(JSONObject jsonObject) {
        return RequestBody.create(JSON, jsonObject.toString());
    }
}
