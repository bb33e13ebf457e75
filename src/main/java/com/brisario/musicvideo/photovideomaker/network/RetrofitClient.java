/*
 * Builds a Retrofit service for a given base URL. Every call makes a fresh OkHttp client and
 * Retrofit instance and overwrites the shared static retrofit field.
 */
package com.brisario.musicvideo.photovideomaker.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static Retrofit retrofit = null;

    /**
     * If the base URL's path does not end in "/", baseUrl throws IllegalArgumentException.
     */
    public static APIUserService createService(String baseUrl) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Sixty seconds for both reading and connecting, replacing OkHttp's ten-second defaults.
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.build())
                // Callbacks run on the main thread, as Retrofit arranges by itself only when it
                // recognises the Android runtime.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(APIUserService.class);
    }
}
