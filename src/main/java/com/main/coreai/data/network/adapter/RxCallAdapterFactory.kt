/*
 * Wraps Retrofit's RxJava 2 adapter so that Observable calls fail with ApiError. The delegate
 * adapts each call, and if the result is an Observable, any error is replaced by an ApiError built
 * with the request URL. A 422 HttpException goes to fromHttp422, other HTTP errors to fromHttp,
 * IOExceptions to fromNetwork and everything else to fromUnexpected. Results of other types pass
 * through untouched.
 */
package com.main.coreai.data.network.adapter

import com.main.coreai.error.ApiError
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * RxJava 2 call adapters whose Observables fail with an ApiError: HTTP (422 with its error
 * body), network or unexpected.
 */
class RxCallAdapterFactory private constructor() : CallAdapter.Factory() {
    private val original = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val wrapped = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return RxCallAdapterWrapper(retrofit, wrapped)
    }

    private class RxCallAdapterWrapper(
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {
        override fun responseType(): Type = wrapped.responseType()

        override fun adapt(call: Call<Any>): Any {
            // The URL is read from the request now, so an error built later still names it.
            val url = call.request().url.toString()
            val adapted = wrapped.adapt(call)
            if (adapted !is Observable<*>) return adapted
            return adapted.onErrorResumeNext(Function<Throwable, ObservableSource<Nothing>> {
                Observable.error(asApiError(it, url))
            })
        }

        private fun asApiError(throwable: Throwable, url: String): ApiError = when (throwable) {
            is HttpException -> {
                val response = throwable.response()!!
                if (response.code() == 422) ApiError.fromHttp422(url, response, retrofit)
                else ApiError.fromHttp(url, response, retrofit)
            }
            is IOException -> ApiError.fromNetwork(throwable)
            else -> ApiError.fromUnexpected(throwable)
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to get a factory.
         */
        fun create(): CallAdapter.Factory = RxCallAdapterFactory()
    }
}
