/*
 * Shows a full-screen, non-cancellable dialog on a transparent background, with gradient-coloured
 * primary text. Tapping the thumbnail only dismisses it. Tapping the secondary text calls
 * OnConfirmListener.onConfirm and then dismisses. BaseDialog's onCreate applies the saved locale
 * before this dialog inflates its layout.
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
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.binding.LayoutAiDialogBinding

class AiDialog(
    activity: Activity,
    private val listener: OnConfirmListener
) : BaseDialog(activity){
    interface OnConfirmListener {
        fun onConfirm()
    }

    private lateinit var binding: LayoutAiDialogBinding

    private fun onCancelClick(view: View) {
         dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The listener runs before dismiss, so it still sees the dialog as showing.
        listener.onConfirm()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is set, so this line stays ahead
        // of super.onCreate and setContentView.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        binding = LayoutAiDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.hideSystemBars(window)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.DialogStyleD
        window?.setGravity(Gravity.CENTER)
        // MATCH_PARENT in both directions makes the window fill the screen, while the transparent
        // background keeps the activity visible behind it.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // With both disabled, the back key and outside touches do nothing, so the two click
        // handlers below are the only ways to close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.primaryText.apply {
            applyGradientText(
                this,
                ContextCompat.getColor(getActivity(), R.color.md_theme_onPrimary),
                ContextCompat.getColor(getActivity(), R.color.advance_primary60),
                ContextCompat.getColor(getActivity(), R.color.md_theme_primary)
            )
        }
        binding.thumbnail.setOnClickListener { onCancelClick(it) }
        binding.secondaryText.setOnClickListener { onConfirmClick(it) }

    }

    /**
     * Builds a horizontal gradient across the text's measured width. Passing null positions spaces
     * the colours evenly, so three colours sit at 0, 0.5 and 1, and CLAMP holds the end colours
     * beyond that range. The width is measured once, so later text changes won't resize the
     * gradient.
     */
    private fun applyGradientText(textView: TextView, vararg colors: Int) {
        val text = textView.text.toString()
        val paint = textView.paint
        val width = paint.measureText(text)
        val shader = LinearGradient(
            0f,
            0f,
            width,
            textView.textSize / 2,
            colors,
            null,
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        // The first colour is set as a plain text colour, which the shader on the paint then draws
        // over.
        textView.setTextColor(colors[0])
    }
}
