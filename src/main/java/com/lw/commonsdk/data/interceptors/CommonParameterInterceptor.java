package com.lw.commonsdk.data.interceptors;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds what every backend request carries: the app type, the phone's language and, once logged
 * in, the user's token as "Authorization: Bearer <token>".
 */
public class CommonParameterInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("appType", String.valueOf(C.APP_TYPE))
                .header("lang", LanguageUtils.getSystemLanguage().getLanguage());
        String token = SharedPreferencesUtil.getInstance().getUserToken();
        if (!StringUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(builder.build());
    }
}
