/*
 * Shows a full-screen popup that the user cannot cancel, offering two choices and a close image,
 * and passes the user's pick to a ChoiceListener set by the caller. onCreate inflates the layout,
 * styles the window and wires the three clicks. The confirm button (second) is hidden unless
 * AppPrefs.isRewardRemoveWatermark allows it. Confirm and cancel notify the listener before
 * dismissing, while the close image dismisses without any callback.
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
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents
import com.brisario.musicvideo.photovideomaker.AppPrefs
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.binding.DialogRemoveWatermarkBinding

class ChoiceDialog(private val activity: Activity) : Dialog(activity) {

    lateinit var binding: DialogRemoveWatermarkBinding
    /**
     * Nullable: with no listener set, confirm and cancel still dismiss, and confirm still logs,
     * but nobody is notified.
     */
    private var listener: ChoiceListener? = null

    interface ChoiceListener {
        fun onConfirm()
        fun onCancel()
    }

    fun setListener(listener: ChoiceListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate and setContentView, because a window feature can no
        // longer be requested once content has been added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogRemoveWatermarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.hideSystemBars(window)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.main_popup
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCancelable(false)
        binding.second.setOnClickListener { onConfirmClick() }
        binding.first.setOnClickListener { onCancelClick() }
        binding.image.setOnClickListener { onDismissClick() }
        if (!AppPrefs.isRewardRemoveWatermark(activity)) {
            binding.second.visibility = View.GONE
        }
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewPopupRemoveWatermark)
    }

    private fun onConfirmClick() {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.popupRemoveWatermarkWatchAds)
        listener?.onConfirm()
        dismiss()
    }

    private fun onCancelClick() {
        listener?.onCancel()
        dismiss()
    }

    private fun onDismissClick() {
        dismiss()
    }
}
