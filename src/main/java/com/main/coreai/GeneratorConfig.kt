/*
 * Holds the generator's look and ad settings in one process-wide mutable instance. Most getters
 * return the stored value or, when it is null, a default resource ID or string. String defaults
 * are read through CoreAIManifest.shared, so they need the application's onCreate to have run
 * first. Setters only store values, and the activity reads the tint, logo and image getters each
 * time it updates.
 */
package com.main.coreai

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.main.coreai.analytics.AnalyticsTracker
import com.main.coreai.utils.ActivityInitializer

class GeneratorConfig {

    private val folderHandlers = ArrayList<Any>()

    //region DATA FIELDS
    private var rewardAdId: String? = null

    private var delegate: AnalyticsTracker? = null

    private var title: String = "AI GENERATOR"


    private var promptText: String? = null
    private var promptHint: String? = null

    @ColorRes
    private var promptColor: Int? = null

    private var imageLabel: String? = null
    private var imageHint: String? = null
    private var icon: Drawable? = null
    private var primaryColor: Int? = null
    private var secondaryColor: Int? = null
    private var logoRes: Int? = null

    @DrawableRes
    private var imageRes: Int? = null
    private var styleText: String? = null
    private var tintColor: Int? = null

    private var backgroundRes: Int? = null
    private var titleColor: Int? = null
    private var subtitleColor: Int? = null
    private var rewardIconRes: Int? = null

    private var footerColor: Int? = null
    private var toolbarColor: Int? = null
    private var premium: Boolean = false

    private var closeRes: Int? = null
    private var backRes: Int? = null
    private var showAds: Boolean = false
    private var doneRes: Int? = null
    private var iconRes: Int? = null
    private var enabled: Boolean = false
    private var accentColor: Int? = null
    private var hintColor: Int? = null
    private var nativeAdId: String? = null
    private var nativeAdLayoutRes: Int? = null
    private var customLabel: String? = null
    private var buttonColor: Int? = null


    //endregion
    companion object {
        /**
         * INSTANCE is created when the companion is first loaded, so every caller gets the same
         * object and sees changes made by any other caller.
         */
        @JvmStatic
        fun getInstance(): GeneratorConfig = INSTANCE
        private val INSTANCE = GeneratorConfig()
    }

    /**
     * Example: before setBackgroundRes is called this returns R.drawable.bg_default; afterwards it
     * returns the stored ID.
     */
    fun getBackgroundRes(): Int = backgroundRes ?: R.drawable.bg_default

    /**
     * Computed on every read and not cached, so a later styleText is picked up.
     */
    val styleValue: String
        get() = styleText ?: CoreAIManifest.shared.getString(R.string.generator_style)

    fun getDelegate(): AnalyticsTracker? = delegate

    fun getImageHint(): String = imageHint ?: CoreAIManifest.shared.getString(R.string.generator_image_hint)

    fun getIcon(): Drawable? = icon

    val imageLabelValue: String
        get() = imageLabel ?: CoreAIManifest.shared.getString(R.string.generator_image)


    /**
     * True once setRewardAdId has been called.
     */
    fun hasRewardAdId(): Boolean = rewardAdId != null

    fun hasCustomLabel(): Boolean = customLabel != null
    fun isPremium(): Boolean = premium

    fun getRewardAdId(): String? = rewardAdId

    /**
     * Unlike most getters this has no default; null tells the caller to keep its own background.
     */
    fun getImageRes(): Int? = imageRes

    /**
     * Colour getters return colour resource IDs, not colour values; callers resolve them, as the
     * activity does with ContextCompat.getColorStateList.
     */
    fun getToolbarColor(): Int = toolbarColor ?: R.color.color_main
    fun getPrimaryColor(): Int = primaryColor ?: R.color.color_primary
    fun getSecondaryColor(): Int = secondaryColor ?: R.color.color_secondary
    fun getTitleColor(): Int = titleColor ?: R.color.color_main
    fun getRewardIconRes(): Int = rewardIconRes ?: R.drawable.ic_default
    fun getSubtitleColor(): Int = subtitleColor ?: R.color.color_secondary

    fun getLogoRes(): Int = logoRes ?: R.drawable.ic_logo
    fun getTitle(): String = title

    fun getFooterColor(): Int = footerColor ?: R.color.color_main
    fun getPromptHint(): String = promptHint ?: CoreAIManifest.shared.getString(R.string.generator_prompt_hint)
    fun getPromptColor(): Int = promptColor ?: R.color.color_secondary
    fun getPromptText(): String = promptText ?: CoreAIManifest.shared.getString(R.string.generator_prompt)
    fun getDoneRes(): Int = doneRes ?: R.drawable.ic_default

    /**
     * Nullable with no default, like getImageRes.
     */
    fun getNativeAdLayoutRes(): Int? = nativeAdLayoutRes

    fun getButtonColor(): Int = buttonColor ?: R.color.color_main

    fun hasNativeAdId(): Boolean = nativeAdId != null

    fun getNativeAdId(): String? = nativeAdId

    /**
     * Exposed as a property, unlike the other boolean getters, which are functions.
     */
    val isEnabled: Boolean
        get() = enabled

    fun getIconRes(): Int = iconRes ?: R.drawable.ic_default
    fun getAccentColor(): Int = accentColor ?: R.color.color_main
    fun getHintColor(): Int = hintColor ?: R.color.color_main
    fun isShowAds(): Boolean = showAds
    fun getBackRes(): Int = backRes ?: R.drawable.ic_back
    fun getCloseRes(): Int = closeRes ?: R.drawable.ic_close
    fun getTintColor(): Int = tintColor ?: R.color.color_main

    /**
     * Setters that take a nullable value reset the field, so passing null brings back the getter's
     * default.
     */
    fun setRewardAdId(value: String?) { rewardAdId = value }
    fun setToolbarColor(@ColorRes color: Int?) { toolbarColor = color }
    fun setPrimaryColor(@ColorRes color: Int?) { primaryColor = color }
    fun setSecondaryColor(@ColorRes color: Int?) { secondaryColor = color }
    fun setTitleColor(@ColorRes color: Int?) { titleColor = color }
    fun setRewardIconRes(@DrawableRes res: Int?) { rewardIconRes = res }
    fun setSubtitleColor(@ColorRes color: Int?) { subtitleColor = color }
    /**
     * Takes a non-null ID, so once set the logo cannot be reset to ic_logo through this setter.
     */
    fun setLogoRes(@DrawableRes res: Int) { logoRes = res }
    fun setUnusedIcon(@DrawableRes res: Int?) { /* no-op */ }
    /**
     * Passes the locale value and the application instance to ActivityInitializer; this needs
     * CoreAIManifest.shared to be set.
     */
    fun setLocale(value: String) {
        ActivityInitializer.applyLocale(value, CoreAIManifest.shared)
    }
    fun setHintColor(@ColorRes color: Int?) { hintColor = color }
    fun setButtonColor(value: Int?) { buttonColor = value }
    fun setAccentColor(@ColorRes color: Int?) { accentColor = color }
    fun setShowAds(value: Boolean) { showAds = value }
    fun setBackRes(@DrawableRes res: Int?) { backRes = res }
    fun setTintColor(@ColorRes color: Int?) { tintColor = color }
    /**
     * Takes a non-null ID, so bg_default cannot be restored here once replaced.
     */
    fun setBackgroundRes(@DrawableRes res: Int) { backgroundRes = res }
    /**
     * The activity copies the delegate when it is created, so call this before that screen opens.
     */
    fun setDelegate(delegate: AnalyticsTracker) { this.delegate = delegate }
}
