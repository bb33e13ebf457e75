package com.main.coreai

import com.main.coreai.api.AiModel

/**
 * Each call builds a new AiModel that is selected, named "None" and a placeholder.
 */
val NoneStyleFactory = {
    AiModel().apply {
        isSelected = true
        setName("None")
        setPlaceholder(true)
    }
}
