/*
 * Adds JSON Accept and Content-Type headers, a device header and the authorization header to every
 * request, then logs every header except the token before passing the request on.
 */
package com.main.coreai.network.api.core

import com.main.coreai.auth.AuthToken
import com.main.coreai.utils.LogUtils
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read on each request, so a changed token applies from the next call.
        val headers = mapOf("Accept" to "application/json",
            "Content-Type" to "application/json",
            "device" to "android",
            "Authorization" to AuthToken.instance.authorizationHeader )
        val requestBuilder = chain.request().newBuilder()
        for ((key, value) in headers){
            requestBuilder.addHeader(key, value)
        }

        // The authorization token is kept out of the log
        LogUtils.e("HeaderString: ", headers - "Authorization")
        return chain.proceed(requestBuilder.build())
    }
}
