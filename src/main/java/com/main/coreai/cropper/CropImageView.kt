/*
 * Draws a bitmap scaled to fit the view, dims everything outside a centred frame of the set aspect
 * ratio, and outlines that frame with a border, optional thirds guidelines and thicker corner
 * marks. cropRect finds the frame in bitmap pixels. onDraw maps it to view coordinates with the
 * same matrix that places the bitmap, and getCroppedImage cuts that rectangle out of the bitmap,
 * so the returned image is what the frame showed. Each setter stores its value and invalidates, so
 * they can be called in any order.
 */
package com.main.coreai.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.View

/**
 * Shows a photo fitted into the view with a centred crop frame of the chosen ratio, the largest
 * that fits the photo; the crop is the part of the photo inside the frame.
 */
class CropImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Each enum has one constant; only GuidelinesMode is read here, in onDraw.
     */
    enum class GuidelinesMode { ON }
    enum class CropShape { RECTANGLE }
    enum class CropScale { FIT_CENTER }

    /**
     * The cropped image (null when nothing was cropped) and the ratio it was cropped to.
     */
    class CropResult(val uriContent: Uri?, val ratioWidth: Int, val ratioHeight: Int, val isCropped: Boolean)

    /**
     * While null, onDraw draws nothing and getCroppedImage returns null.
     */
    private var bitmap: Bitmap? = null
    /**
     * Both start at 1, so the frame is square until setAspectRatio is called.
     */
    private var ratioWidth = 1
    private var ratioHeight = 1
    private var options = CropOptions(null)
    /**
     * Turns the dp sizes in options into pixels.
     */
    private val density = resources.displayMetrics.density
    private val imageMatrix = Matrix()
    private val dimPaint = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.STROKE }

    fun setOptions(value: CropOptions) {
        options = value
        invalidate()
    }

    fun setImageBitmap(value: Bitmap?) {
        bitmap = value
        invalidate()
    }

    fun setAspectRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        invalidate()
    }

    /**
     * The frame in photo pixels.
     */
    private fun cropRect(source: Bitmap): RectF {
        // This gives the largest rectangle of the ratio inside the bitmap, centred: a 4000x3000
        // bitmap at 16:9 gives scale min(250, 333.3) = 250, so a 4000x2250 frame with left 0 and
        // top 375.
        val scale = minOf(source.width / ratioWidth.toFloat(), source.height / ratioHeight.toFloat())
        val width = ratioWidth * scale
        val height = ratioHeight * scale
        val left = (source.width - width) / 2
        val top = (source.height - height) / 2
        return RectF(left, top, left + width, top + height)
    }

    fun getCroppedImage(): Bitmap? {
        val source = bitmap ?: return null
        val rect = cropRect(source)
        // Edges are truncated to whole pixels and each side is kept at least 1, since createBitmap
        // needs positive sizes.
        return Bitmap.createBitmap(
            source, rect.left.toInt(), rect.top.toInt(),
            maxOf(1, rect.width().toInt()), maxOf(1, rect.height().toInt())
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        // Before layout the view has no size to fit the bitmap into.
        if (width == 0 || height == 0) return
        imageMatrix.setRectToRect(
            RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        canvas.drawBitmap(source, imageMatrix, null)
        val frame = RectF().also { imageMatrix.mapRect(it, cropRect(source)) }
        // Top and bottom strips span the full width; the side strips run only between the frame's
        // top and bottom, so no area is dimmed twice.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, dimPaint)
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, dimPaint)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, dimPaint)
        linePaint.strokeWidth = options.borderLineThickness * density
        canvas.drawRect(frame, linePaint)
        if (options.guidelines == GuidelinesMode.ON) {
            for (i in 1..2) {
                // i = 1 and 2 place lines at one third and two thirds of the frame.
                val x = frame.left + frame.width() * i / 3
                val y = frame.top + frame.height() * i / 3
                canvas.drawLine(x, frame.top, x, frame.bottom, linePaint)
                canvas.drawLine(frame.left, y, frame.right, y, linePaint)
            }
        }
        val cornerX = options.borderCornerWidth * density
        val cornerY = options.borderCornerHeight * density
        // Corner marks use triple the border width; the border width is set again at the start of
        // the next draw.
        linePaint.strokeWidth = options.borderLineThickness * density * 3
        for (x in floatArrayOf(frame.left, frame.right)) for (y in floatArrayOf(frame.top, frame.bottom)) {
            // At each of the four corners two segments run inward along the frame's edges, cornerX
            // and cornerY long.
            canvas.drawLine(x, y, if (x == frame.left) x + cornerX else x - cornerX, y, linePaint)
            canvas.drawLine(x, y, x, if (y == frame.top) y + cornerY else y - cornerY, linePaint)
        }
    }
}
