/*
 * Declares the app's HTTP endpoints as a Retrofit interface returning RxJava 2 Observables.
 * Account, profile, OTA, weather, watch-face, sport-push, feedback and file-upload calls go to
 * HOST. WeChat calls take their full address as a parameter, and Strava calls use absolute URLs.
 * Many calls post a RequestBody built by the caller, and others use query strings, multipart parts
 * or form fields. Responses come wrapped in BaseResponseEntity or BaseListResponseEntity, except
 * the raw-body and WeChat calls.
 */
package com.lw.commonsdk.data;

import com.lw.commonsdk.contracts.request.OtaInfo;
import com.lw.commonsdk.contracts.request.UpdateUserInfo;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.BleDeviceEntity;
import com.lw.commonsdk.entities.ConnectDeviceEntity;
import com.lw.commonsdk.entities.DialBinEntity;
import com.lw.commonsdk.entities.DialClassifyEntity;
import com.lw.commonsdk.entities.FileEntity;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.entities.SportPushEntity;
import com.lw.commonsdk.entities.UserAvatarEntity;
import com.lw.commonsdk.entities.UserInfoEntity;
import com.lw.commonsdk.entities.WeChatLoginEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.gen.CommonConfigEntity;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.models.FeedbackRecordModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Relative paths that start with "/" resolve from the root of the base URL, so any path part in
 * HOST would be dropped for these calls.
 */
public interface WebApi {

    /**
     * common api.
     */
    /**
     * The backend's address: the system property linwear.api.url points the app at another server
     * (the stand-in in stubs/server on this machine); unset, it is the app's own backend.
     */
    String HOST = System.getProperty("linwear.api.url", "https://api.wearable-service.example");

    /**
     * HOST comes from a method call and is not a compile-time constant. It and these page URLs are
     * therefore fixed when WebApi is first initialised, and setting the property after that has no
     * effect on them.
     */
    String PRIVACY = HOST + "/manual/privacyPolicyCustom?appType=9";//隐私
    String AGREEMENT = HOST + "/manual/regAgreementCustom?appType=9";//注册协议
    String FAQ = HOST + "/faq/faq";
    /**
     * Ends with an empty innerType value, so callers append the value to this string.
     */
    String GUIDE = HOST + "/manual/videoGuide?appType=9&innerType=";
    String BG_SETTING = HOST + "/manual/preservation";


    /**
     * user
     */
    @POST("/api/v2/user/register")
    Observable<BaseResponseEntity<UserInfoEntity>> register(@Body RequestBody requestBody);

    @POST("/api/v2/user/registerExt")
    Observable<BaseResponseEntity<UserInfoEntity>> registerExt(@Body RequestBody requestBody);

    @POST("/api/v2/user/sendCaptcha")
    Observable<BaseResponseEntity> sendCode(@Body RequestBody requestBody);

    @POST("/api/v2/user/checkCaptcha")
    Observable<BaseResponseEntity> checkCode(@Body RequestBody requestBody);

    @POST("/api/v2/user/forgetPwd")
    Observable<BaseResponseEntity> changePassword(@Body RequestBody requestBody);

    @POST("/api/v2/user/login")
    Observable<BaseResponseEntity<UserInfoEntity>> login(@Body RequestBody requestBody);

    @POST("/api/v2/user/thirdLogin")
    Observable<BaseResponseEntity<UserInfoEntity>> thirdLogin(@Body RequestBody requestBody);


    /**
     * Sends the avatar as a single multipart part; the part's form name and file name come from
     * the caller's MultipartBody.Part.
     */
    @Multipart
    @POST("/api/v2/user/profile/avatar")
    Observable<BaseResponseEntity<UserAvatarEntity>> updateAvatar(@Part MultipartBody.Part file);

    /**
     * Takes a plain object instead of a RequestBody, so the Gson converter serialises it to JSON;
     * getOta below does the same.
     */
    @POST("/api/v2/user/profile/update")
    Observable<BaseResponseEntity> updateUserInfo(@Body UpdateUserInfo updateUserInfo);

    @POST("/api/v2/ota")
    Observable<BaseResponseEntity<OtaEntity>> getOta(@Body OtaInfo otaInfo);


