/*
 * Full-screen, non-cancelable dialog that shows export progress on a 0–100 bar, with an optional
 * native ad taken from the app state. The ad in appState.exportNativeAd is used once: onCreate
 * populates it into frame and sets the field to null. When no ad is stored, the frame is hidden.
 * Callers update the bar through setProgress after the dialog has been created, and show logs a
 * view event each time it is called.
 */
package com.brisario.musicvideo.photovideomaker.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.ads.control.ads.AdsManager
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.MyApplication
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.binding.DialogExportFileBinding

class ProgressAdDialog(activity: Activity) : BaseDialog(activity) {

    lateinit var binding: DialogExportFileBinding

    /**
     * Values are percentages, because onCreate sets max to 100; for example, 45 fills 45% of the
     * bar. binding must already have been set by onCreate.
     */
    fun setProgress(progress: Int) {
        binding.progress.progress = progress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogExportFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.hideSystemBars(window)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.main_popup
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.progress.max = 100

        if (MyApplication.instance.appState.exportNativeAd == null) {
            binding.frame.visibility = View.GONE
        } else {
            AdsManager.getInstance().populateNativeAdView(getActivity(), MyApplication.instance.appState.exportNativeAd, binding.frame, binding.dialogContent.shimmerView)
            MyApplication.instance.appState.exportNativeAd = null
        }
    }

    override fun show() {
        super.show()
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewExportingVideo)
    }
}
