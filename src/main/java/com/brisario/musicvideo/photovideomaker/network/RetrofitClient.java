package com.brisario.musicvideo.photovideomaker.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Overwritten on every createService call, so it holds only the most recently built instance.
     */
    public static Retrofit retrofit = null;

    public static APIUserService createService(String baseUrl) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.L(60, TimeUnit.SECONDS);
        httpClientBuilder.d(60, TimeUnit.SECONDS);
        // Retrofit rejects a baseUrl whose path does not end with a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.b())
                .build();
        return retrofit.create(APIUserService.class);
    }
}
