/*
 * Declares the HTTP calls that Retrofit turns into requests. Every method takes the full target
 * address as its first argument through @Url, so each call goes to whatever address the caller
 * passes. Most calls post form fields and return the raw response body as an RxJava Observable.
 * Parsing is left to the subscriber, as the login and register screens do.
 */
package com.tortalia.basemodle.http;

import com.tortalia.basemodle.BaseBean.ShareBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Posts whatever keys the caller puts in the map as form fields, for endpoints without a
     * dedicated method.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getData(@Url String url, @FieldMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getNews(@Url String url, @Field("category_id") String category_id);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> login(@Url String url, @Field("phone") String phone, @Field("password") String pasaward);

    /**
     * 注册
     *
     * @param url
     * @param phone
     * @param pasaward
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> register(@Url String url, @Field("phone") String phone, @Field("password") String pasaward, @Field("name") String name);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getZuiXinResult(@Url String url, @Field("code") String code, @Field("expect") String expect);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getAllResult(@Url String path, @Field("code") String code, @Field("endTime") String endTime, @Field("count") int count);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getZiXun(@Url String url, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getZiXunInfo(@Url String url, @Field("id") String id);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getZhaoPing(@Url String url, @Field("city") String city, @Field("page") int page, @Field("pagesize") int pagesize);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> getZhaoPinInfo(@Url String url, @Field("id") String id);

    @GET
    Observable<ResponseBody> getMyWebViewData(@Url String url);

    @GET
    Observable<ResponseBody> getOfNoParemers(@Url String url);

    /**
     * Unlike the other calls, the body is converted straight into ShareBean rather than returned
     * raw, and no form fields are sent.
     */
    @POST
    Observable<ShareBean> clickShare(@Url String url);
}
