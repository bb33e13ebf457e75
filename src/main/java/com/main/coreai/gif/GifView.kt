/*
 * Plays an animated image from a raw resource by decoding it into a Movie and redrawing it
 * continuously. setImageResource decodes the resource and requests a new layout, and onMeasure
 * then sizes the view to the movie. Each onDraw advances the playback time from the uptime clock,
 * draws that frame and invalidates to schedule the next one.
 */
package com.main.coreai.gif

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

class GifView : View {
    private var movie: Movie? = null
    private var movieTime = 0
    private var startTime: Long = 0

    private var imageResId = 0

    @SuppressLint("NewApi")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From this level on, Movie frames are drawn on a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    private fun drawFrame(canvas: Canvas) {
        movie?.let {
            it.setTime(movieTime)
            it.draw(canvas, 0f, 0f)
        }
    }

    private fun updateMovieTime() {
        val now = SystemClock.uptimeMillis()
        // The first draw with a movie fixes the start of the clock.
        if (startTime == 0L) {
            startTime = now
        }

        // A movie without a reported duration loops every second.
        val duration = movie!!.duration().takeIf { it != 0 } ?: 1000

        // For example, a start of 5000 ms, a current time of 7300 ms and a duration of 1000 give a
        // frame time of 300.
        movieTime = ((now - startTime) % duration).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        if (movie != null) {
            updateMovieTime()
            drawFrame(canvas)
            invalidate()
        } else {
            drawFrame(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (movie != null) {
            setMeasuredDimension(movie!!.width(), movie!!.height())
        } else {
            setMeasuredDimension(suggestedMinimumWidth, suggestedMinimumHeight)
        }
    }

    fun setImageResource(resId: Int) {
        imageResId = resId
        movie = resources.openRawResource(imageResId).use { android.graphics.Movie.decodeStream(it) }
        requestLayout()
    }
}
