/*
 * Gson model of a server error body, read from its code and msg keys.
 */
package com.main.coreai.error

import com.google.gson.annotations.SerializedName

class ErrorBody //error response body
{
    @SerializedName("code")
    private var code: Int? = null

    @SerializedName("msg")
    private var message: String? = null
}
