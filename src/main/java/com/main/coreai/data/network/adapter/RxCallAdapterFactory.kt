package com.main.coreai.data.network.adapter

import com.main.coreai.error.SelectionEvent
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
 * RxJava 2 call adapters whose Observables fail with a SelectionEvent: HTTP (422 with its error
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
            val url = call.request().url.toString()
            val adapted = wrapped.adapt(call)
            if (adapted !is Observable<*>) return adapted
            return adapted.onErrorResumeNext(Function<Throwable, ObservableSource<Nothing>> {
                Observable.error(asSelectionEvent(it, url))
            })
        }

        private fun asSelectionEvent(throwable: Throwable, url: String): SelectionEvent = when (throwable) {
            is HttpException -> {
                val response = throwable.response()!!
                if (response.code() == 422) SelectionEvent.fromHttp422(url, response, retrofit)
                else SelectionEvent.fromHttp(url, response, retrofit)
            }
            is IOException -> SelectionEvent.fromNetwork(throwable)
            else -> SelectionEvent.fromUnexpected(throwable)
        }
    }

    companion object {
        fun create(): CallAdapter.Factory = RxCallAdapterFactory()
    }
}
