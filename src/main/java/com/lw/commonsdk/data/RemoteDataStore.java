/*
 * Builds one lazily created Retrofit client for WebApi and hands it out through getInstance. The
 * private constructor stores the created proxy in the static field. Every request then passes
 * through the common-parameter interceptor, then the Strava host rewrite, then a non-logging
 * network interceptor, in that order.
 */
package com.lw.commonsdk.data;

import com.lw.commonsdk.data.interceptors.CommonParameterInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RemoteDataStore {
    private static WebApi mWebApi;

    private static final int CONNECT_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 100;
    private static final int WRITE_TIMEOUT = 60;

    /**
     * The first call builds the client against WebApi.HOST. Later calls return the same proxy, so
     * the base URL cannot change after that.
     */
    public static WebApi getInstance() {
        if (mWebApi == null) {
            synchronized (RemoteDataStore.class) {
                if (mWebApi == null) {
                    new RemoteDataStore(WebApi.HOST);
                }
            }
        }
        return mWebApi;
    }

    private RemoteDataStore(String url) {
        // Construction is used only for this assignment to the static field; the new
        // RemoteDataStore object itself is not kept.
        mWebApi = initialize(url).create(WebApi.class);
    }

    private Retrofit initialize(String url) {
        return new Retrofit.Builder()
                .client(newOkHttpClient())
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private OkHttpClient newOkHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // request bodies and URLs carry passwords, tokens and secrets, so nothing is logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES))
                .addInterceptor(new CommonParameterInterceptor())
                .addInterceptor(chain -> chain.proceed(strava(chain.request())))
                .addNetworkInterceptor(interceptor)
                .build();
    }

    /**
     * The Strava calls (WebApi.STRAVA_TOKEN, WebApi.STRAVA_UPLOAD_DATA) go to the server that the
     * system property linwear.strava.url names (the stand-in in stubs/server); unset, to Strava.
     */
    private static Request strava(Request request) {
        String host = System.getProperty("linwear.strava.url");
        String url = request.url().toString();
        if (host == null || !url.startsWith(WebApi.STRAVA_HOST)) {
            return request;
        }
        // Keeps the path and query that follow the Strava host. For example, a request to
        // STRAVA_TOKEN with the property set to H becomes H + "/oauth/token".
        return request.newBuilder().url(host + url.substring(WebApi.STRAVA_HOST.length())).build();
    }
}
