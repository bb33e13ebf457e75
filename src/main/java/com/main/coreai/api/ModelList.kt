package com.main.coreai.api

import com.google.gson.annotations.SerializedName

/**
 * The styles list: {"items": [style, ...]}.
 */
class ModelList {
    @SerializedName("items")
    val items: ArrayList<AiModel>? = null
}
