/*
 * Exit dialog anchored to the bottom of a full-screen window, which can carry a native ad loaded
 * when the dialog is created. onCreate sets up the window and wires leftContainer to dismiss only
 * and subtitleText to dismiss and finish the activity. It then paints the title with a gradient
 * and calls loadNativeAd. The ad is requested only for users who have not purchased and whose
 * AppPrefs.isNativeBack flag is set. If the load fails, rightContainer is hidden; if no request is
 * made, the background is cleared and the container is hidden. System bars are hidden in onStart,
 * so they are hidden again every time the dialog starts.
 */
package com.brisario.musicvideo.photovideomaker.view

import android.app.Activity
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ads.control.ads.AdCallback
import com.ads.control.ads.AdsManager
import com.ads.control.ads.model.AdError
import com.ads.control.ads.model.NativeAd
import com.ads.control.config.AdsSettings
import com.brisario.musicvideo.photovideomaker.AppPrefs
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.binding.DialogDiscardBinding

class NativeAdExitDialog(activity: Activity) : BaseDialog(activity) {

    private lateinit var binding: DialogDiscardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = DialogDiscardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.main_popup
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.leftContainer.setOnClickListener { onDismissClick() }
        binding.subtitleText.setOnClickListener { onExitClick() }

        applyGradientText(binding.titleText)
        loadNativeAd()
    }

    private fun loadNativeAd() {
        // Both callbacks use binding, which is already assigned because onCreate calls this method
        // only after inflating the layout.
        if (!AdsSettings.getInstance().isPurchased() && AppPrefs.isNativeBack(getActivity())) {
            AdsManager.getInstance().loadNativeAd(getActivity(), "ca-app-pub-0000000000000000/0000000000", R.layout.nativeads, object : AdCallback() {
                override fun onAdFailedToLoad(error: AdError?) {
                    super.onAdFailedToLoad(error)
                    binding.rightContainer.visibility = View.GONE
                }

                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    super.onNativeAdLoaded(nativeAd)
                    AdsManager.getInstance().populateNativeAdView(getActivity(), nativeAd, binding.rightContainer, binding.headerToolbar.shimmer)
                }
            })
        } else {
            // No ad is shown: clear the ad area's background and hide it
            binding.constraintRoot.setBackgroundColor(getActivity().resources.getColor(android.R.color.transparent))
            binding.rightContainer.visibility = View.GONE
        }
    }

    private fun onDismissClick() {
        dismiss()
    }

    private fun onExitClick() {
        // Dismissing first removes the dialog window before the activity that owns it is finished.
        dismiss()
        getActivity().finish()
    }

    private fun applyGradientText(textView: TextView) {
        // The gradient spans exactly the measured width of the current text. With positions set to
        // null, the three colours are spread evenly: for text measuring 300 px they sit at x=0,
        // 150 and 300, and CLAMP extends the end colours beyond that. The text is measured only
        // once, so if the text changes later the gradient keeps the old span.
        val width = textView.paint.measureText(textView.text.toString())
        val textShader = LinearGradient(
            0f, 0f, width, 0f,
            intArrayOf(
                ContextCompat.getColor(context, R.color.gradient1),
                ContextCompat.getColor(context, R.color.gradient2),
                ContextCompat.getColor(context, R.color.gradient3)
            ),
            null, Shader.TileMode.CLAMP
        )
        textView.paint.shader = textShader
    }

    override fun onStart() {
        super.onStart()
        AppUtils.hideSystemBars(window)
    }
}
