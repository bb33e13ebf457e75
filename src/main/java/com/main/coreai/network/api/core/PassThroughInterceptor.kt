/*
 * Forwards each request unchanged down the chain and returns the response as received.
 */
package com.main.coreai.network.api.core

import okhttp3.Interceptor
import okhttp3.Response

class PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
