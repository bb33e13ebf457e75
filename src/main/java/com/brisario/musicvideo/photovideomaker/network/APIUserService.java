/*
 * Declares the JSON-over-POST endpoints that Retrofit turns into calls. Each method sends its
 * JsonObject as the request body to a PHP script relative to the service's base URL. The Gson
 * converter decodes the reply into the declared model type. Nothing is sent until the caller
 * executes or enqueues the returned Call.
 */
package com.brisario.musicvideo.photovideomaker.network;

import com.brisario.musicvideo.photovideomaker.model.CategoryResponse;
import com.brisario.musicvideo.photovideomaker.model.SliderItem;
import com.brisario.musicvideo.photovideomaker.model.TemplateInfoResponse;
import com.brisario.musicvideo.photovideomaker.model.TemplateResponse;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIUserService {
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("getallcategory.php")
    Call<CategoryResponse> getAllCategory(@Body JsonObject obj);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("getAllBanners.php")
    Call<List<SliderItem>> getAllBanners(@Body JsonObject obj);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("getTemplates.php")
    Call<TemplateResponse> getAllTemplates(@Body JsonObject obj);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("getTemplates.php")
    Call<TemplateResponse> getSearchedTemplates(@Body JsonObject obj);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("detailTemplate.php")
    Call<TemplateInfoResponse> getDetailTemplate(@Body JsonObject obj);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("nextTemplate.php")
    Call<TemplateResponse> getNextTemplate(@Body JsonObject obj);

    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("previousTemplate.php")
    Call<TemplateResponse> getPreviousTemplate(@Body JsonObject obj);
}
