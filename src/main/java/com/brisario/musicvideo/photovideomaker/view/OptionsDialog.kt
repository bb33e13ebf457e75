/*
 * Full-screen, non-cancelable picker with three options and a skip button, which reports the
 * choice through an OptionListener. onCreate hides both the ad container and the reward badge for
 * purchased users, and hides only the reward badge when AppPrefs.isRewardResolution is false. Each
 * option logs its own analytics event, calls the matching listener method and then dismisses. Skip
 * logs and dismisses without any callback. By the event names, firstOption maps to 720,
 * secondOption to 1080 and thirdOption to 480.
 */
package com.brisario.musicvideo.photovideomaker.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.ads.control.config.AdsSettings
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents
import com.brisario.musicvideo.photovideomaker.AppPrefs
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.binding.DialogSelectResolutionBinding

class OptionsDialog(private val activity: Activity) : Dialog(activity) {

    lateinit var binding: DialogSelectResolutionBinding
    /**
     * Nullable: without a listener, option clicks still log and dismiss.
     */
    private var listener: OptionListener? = null

    interface OptionListener {
        fun onFirstAction()
        fun onSecondAction()
        fun onThirdAction()
    }

    fun setListener(listener: OptionListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogSelectResolutionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.hideSystemBars(window)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.main_popup
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCancelable(false)
        // The branches are exclusive: a purchased user loses both views whatever the reward pref
        // says, so purchased=true with reward=true still hides the badge.
        if (AdsSettings.getInstance().isPurchased()) {
            binding.adContainer.visibility = View.GONE
            binding.rewardBadge.visibility = View.GONE
        } else if (!AppPrefs.isRewardResolution(activity)) {
            binding.rewardBadge.visibility = View.GONE
        }
        binding.secondOption.setOnClickListener { onSecondClick() }
        binding.firstOption.setOnClickListener { onFirstClick() }
        binding.thirdOption.setOnClickListener { onThirdClick() }
        binding.skipOption.setOnClickListener { onSkipClick() }
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.screenViewResolution)
    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing.
     */
    private fun onSecondClick() {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.resolutionClick1080)
        listener?.onSecondAction()
        dismiss()
    }

    private fun onFirstClick() {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.resolutionClick720)
        listener?.onFirstAction()
        dismiss()
    }

    private fun onThirdClick() {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.resolutionClick480)
        listener?.onThirdAction()
        dismiss()
    }

    private fun onSkipClick() {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.resolutionClickX)
        dismiss()
    }
}
