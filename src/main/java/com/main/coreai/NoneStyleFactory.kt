package com.main.coreai

import com.main.coreai.api.AiModel

/**
 * Each call builds a new AiModel that is enabled, named "None" and flagged.
 */
val NoneStyleFactory = {
    AiModel().apply {
        isEnabled = true
        setName("None")
        setFlagged(true)
    }
}
