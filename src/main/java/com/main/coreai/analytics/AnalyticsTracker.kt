/*
 * Declares the analytics events for the AI image generation flow: the main screen, loading,
 * result, cropping, media picking and sharing. Each method sets default screen and element labels,
 * so callers usually pass only the measured value: a time span, whether an image is present, the
 * chosen style, the prompt, an action or a share status. Which backend receives the events is left
 * to the implementation.
 */
package com.main.coreai.analytics

import com.main.coreai.api.AiModel
import com.main.coreai.picker.CropSettings
import java.util.Date

interface AnalyticsTracker {

    /**
     * Start and end mark the timed span on the main screen; this signature does not check their
     * order.
     */
    fun eventOpenAIGeneratorMain(screen: String = "ai_generate",element: String = "time",start: Date, end: Date)

    fun eventImageUpload(screen: String = "ai_generate", element: String = "image",hasImage: Boolean)

    fun eventStyleUpload(screen: String = "ai_generate", element: String = "style", aiModel: AiModel)

    fun eventPromptContent(screen: String = "ai_generate", element: String = "prompt", prompt: String)

    /**
     * Same start and end pair as the main screen, but timing the loading screen.
     */
    fun eventLoadingTime(screen: String = "ai_generate_loading",element: String = "time",start: Date, end: Date)

    fun eventLoadingStyleUpload(screen: String = "ai_generate_loading", element: String = "style", aiModel: AiModel)

    fun eventLoadingImageUpload(screen: String = "ai_generate_loading", element: String = "image",hasImage: Boolean)

    fun eventResultButton(
        screen: String = "ai_generate_result", element: String = "click", generatedAction: GenerateAction
    )

    fun eventResultImageUpload(screen: String = "ai_generate_result", element: String = "image",hasImage: Boolean)

    fun eventResultStyleUpload(screen: String = "ai_generate_result", element: String = "style", aiModel: AiModel)

    fun eventCroppedImageUpload(screen: String = "crop_image_input", element: String = "ratio", cropSetting: CropSettings)

    /**
     * Takes only a screen label, so the event carries no payload.
     */
    fun eventPickImage(screen: String = "ai_generate_media_select_next")

    fun eventResultShare(screen: String = "share_result_generate_ai", element: String = "source", status: String)
}
