/*
 * Hands each request to the next interceptor unchanged and returns its response as is.
 */
package com.main.coreai.network.api.core

import okhttp3.Interceptor
import okhttp3.Response

class ResponseCloseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
