package com.main.coreai.network.api.core

import okhttp3.logging.HttpLoggingInterceptor

object LoggingInterceptor {

    /**
     * Each access builds a new interceptor. BODY level logs full request and response bodies;
     * the Authorization header's value is logged as ██.
     */
    val instance: HttpLoggingInterceptor
        get() {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            loggingInterceptor.redactHeader("Authorization")
            return loggingInterceptor
        }
}
