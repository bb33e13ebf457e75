/*
 * Lazily builds one Retrofit instance and hands out ApiService proxies from it. The first
 * createApiService call starts a chain of lazy setups: retrofit needs okHttpClient, which is built
 * from okHttpBuilder, so the client is configured once and shared by every service. The base URL
 * is read from the coreai.styles.url system property, falling back to a default, only when
 * retrofit is first created. Retrofit requires that URL to end in a slash.
 */
package com.main.coreai.network.api.core

import com.main.coreai.data.network.adapter.RxCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    companion object {

        private val retrofit by lazy { provideRetrofit() }
        private val okHttpClient by lazy { provideClient() }
        private val okHttpBuilder by lazy { provideBuilder() }

        private fun provideRetrofit(): Retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("coreai.styles.url", "https://style-management-api.dev.example/"))
                .client(okHttpClient)
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        private fun provideClient(): OkHttpClient {
            return okHttpBuilder.build()
        }

        private fun provideBuilder(): OkHttpClient.Builder {
            val builder = OkHttpClient().newBuilder()
                    .apply {
                        connectTimeout(60, TimeUnit.SECONDS)
                        readTimeout(60, TimeUnit.SECONDS)
                        writeTimeout(60, TimeUnit.SECONDS)
                        retryOnConnectionFailure(true)
                    }
            // Application interceptors run in the order added, so the logging interceptor sees
            // requests after HeaderInterceptor has set their headers.
            builder.addInterceptor(ResponseCloseInterceptor())
            builder.addInterceptor(PassThroughInterceptor())
            builder.addInterceptor(HeaderInterceptor())
            builder.addInterceptor(LoggingInterceptor.instance)
            return builder
        }

        fun createApiService(): ApiService = retrofit.create(ApiService::class.java)
    }
}
