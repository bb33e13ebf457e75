/*
 * Full-screen, non-cancelable dialog that shows download progress, can show a native ad passed in
 * through the app state, and lets the user abort the download. After show, the caller feeds
 * progress through updateProgress; show resets the bar to 0 each time, so a reused dialog does not
 * start from an old value. The ad in appState.downloadNativeAd is used once: onCreate populates it
 * and clears the field, so a later dialog hides the ad frame unless a new ad has been stored.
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
import com.brisario.musicvideo.photovideomaker.activity.PreviewTemplate
import com.brisario.musicvideo.photovideomaker.binding.DialogDownloadBinding
import com.brisario.musicvideo.photovideomaker.player.VideoPlayerManager
import com.downloader.PRDownloader

class DownloadProgressDialog(activity: Activity) : BaseDialog(activity) {

    lateinit var binding: DialogDownloadBinding

    /**
     * Needs onCreate to have run first, because binding is lateinit; before that, the call throws
     * UninitializedPropertyAccessException.
     */
    fun updateProgress(progress: Int) {
        binding.progressBar.progress = progress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.hideSystemBars(window)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.main_popup
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCancelable(false)
        binding.imageView.setOnClickListener { onCloseClick() }
        if (MyApplication.instance.appState.downloadNativeAd == null) {
            binding.frameLayout.visibility = View.GONE
        } else {
            AdsManager.getInstance().populateNativeAdView(getActivity(), MyApplication.instance.appState.downloadNativeAd, binding.frameLayout, binding.downloadContent.shimmer)
            MyApplication.instance.appState.downloadNativeAd = null
        }
    }

    override fun show() {
        super.show()
        binding.progressBar.progress = 0
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewDownloadTemplate)
    }

    /**
     * Runs three steps in order: toggle VideoPlayerManager playback, dismiss only while the
     * activity is not finishing, then cancel the PRDownloader task whose id is
     * PreviewTemplate.downloadId. Any exception is printed and swallowed, so if an early step
     * throws, the later steps are skipped.
     */
    private fun onCloseClick() {
        try {
            VideoPlayerManager.getInstance(getActivity()).togglePlayback()
            if (!getActivity().isFinishing) {
                dismiss()
            }
            PRDownloader.cancel(PreviewTemplate.downloadId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
