package com.main.coreai.api

import com.google.gson.annotations.SerializedName

/**
 * The AI server's answer envelope: {"data": ..}.
 */
class ApiResponse<T> {
    @SerializedName("data")
    val data: T? = null
}
