package com.tortalia.basemodle.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the ApiService, once per server: getInstance(true) for the account calls of the user
 * server, getInstance(false) for content. Every call passes its full URL, so the base URL only
 * names the server.
 */
public class ApiRetrofit {
    private static final String USER_BASE_URL = "https://api.example:8080/api/v1/";
    private static final String CONTENT_BASE_URL = "http://mct.auto.qq.com/";
    private static ApiRetrofit userRetrofit;
    private static ApiRetrofit contentRetrofit;
    private ApiService apiService;

    private ApiRetrofit(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static synchronized ApiRetrofit getInstance(boolean isUser) {
        if (isUser) {
            if (userRetrofit == null) {
                userRetrofit = new ApiRetrofit(USER_BASE_URL);
            }
            return userRetrofit;
        }
        if (contentRetrofit == null) {
            contentRetrofit = new ApiRetrofit(CONTENT_BASE_URL);
        }
        return contentRetrofit;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
