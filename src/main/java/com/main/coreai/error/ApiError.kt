package com.main.coreai.error

import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Only message and throwable reach RuntimeException. The response and Retrofit are kept so the
 * error body can be converted on demand.
 */
class ApiError(
    message: String?, url: String?, private val response: Response<*>?,
    _kind: ErrorKind, throwable: Throwable?, retrofit: Retrofit?
) : RuntimeException(message, throwable) {
    enum class ErrorKind {
        NETWORK,  //An IOException occurred while communicating to the server.
        HTTP,  //Built from an HTTP response
        HTTP_422_WITH_DATA,
        UNEXPECTED //Built from any other Throwable
    }

    private val retrofit: Retrofit?

    /** The error body parsed by fromHttp422; null when there is none or it cannot be parsed. */
    var errorBody: ErrorBody? = null
        private set

    init {
        this.retrofit = retrofit
    }

    /**
     * Uses Retrofit's registered converter for type. Returns null when there is no error body or
     * no Retrofit, which is always the case for NETWORK and UNEXPECTED events.
     */
    @Throws(IOException::class)
    fun <T> readErrorBody(type: Class<T>): T? {
        val body = response?.errorBody()
        if (body != null && retrofit != null) {
            val converter: Converter<ResponseBody, T> =
                retrofit!!.responseBodyConverter(type, arrayOfNulls<Annotation>(0))
            return converter.convert(body)
        }
        return null
    }

    private fun parseErrorBody() {
        //error body can only be read once, so it is parsed here
        if (response?.errorBody() != null) {
            // A conversion IOException is caught here, so fromHttp422 still returns the event when
            // the body cannot be parsed.
            try {
                errorBody = readErrorBody(
                    ErrorBody::class.java
                )
            } catch (e: IOException) {
            }
        }
    }


    companion object {
        /**
         * Builds an HTTP error from the response.
         * @param url
         * @param response
         * @param retrofit
         * @return ApiError with the information
         */
        fun fromHttp(
            url: String,
            response: Response<*>,
            retrofit: Retrofit
        ): ApiError {
            // The message is the status code and reason phrase, e.g. "404 Not Found".
            val message = response.code().toString() + " " + response.message()
            return ApiError(
                message,
                url,
                response,
                ErrorKind.HTTP,
                null,
                retrofit
            )
        }

        /**
         * Builds the same message as fromHttp, but the kind is HTTP_422_WITH_DATA and the error
         * body is read right away.
         */
        fun fromHttp422(
            url: String,
            response: Response<*>,
            retrofit: Retrofit
        ): ApiError {
            val message = response.code().toString() + " " + response.message()
            val networkError = ApiError(
                message,
                url,
                response,
                ErrorKind.HTTP_422_WITH_DATA,
                null,
                retrofit
            )
            networkError.parseErrorBody() // parse error response here
            return networkError
        }

        /**
         * Carries no URL, response or Retrofit, only the cause.
         */
        fun fromNetwork(exception: IOException): ApiError {
            return ApiError(exception.message, null, null, ErrorKind.NETWORK, exception, null)
        }

        fun fromUnexpected(exception: Throwable): ApiError {
            return ApiError(exception.message, null, null, ErrorKind.UNEXPECTED, exception, null)
        }
    }
}
