/*
 * Full-screen, non-cancelable confirmation dialog built from the activity_exit layout. btnOk only
 * dismisses it, while btnExit calls finishAffinity on the owning activity, which finishes that
 * activity and the ones below it in the same task.
 */
package com.brisario.musicvideo.photovideomaker.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.cardview.widget.CardView
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.R

class ExitConfirmDialog(activity: Activity) : BaseDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)
        AppUtils.hideSystemBars(window)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.main_popup
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCancelable(false)

        // The !! makes a missing btnOk or btnExit in activity_exit fail at once with a
        // NullPointerException during onCreate.
        findViewById<CardView>(R.id.btnOk)!!.setOnClickListener { onDismissClick() }
        findViewById<CardView>(R.id.btnExit)!!.setOnClickListener { onExitClick() }
    }

    private fun onDismissClick() {
        dismiss()
    }

    private fun onExitClick() {
        getActivity().finishAffinity()
    }
}
