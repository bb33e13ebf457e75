/*
 * Shows a screen of topic chips loaded from a server, lets the user pick some, logs the picks and
 * then opens the main screen. `onCreate` decides whether the native ad area is shown, clears the
 * first-open flag, styles the subtitle and starts `loadCategories`. A successful response fills
 * `topics` with "all", the server categories and "other", and adds their chip views to the flex
 * container. A failed request shows the retry column after two seconds. Chip clicks change
 * `isSelected` in the shared `topics` list, and the title click reads those flags before leaving.
 */
package com.brisario.musicvideo.photovideomaker.activity

import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ads.control.a.b
import com.ads.control.a.f.e_2
import com.ads.control.b.c
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents
import com.brisario.musicvideo.photovideomaker.AppPrefs
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.MyApplication
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity
import com.brisario.musicvideo.photovideomaker.analytics.EventTracker
import com.brisario.musicvideo.photovideomaker.base.BaseActivity
import com.brisario.musicvideo.photovideomaker.binding.ActivityTopicBinding
import com.brisario.musicvideo.photovideomaker.model.CategoryResponse
import com.brisario.musicvideo.photovideomaker.model.Topic
import com.brisario.musicvideo.photovideomaker.network.RetrofitClient
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopicActivity : BaseActivity() {
    /**
     * Index 0 is always the "all" entry once loaded, and the chip click logic relies on that
     * position; the list is shared by the load callback, the chip listeners and the title click.
     */
    private val topics = ArrayList<Topic>()
    private lateinit var binding: ActivityTopicBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Branches are checked in order and the first true one wins, so the native ad is set up
        // only when `c.C().J()` is false, the network is connected and the native-topic preference
        // is on.
        when {
            c.C().J() -> {
                binding.frameContainer.visibility = View.GONE
            }
            !AppUtils.isNetworkConnected(this) -> {
                binding.frameContainer.visibility = View.GONE
            }
            AppPrefs.isNativeTopic(this@TopicActivity) -> {
                setupNativeAd()
            }
            else -> {
                binding.frameContainer.visibility = View.GONE
            }
        }

        // Reaching this screen clears the first-open flag, whatever happens with the ad or the
        // categories.
        AppPrefs.setFirstOpen(this@TopicActivity, false)

        applyGradientText(binding.subtitleText)
        loadCategories()
        // Retry swaps the error column (left) for the loading column (right) and requests the
        // categories again.
        binding.actionText.setOnClickListener {
            it.run {
                binding.rightColumn.visibility = View.VISIBLE
                binding.leftColumn.visibility = View.GONE
                loadCategories()
            }
        }
        binding.titleText.setOnClickListener {
            it.run {
                val bundle = Bundle()
                var categorySelect = ""
                // Names are joined in list order, for example selected "Love" and "Travel" give
                // "Love - Travel"; with nothing selected the logged value is empty.
                for (topic in topics) {
                    if (topic.isSelected) {
                        categorySelect = if (categorySelect.isEmpty()) {
                            topic.name
                        } else {
                            "$categorySelect - ${topic.name}"
                        }
                    }
                }
                bundle.putString("click", categorySelect)
                AnalyticsEvents.logEvent(AnalyticsEvents.chooseTopic, bundle)
                openMainActivity()
            }
        }
    }

    /**
     * Receives the topic native ad: a non-null ad is passed with the container and shimmer to
     * `b.q().M`, and null hides the whole ad area.
     */
    private inner class NativeAdObserver(
        private val shimmer: ShimmerFrameLayout
    ) : (e_2?) -> Unit {
        override fun invoke(nativeAd: e_2?) {
            when {
                nativeAd != null -> {
                    b.q().M(this@TopicActivity, nativeAd, binding.frameContainer, shimmer)
                }
                else -> binding.frameContainer.visibility = View.GONE
            }
        }
    }

    private fun setupNativeAd() {
        // Only one of the two ad layouts is made visible, and the shimmer comes from that visible
        // layout so the observer animates the right one.
        val shimmer = when {
            AppPrefs.isSizeAdsNativeMedium(this@TopicActivity) -> {
                binding.nativeAdBinding.root.visibility = View.VISIBLE
                binding.adsBinding.root.visibility = View.GONE
                binding.nativeAdBinding.shimmerContainer
            }
            else -> {
                binding.nativeAdBinding.root.visibility = View.GONE
                binding.adsBinding.root.visibility = View.VISIBLE
                binding.adsBinding.shimmerContainer
            }
        }
        // The observer is registered with this activity as owner, so ad updates arrive only while
        // the activity's lifecycle allows them.
        with(NativeAdObserver(shimmer)) {
            MyApplication.getInstance().appState.nativeAdTopic.observe(
                this@TopicActivity,
                this@with
            )
        }
    }

    private fun loadCategories() {
        val requestBody = JsonObject()
        requestBody.addProperty("app", "com.brisario.musicvideo.photovideomaker")
        // The server used for the request is chosen from the location stored in preferences.
        val apiService = RetrofitClient.createService(AppPrefs.getLocationServer(this))
        apiService.getAllCategory(requestBody).enqueue(object : Callback<CategoryResponse> {
            override fun onResponse(
                call: Call<CategoryResponse>,
                response: Response<CategoryResponse>
            ) {
                // A non-successful response or a null body counts as a failure: the retry column
                // comes up as after a network error.
                if (response.isSuccessful && response.body() != null) {
                    // "all" is added first so it sits at index 0, then the server categories in
                    // response order, then "other" last.
                    topics.add(
                        Topic(
                            getString(R.string.all),
                            false,
                            createTopicView(getString(R.string.all))
                        )
                    )
                    for (category in response.body()!!.msg) {
                        topics.add(
                            Topic(
                                category.category,
                                false,
                                createTopicView(category.category)
                            )
                        )
                    }
                    topics.add(
                        Topic(
                            getString(R.string.other),
                            false,
                            createTopicView(getString(R.string.other))
                        )
                    )

                    // Views are attached only after the whole list is built, so the chips appear
                    // in the same order as `topics`.
                    addTopicViews()

                    binding.rightColumn.visibility = View.GONE
                    binding.scrollView.visibility = View.VISIBLE
                } else {
                    onFailure(call, IllegalStateException("HTTP " + response.code()))
                }
            }

            override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
                t.printStackTrace()
                // The error column appears only after a 2000 ms delay, posted on the main looper
                // so the view changes run on the UI thread.
                Handler(this@TopicActivity.mainLooper).postDelayed({
                    binding.rightColumn.visibility = View.GONE
                    binding.leftColumn.visibility = View.VISIBLE
                }, 2000)
            }
        })
    }

    private fun addTopicViews() {
        for (topic in topics) {
            val topicView = topic.view
            binding.flexContainer.addView(topicView)
        }
    }

    /**
     * The gradient runs from x 0 to the measured text width with evenly spaced colors, since
     * positions are null. For a 300 px wide text, purple is at 0, blue at 150 and green at 300,
     * and CLAMP repeats the end colors beyond that.
     */
    private fun applyGradientText(textView: TextView) {
        val text = textView.text.toString()
        val width = textView.paint.measureText(text)
        val shader: Shader =
            LinearGradient(
                0f,
                0f,
                width,
                0f,
                intArrayOf(
                    ContextCompat.getColor(
                        this,
                        R.color.m_color_7F3DFF
                    ),
                    ContextCompat.getColor(
                        this,
                        R.color.m_color_4286F4
                    ),
                    ContextCompat.getColor(
                        this,
                        R.color.m_color_42E2B8
                    )
                ),
                null,
                Shader.TileMode.CLAMP
            )
        textView.paint.shader = shader
        // The text size is set after the width was measured, so the gradient width comes from the
        // size the view had before this call.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.dp20)
        )
    }

    /**
     * Builds one chip whose click listener finds its entry in `topics` by name; if two topics
     * share a name, `find` returns the first one.
     */
    private fun createTopicView(topicText: String): View {
        val topicView = LayoutInflater.from(this)
            .inflate(R.layout.topic_item, null)
        // `!!` throws if the inflated layout has no `topic_text` view.
        val topicTextView = topicView.findViewById<TextView>(R.id.topic_text)!!
        topicTextView.text = topicText
        topicView.setOnClickListener { view ->
            val clickEvent = hashMapOf<String, Any>(AnalyticsEvents.clickEvent to topicText)
            EventTracker.track(
                null,
                null,
                AnalyticsEvents.chooseTopic,
                clickEvent
            )
            val clickedTopic = topics.find { it.name == topicText }
            val position = topics.indexOf(clickedTopic)
            // Deselected chips get white text on the plain background, and selected chips get
            // black text on the selected background.
            val selectedColor = R.color.white
            val unselectedColor = R.color.black
            val selectedBackground = R.drawable.ic_rectangle_0_selected
            val unselectedBackground = R.drawable.ic_rectangle_0
            // Tapping "all" when it is selected only deselects it. Tapping it when it is not
            // selected clears every chip, including "all", and then selects "all" alone.
            if (position == 0) {
                if (clickedTopic != null && clickedTopic.isSelected) {
                    clickedTopic.isSelected = false
                    val topicTextView = view.findViewById<TextView>(R.id.topic_text)!!
                    topicTextView.background = ContextCompat.getDrawable(this, unselectedBackground)
                    topicTextView.setTextColor(ContextCompat.getColor(this, selectedColor))
                } else {
                    for (topic in topics) {
                        topic.isSelected = false
                        val chipText = topic.view.findViewById<TextView>(R.id.topic_text)!!
                        chipText.background = ContextCompat.getDrawable(this, unselectedBackground)
                        chipText.setTextColor(ContextCompat.getColor(this, selectedColor))
                    }
                    clickedTopic?.isSelected = true
                    val clickedText = view.findViewById<TextView>(R.id.topic_text)!!
                    clickedText.background = ContextCompat.getDrawable(this, selectedBackground)
                    clickedText.setTextColor(ContextCompat.getColor(this, unselectedColor))
                }
            } else {
                // Tapping any other chip first deselects "all" and then toggles the tapped chip,
                // so several non-"all" chips can be selected together but never alongside "all".
                val allTopic = topics[0]
                allTopic.isSelected = false
                val topicTextView = allTopic.view.findViewById<TextView>(R.id.topic_text)!!
                topicTextView.background = ContextCompat.getDrawable(this, unselectedBackground)
                topicTextView.setTextColor(ContextCompat.getColor(this, selectedColor))
                if (clickedTopic != null && clickedTopic.isSelected) {
                    clickedTopic.isSelected = false
                    val clickedText = view.findViewById<TextView>(R.id.topic_text)!!
                    clickedText.background = ContextCompat.getDrawable(this, unselectedBackground)
                    clickedText.setTextColor(ContextCompat.getColor(this, selectedColor))
                } else {
                    clickedTopic?.isSelected = true
                    val clickedText = view.findViewById<TextView>(R.id.topic_text)!!
                    clickedText.background = ContextCompat.getDrawable(this, selectedBackground)
                    clickedText.setTextColor(ContextCompat.getColor(this, unselectedColor))
                }
            }
        }
        return topicView
    }

    private fun openMainActivity() {
        // The destination activity is picked by the template swipe feature preference.
        val intent = if (AppPrefs.isTemplateSwipeFeature(this)) {
            Intent(this@TopicActivity, MainV1Activity::class.java)
        } else {
            Intent(this@TopicActivity, MainActivity::class.java)
        }
        startActivity(intent)
        // Finishing removes this screen from the back stack, so pressing back on the main screen
        // does not return here.
        finish()
    }
}
