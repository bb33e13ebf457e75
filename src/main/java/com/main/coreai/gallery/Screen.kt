package com.main.coreai.gallery

/**
 * The screen a gallery selection is made for.
 */
enum class Screen {
    AI_GENERATOR
}
