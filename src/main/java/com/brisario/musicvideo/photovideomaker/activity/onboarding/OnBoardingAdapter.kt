/*
 * Supplies three fixed pages, each an image and a title string, to the onboarding pager, along
 * with an optional native-ad slot per page. Ads arrive later in one batch through addNativeAds,
 * and page i uses the ad at index i. Until any list has arrived, pages are bound without touching
 * the ad frame.
 */
package com.brisario.musicvideo.photovideomaker.activity.onboarding

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.a.b
import com.ads.control.a.f.e_2
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.binding.ItemOnboardAdsBinding

class OnBoardingAdapter(private val activity: Activity) :
    RecyclerView.Adapter<OnBoardingAdapter.PageViewHolder>() {

    /**
     * The page count sets itemCount, which OnBoardingActivity uses to detect the last page.
     */
    private var pages: List<Pair<Int, Int>> = listOf(
        R.drawable.intro_2_preview to R.string.onboard_1,
        R.drawable.intro_1_preview to R.string.onboard_tab,
        R.drawable.item_mine to R.string.onboard_3
    )
    /**
     * Entries are appended, never replaced, so indexes stay aligned with the positions of the
     * first batch.
     */
    private val nativeAds = mutableListOf<e_2?>()

    class PageViewHolder(val binding: ItemOnboardAdsBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun addNativeAds(ads: List<e_2?>) {
        nativeAds.addAll(ads)
        // A full refresh rebinds the pages that are already showing, so they pick up their ads.
        notifyDataSetChanged()
    }

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        return PageViewHolder(
            ItemOnboardAdsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.binding.imageView.setImageResource(pages[position].first)
        holder.binding.titleText.setText(pages[position].second)

        if (nativeAds.isNotEmpty()) {
            // getOrNull turns missing indexes into null. With the offline list [null], page 0 and
            // the out-of-range pages 1 and 2 all get null and hide their frame.
            bindNativeAd(holder.binding, nativeAds.getOrNull(position))
        }
    }

    // Shows the page's native ad, or hides the ad frame when none was loaded for it
    private fun bindNativeAd(binding: ItemOnboardAdsBinding, nativeAd: e_2?) {
        nativeAd?.let {
            b.q().M(activity, nativeAd, binding.frameLayout, binding.selectImageItem.shimmerLayout)
        } ?: let {
            binding.frameLayout.visibility = View.GONE
        }
    }
}