    /**
     * server
     */
    @GET("/weather/forecast")
    Observable<BaseResponseEntity<WeatherEntity>> getWeather(@Query("lng") String lng, @Query("lat") String lat);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null lastTime sends only
     * page and pageSize.
     */
    @GET("/appFuncConfig")
    Observable<BaseListResponseEntity<CommonConfigEntity>> getConfig(@Query("lastTime") Long lastTime, @Query("page") int page, @Query("pageSize") int size);

    @GET("/watch/classify/list")
    Observable<BaseListResponseEntity<ConnectDeviceEntity>> getDeviceList(@Query("appType") int appType, @Query("target") String target);

    @POST("/api/v2/plate/classifyTotal")
    Observable<BaseListResponseEntity<DialClassifyEntity>> getDialClassifyTotal(@Body RequestBody requestBody);

    /**
     * WatchFacePresenter posts to this with adaptNum, classifyType, page and a pageSize of 20 in
     * the body.
     */
    @POST("/api/v2/plate/classify")
    Observable<BaseListResponseEntity<WatchFaceEntity>> getDialClassify(@Body RequestBody requestBody);

    @POST("/platePush/list")
    Observable<BaseListResponseEntity<WatchFaceEntity>> getWatchFace(@Body RequestBody requestBody);

    /**
     * SportPushPresenter posts to this with adaptNum, page and a pageSize of 40.
     */
    @POST("/api/v2/sportPush/list")
    Observable<BaseListResponseEntity<SportPushEntity>> getSportPush(@Body RequestBody requestBody);

    @Streaming
    @GET
    Observable<ResponseBody> downloadOta(@Url String url);

    @GET("/btConfig")
    Observable<BaseListResponseEntity<BleDeviceEntity>> getBleDevice(@Query("appType") int appType);

    @GET("/dial/custom")
    Observable<BaseListResponseEntity<DialBinEntity>> getCustomDial(@Query("sdkType") int sdkType, @Query("lcd") String lcd, @Query("version") String version);

    @POST("/api/v2/token/refresh")
    Observable<BaseResponseEntity<UserInfoEntity>> getToken(@Body RequestBody requestBody);

    /**
     * uploadType goes in the query string, while the file goes as a multipart part.
     */
    @Multipart
    @POST("/upload/logfile")
    Observable<BaseResponseEntity<FileEntity>> uploadFile(@Query("uploadType") int type, @Part MultipartBody.Part file);

    @POST("/person/feedback")
    Observable<BaseResponseEntity> feedback(@Body RequestBody requestBody);

    @GET("/person/feedback/list")
    Observable<BaseListResponseEntity<FeedbackRecordModel>> getFeedbackRecord();

    /**
     * wechat.
     */
    @GET
    Observable<WeChatLoginEntity> weChatOAuth2(@Url String url, @Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Like weChatOAuth2, this takes its full address from url, so the call does not use HOST.
     */
    @GET
    Observable<WeChatLoginEntity> weChatUserDetails(@Url String url, @Query("access_token") String accessToken, @Query("openid") String openid);


    /**
     * strava.
     * https://www.strava.com
     */
    String STRAVA_HOST = "https://www.strava.com";
    String STRAVA_TOKEN = STRAVA_HOST + "/oauth/token";
    String STRAVA_UPLOAD_DATA = STRAVA_HOST + "/api/v3/activities";

    @FormUrlEncoded
    @POST(STRAVA_TOKEN)
    Observable<BaseResponseEntity> getStravaToken(@Field("client_id") String clientID, @Field("client_secret") String clientSecret, @Field("code") String code, @Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);

    /**
     * Sends the activity as form fields. elapsed_time takes the int parameter named second, and
     * trainer and commute are sent as integers rather than booleans.
     */
    @FormUrlEncoded
    @POST(STRAVA_UPLOAD_DATA)
    Observable<ResponseBody> uploadStravaData(@Field("name") String name, @Field("type") String type,
                                              @Field("start_date_local") String startDate, @Field("elapsed_time") int second
            , @Field("description") String description, @Field("distance") float distance,
                                              @Field("trainer") int trainer, @Field("commute") int commute);


}
