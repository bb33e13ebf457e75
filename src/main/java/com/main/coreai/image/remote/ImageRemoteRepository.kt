/*
 * Wraps the API service for image generation and for listing styles, and hands out one lazily
 * created instance. Each method forwards its arguments to ApiService and passes the returned
 * Observable through applySchedulers before giving it back, so callers get the stream with its
 * threading already set. Generation sends its inputs as separate RequestBody parts.
 */
package com.main.coreai.image.remote

import com.main.coreai.api.ApiResponse
import com.main.coreai.api.ModelList
import com.main.coreai.network.api.core.ApiClient
import com.main.coreai.network.api.core.ApiService
import com.main.coreai.network.api.core.applySchedulers
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody

class ImageRemoteRepository {

    companion object {
        private var instance: ImageRemoteRepository? = null
        /**
         * Created once when the class is initialized and shared by every call, whichever instance
         * makes it.
         */
        private var apiService: ApiService = ApiClient.createApiService()

        /**
         * Builds the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): ImageRemoteRepository {
            if (instance == null) {
                instance = ImageRemoteRepository()
            }
            return instance!!
        }
    }

    /**
     * Only file, cfgScale, steps, stepScheduleStart and algorithym may be null. The response body comes back as-is,
     * with threading set by applySchedulers.
     */
    fun generateImage(
        file: RequestBody?,
        text: RequestBody,
        width: RequestBody,
        height: RequestBody,
        cfgScale: RequestBody?,
        steps: RequestBody?,
        stepScheduleStart: RequestBody?,
        algorithym: RequestBody?,
        type: RequestBody
    ): Observable<ResponseBody> {
        // the service's first parameter keeps its default value
        return apiService.generateForm(
           file = file, text = text, width = width, height = height, cfgScale = cfgScale,
           steps = steps, stepSchedulerStart = stepScheduleStart, algorithym = algorithym, type = type
        ).applySchedulers()

    }

    /**
     * Returns the style list wrapped in ApiResponse, with the same threading as generateImage.
     */
    fun fetchStyles(): Observable<ApiResponse<ModelList>> {
        return apiService.getListStyle().applySchedulers()
    }

}
