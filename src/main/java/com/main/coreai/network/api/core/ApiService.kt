/*
 * Declares the Retrofit endpoints, each returning an Observable built by the Rx call adapter
 * registered in ApiClient. generateForm posts a multipart form to a full URL passed through @Url,
 * which overrides the base URL. Its default is read from a system property on each call made
 * without a url argument. getListStyle fetches styles relative to the base URL and sends
 * limit=10000 by default.
 */
package com.main.coreai.network.api.core

import com.main.coreai.api.ApiResponse
import com.main.coreai.api.ModelList
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {
    /**
     * Retrofit leaves out a part whose RequestBody is null, so file, cfgScale, steps,
     * stepScheduleStart and algorithym are optional.
     */
    @Multipart
    @POST()
    fun generateForm(@Url url : String = System.getProperty("coreai.generate.url", "https://image-generator.dev.example/api/image-ai"),
                     @Part("file") file: RequestBody?,
                     @Part("text") text: RequestBody,
                     @Part("width") width: RequestBody,
                     @Part("height") height: RequestBody,
                     @Part("cfgScale") cfgScale: RequestBody?,
                     @Part("steps") steps: RequestBody?,
                     @Part("stepScheduleStart") stepSchedulerStart: RequestBody?,
                     @Part("algorithym") algorithym: RequestBody?,
                     @Part("type") type: RequestBody
    ): Observable<ResponseBody>

    @GET("styles")
    @Headers("Content-Type: application/json")
    fun getListStyle(@Query("limit") limit: Int = 10000): Observable<ApiResponse<ModelList>>
}
