/*
 * Shows one category of templates as a paged two-column grid and preloads interstitial ads that
 * may play before a template preview opens. onViewCreated starts the ad preloads, builds the
 * adapter, reads the CATEGORY argument and calls loadData for page 1. After that, the scroll
 * listener raises page and calls loadDataMore to append results. Both loaders share the loading
 * flag, so only one request runs at a time, and they fill the same templates list that the adapter
 * holds. When the list really ends, the fragment asks its OnChangeCategoryListener to move on, and
 * it does this once per resume.
 */
package com.brisario.musicvideo.photovideomaker.activity.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisario.musicvideo.photovideomaker.AppPrefs
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.MyApplication
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.activity.PreviewTemplate
import com.brisario.musicvideo.photovideomaker.adapter.TemplateAdapter
import com.brisario.musicvideo.photovideomaker.base.BaseFragment
import com.brisario.musicvideo.photovideomaker.binding.FragmentTemplateBinding
import com.brisario.musicvideo.photovideomaker.model.FavoriteUpdate
import com.brisario.musicvideo.photovideomaker.model.TemplateModel
import com.brisario.musicvideo.photovideomaker.model.TemplateResponse
import com.brisario.musicvideo.photovideomaker.network.RetrofitClient
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TemplateFragment : BaseFragment(), TemplateAdapter.TemplateActionListener {

    /**
     * Every callback is empty, so the native ad adapter gets a listener that ignores all of its
     * events.
     */
    private class NoOpAdListener : com.ads.control.a.e.d_2.b {
        override fun onAdLoaded(position: Int) {}
        override fun onAdRemoved(position: Int) {}
        override fun c(adValue: com.ads.control.a.f.c) {}
        override fun onAdClicked() {}
        override fun onAdImpression() {}
    }

    private lateinit var binding: FragmentTemplateBinding
    @SuppressLint("StaticFieldLeak")
    private lateinit var templateListAdapter: TemplateAdapter
    private lateinit var adAdapter: com.ads.control.a.e.c
    /**
     * One-based page number sent as "page". loadData resets it to 1, and onScrolled raises it
     * before loadDataMore runs.
     */
    private var page = 1
    /**
     * Set while a request is in flight. loadData and loadDataMore both return at once while it is
     * true.
     */
    private var loading = false
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    /**
     * The total count from the first page's response. It is part of the end-of-category threshold
     * in onScrollStateChanged.
     */
    private var totalTemplates = 0
    private var adInterval = 0
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Makes sure the host is asked to change category only once. onResume clears it so the request
     * can fire again after the page returns.
     */
    private var categoryChangeRequested = false
    /**
     * The last dy seen by onScrolled. A positive value means the most recent movement was
     * downward.
     */
    private var scrollDy = 0
    private var category = "Latest"
    /**
     * The same list object is passed to TemplateAdapter, and both loaders and the refresh listener
     * change it in place.
     */
    private var templates = ArrayList<TemplateModel>()
    /**
     * Set when the first page has fewer than 10 items or a later page comes back empty. The
     * category change waits for it.
     */
    private var endReached = false
    val adListener: com.ads.control.a.e.d_2.b = NoOpAdListener()

    // Native ad rows take the full width of the two-column grid
    private class AdSpanSizeLookup(private val fragment: TemplateFragment) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // A row spans both columns when the shown adapter is a com.ads.control.a.e.b and its
            // field a equals the view type at that position. Every other row takes one column, so
            // two templates sit side by side.
            val adapter = fragment.adAdapter.a()
            val isAdType = adapter is com.ads.control.a.e.b &&
                adapter.a == fragment.adAdapter.a().getItemViewType(position)
            return if (isAdType) 2 else 1
        }
    }

    private fun initAdapter() {
        // This must run before loadData, because the response callback calls replaceTemplates on
        // this adapter.
        templateListAdapter = TemplateAdapter(requireActivity(), templates)
        templateListAdapter.setActionListener(this)
    }

    private fun loadDataMore() {
        // Returns if a page request is already running, since loadData and loadDataMore share this
        // flag.
        if (loading) return
        loading = true
        Log.e("TemplateFragment", "loadDataMore page: $page === cat:$category")
        
        // Same request body as loadData, but page now carries the value that onScrolled just
        // raised.
        val jsonObject = JsonObject().apply {
            addProperty("app", "com.brisario.musicvideo.photovideomaker")
            addProperty("page", page)
            addProperty("cat", category)
        }

        val service = RetrofitClient.createService(AppPrefs.getLocationServer(requireContext()))
        service.getAllTemplates(jsonObject).enqueue(object : Callback<TemplateResponse> {
            override fun onResponse(call: Call<TemplateResponse>, response: Response<TemplateResponse>) {
                // The response can arrive after the fragment is detached, and then requireContext
                // would throw.
                if (isAdded) {
                    if (response.isSuccessful && response.body() != null) {
                        val templateResponse = response.body()!!
                        // A non-empty page is appended. setTemplates passes the list, and
                        // refreshAdapter notifies whichever adapter is on screen.
                        if (templateResponse.msg != null && templateResponse.msg.size > 0) {
                            templates.addAll(templateResponse.msg)
                            templateListAdapter.setTemplates(templates)
                            refreshAdapter()
                        } else if (page > 1 && templates.size > 0 && 
                            templates[0].category == category) {
                            endReached = true
                        }
                    }
                    binding.emptyContainer.animation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
                }
                binding.emptyContainer.visibility = View.GONE
                // Cleared on every response so the next downward scroll can request again.
                loading = false
            }

            override fun onFailure(call: Call<TemplateResponse>, t: Throwable) {
                if (isAdded) {
                    binding.emptyContainer.animation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
                }
                binding.emptyContainer.visibility = View.GONE
                loading = false
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host activity implements the listener, it replaces the one that newInstance set.
        if (context is OnChangeCategoryListener) onChangeCategoryListener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_template, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        categoryChangeRequested = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initAdapter must come before loadData. loadData only enqueues the request here, so
        // layoutManager is in place before its callback reads it.
        loadAdsByMode()
        initAdapter()
        category = requireArguments().getString("CATEGORY", "Latest")
        loadData(category)
        
        layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                
                // This fires only when the grid cannot scroll further down, the last movement was
                // downward, scrolling has stopped and no load is running.
                if (!recyclerView.canScrollVertically(1) && scrollDy > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && !loading) {
                    // For example, with totalTemplates 30 and adInterval 6, the last fully visible
                    // position must reach at least 35.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= 
                        totalTemplates - 1 + adInterval && !categoryChangeRequested && endReached) {
                        // The end of this category's list has been reached
                        onChangeCategoryListener?.onChangeCategory()
                        categoryChangeRequested = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isAdded) return
                
                visibleItemCount = layoutManager.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                
                // For example, with 6 children visible from position 14 and 20 items in total, 6 +
                // 14 >= 20, so the next page is requested.
                if ((!loading) && dy > 0 && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                    // The raised value is the page that loadDataMore sends.
                    page++
                    binding.emptyContainer.animation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
                    binding.emptyContainer.visibility = View.VISIBLE
                    
                    // When offline, the empty view replaces the list and no request is made.
                    if (!AppUtils.isNetworkConnected(requireContext())) {
                        binding.emptyInclude.root.visibility = View.VISIBLE
                        binding.swipeRefreshLayout.visibility = View.GONE
                        binding.emptyContainer.visibility = View.GONE
                    } else {
                        binding.emptyInclude.root.visibility = View.GONE
                        binding.swipeRefreshLayout.visibility = View.VISIBLE
                        loadDataMore()
                    }
                }
                
                scrollDy = dy
                // The scroll-to-top button shows while moving down and hides on any other scroll.
                if (dy > 0) {
                    binding.imageView.animation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
                    binding.imageView.visibility = View.VISIBLE
                } else {
                    binding.imageView.visibility = View.GONE
                }
            }
        })
        
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Resetting loading lets loadData's guard pass even if a request is still pending.
            // Clearing and notifying first empties the grid before the reload.
            page = 1
            loading = false
            templates.clear()
            refreshAdapter()
            loadData(category)
        }
        
        binding.imageView.animation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
        binding.imageView.setOnClickListener {
            // Tapping the button smooth-scrolls the grid back to position 0.
            val gridLayoutManager = binding.recyclerView.layoutManager as GridLayoutManager
            gridLayoutManager.smoothScrollToPosition(binding.recyclerView, RecyclerView.State(), 0)
        }
    }

    private fun loadAdsByMode() {
        // Nothing is preloaded when com.ads.control.b.c.C().J() returns true or the template
        // interstitial preference is off.
        if (com.ads.control.b.c.C().J()) return
        if (!AppPrefs.isIntersitialTemplate(requireContext())) return
        
        // "alternate" tries the secondary ad and falls back to the primary one, "old" loads only
        // the primary one and "sametime" requests both. null or any other value loads nothing.
        val mode = AppPrefs.getInterTemplate2Floor(requireContext())
        if (mode == null) return
        
        when (mode) {
            "alternate" -> loadAlternateInterstitial()
            "old" -> loadOldInterstitial()
            "sametime" -> {
                val appState = MyApplication.getInstance().getAppState()
                // Each request is made only when the app state does not already hold an ad of that
                // kind.
                if (!appState.hasSecondaryInterstitial()) {
                    com.ads.control.a.b.q().r(
                        requireContext(),
                        "ca-app-pub-0000000000000000/0000000001",
                        SecondaryInterstitialCallback()
                    )
                }
                loadOldInterstitial()
            }
        }
    }

    /**
     * Stores the loaded ad in the app state, where onFavoriteChanged looks for it.
     */
    private class SecondaryInterstitialCallback : com.ads.control.a.c() {
        override fun n(ad: com.ads.control.a.f.d_2) {
            super.n(ad)
            MyApplication.getInstance().getAppState().setSecondaryInterstitial(ad)
        }
    }

    private fun loadAlternateInterstitial() {
        val appState = MyApplication.getInstance().getAppState()
        if (!appState.hasSecondaryInterstitial()) {
            com.ads.control.a.b.q().r(
                requireContext(),
                "ca-app-pub-0000000000000000/0000000001",
                object : com.ads.control.a.c() {
                    // This override of c falls back to requesting the primary interstitial.
                    override fun c(error: com.ads.control.a.f.b) {
                        super.c(error)
                        loadOldInterstitial()
                    }

                    override fun n(ad: com.ads.control.a.f.d_2) {
                        super.n(ad)
                        MyApplication.getInstance().getAppState().setSecondaryInterstitial(ad)
                    }
                }
            )
        }
    }

    private fun loadOldInterstitial() {
        if (!MyApplication.getInstance().getAppState().hasPrimaryInterstitial()) {
            com.ads.control.a.b.q().r(
                requireContext(),
                "ca-app-pub-0000000000000000/0000000002",
                PrimaryInterstitialCallback()
            )
        }
    }

    /**
     * Stores its ad as the primary interstitial, which onFavoriteChanged uses only when no
     * secondary one is held.
     */
    private class PrimaryInterstitialCallback : com.ads.control.a.c() {
        override fun n(ad: com.ads.control.a.f.d_2) {
            super.n(ad)
            MyApplication.getInstance().getAppState().setPrimaryInterstitial(ad)
        }
    }

    /**
     * Replaces the list with page 1 of the given category. A call made while another load runs is
     * ignored.
     */
    fun loadData(category: String) {
        if (loading) return
        loading = true
        page = 1
        Log.e("TemplateFragment", "loadData: $category")
        
        // Hides toolbarInclude and the empty view and shows the refresh spinner until the response
        // arrives.
        binding.toolbarInclude.root.visibility = View.GONE
        binding.emptyInclude.root.visibility = View.GONE
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = true
        
        val jsonObject = JsonObject().apply {
            addProperty("app", "com.brisario.musicvideo.photovideomaker")
            addProperty("page", page)
            addProperty("cat", category)
        }
        
        val service = RetrofitClient.createService(AppPrefs.getLocationServer(requireContext()))
        service.getAllTemplates(jsonObject).enqueue(object : Callback<TemplateResponse> {
            override fun onResponse(call: Call<TemplateResponse>, response: Response<TemplateResponse>) {
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        if (response.isSuccessful && response.body() != null) {
                            val templateResponse = response.body()
                            // The total count is kept for the end-of-category threshold.
                            totalTemplates = templateResponse!!.total
                            templates.clear()
                            templates.addAll(templateResponse.msg)
                            
                            // For example, a first page of 7 templates marks the end, so no
                            // further page is expected.
                            if (templates.size < 10) {
                                endReached = true
                            }
                            
                            templateListAdapter.replaceTemplates(templates)
                            templateListAdapter.notifyDataSetChanged()
                            
                            // This is the same condition refreshAdapter checks. A new adAdapter is
                            // built around templateListAdapter on every successful load.
                            if (!com.ads.control.b.c.C().K(requireContext()) && AppPrefs.isNativeHome(requireContext()) &&
                                AppUtils.isNetworkConnected(requireContext())) {
                                adAdapter = com.ads.control.a.b.q().s(
                                    requireActivity(),
                                    "ca-app-pub-0000000000000000/0000000003",
                                    R.layout.size_layout_full,
                                    R.layout.layout_ads_native_home_1_1,
                                    templateListAdapter,
                                    adListener,
                                    5
                                )

                                // The span lookup is installed before the adapter swap, so ad rows
                                // are measured at full width from the first layout.
                                layoutManager.spanSizeLookup = AdSpanSizeLookup(this@TemplateFragment)
                                binding.recyclerView.adapter = adAdapter.a()
                                // Uses totalItemCount as last recorded by onScrolled: 20 gives 4,
                                // and it stays 0 if no scroll has happened yet.
                                adInterval = totalItemCount / 5
                            } else {
                                binding.recyclerView.adapter = templateListAdapter
                            }
                            
                            // Each fresh load starts at the top of the grid.
                            binding.recyclerView.scrollToPosition(0)
                        } else {
                            // An unsuccessful or empty-bodied response clears the list and shows
                            // toolbarInclude.
                            templates.clear()
                            binding.toolbarInclude.root.visibility = View.VISIBLE
                            refreshAdapter()
                        }
                        
                        // A successful but empty result also shows toolbarInclude.
                        if (templates.size == 0) {
                            binding.toolbarInclude.root.visibility = View.VISIBLE
                        }
                        
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
                // Cleared even when the fragment is detached, so a later loadData is not blocked.
                loading = false
            }

            override fun onFailure(call: Call<TemplateResponse>, t: Throwable) {
                // On a network failure the list is hidden behind the empty view and the data is
                // dropped.
                binding.swipeRefreshLayout.isRefreshing = false
                binding.emptyInclude.root.visibility = View.VISIBLE
                binding.swipeRefreshLayout.visibility = View.GONE
                templates.clear()
                loading = false
            }
        })
    }

    fun refreshAdapter() {
        // The isInitialized check prevents an UninitializedPropertyAccessException when no ad
        // wrapper has been built yet.
        if (!com.ads.control.b.c.C().K(requireContext()) && AppPrefs.isNativeHome(requireContext()) &&
            AppUtils.isNetworkConnected(requireContext()) && ::adAdapter.isInitialized) {
            adAdapter.a().notifyDataSetChanged()
        } else {
            templateListAdapter.notifyDataSetChanged()
        }
    }

    fun getCurrentCategory(): String {
        return category
    }

    fun getTemplateList(): ArrayList<TemplateModel> {
        // Returns the live list, not a copy, so a caller's changes reach the adapter.
        return templates
    }

    /**
     * If any id in the list matches a loaded template, the whole grid is redrawn once. For
     * example, ids "4" and "9" against templates 1..5 match once and trigger one notify. An empty
     * template list does nothing.
     */
    fun updateFavorites(list: List<FavoriteUpdate>) {
        if (templates.size != 0) {
            var shouldUpdate = false
            for (i in 0 until templates.size) {
                for (favoriteUpdate in list) {
                    if (favoriteUpdate.id == templates[i].id) {
                        shouldUpdate = true
                    }
                }
            }
            if (shouldUpdate) {
                templateListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPremiumUnlocked() {
        // Drops the ad wrapper and its span lookup; the plain list shows from now on.
        layoutManager.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        binding.recyclerView.adapter = templateListAdapter
    }

    override fun onSaveStateChanged(model: TemplateModel, isFavorite: Boolean) {
        // Forwards a FavoriteUpdate built from the id string and false, but only when the host is
        // a MainV1Activity.
        val favoriteUpdate = FavoriteUpdate(model.id.toString(), false)
        if (activity is MainV1Activity) {
            (activity as MainV1Activity).propagateFavoriteUpdate(favoriteUpdate)
        }
    }

    override fun onFavoriteChanged(model: TemplateModel, isFavorite: Boolean) {
        // A stored secondary interstitial is preferred over the primary one. Without either, the
        // preview opens directly.
        val ad = if (MyApplication.getInstance().getAppState().hasSecondaryInterstitial()) {
            MyApplication.getInstance().getAppState().getSecondaryInterstitial()
        } else if (MyApplication.getInstance().getAppState().hasPrimaryInterstitial()) {
            MyApplication.getInstance().getAppState().getPrimaryInterstitial()
        } else null
        
        // Returns without opening anything when the fragment has no context.
        val context = context ?: return
        
        if (ad != null) {
            // When an ad is held, the preview is started from PreviewAdCallback.q rather than
            // straight away.
            com.ads.control.a.b.q().O(
                context,
                ad,
                PreviewAdCallback(context, model, isFavorite, this),
                true
            )
        } else {
            // The last flag is true only for the "Latest" category.
            PreviewTemplate.start(
                context,
                model,
                isFavorite,
                category == "Latest"
            )
        }
    }

    private class PreviewAdCallback(
        private val context: Context,
        private val model: TemplateModel,
        private val favorite: Boolean,
        private val fragment: TemplateFragment
    ) : com.ads.control.a.c() {
        /**
         * Reads fragment.category when q runs, so a category change made while the ad is showing
         * is used.
         */
        override fun q() {
            super.q()
            PreviewTemplate.start(
                context,
                model,
                favorite,
                fragment.category == "Latest"
            )
        }
    }

    /**
     * This page's own listener. newInstance sets it and onAttach takes the host activity, so a page
     * the system recreates without newInstance has it too.
     */
    private var onChangeCategoryListener: OnChangeCategoryListener? = null

    companion object {
        /**
         * Puts the category under "CATEGORY". A null category makes onViewCreated's getString fall
         * back to "Latest".
         */
        fun newInstance(category: String?, listener: OnChangeCategoryListener): TemplateFragment {
            val fragment = TemplateFragment()
            val args = Bundle().apply {
                putString("CATEGORY", category)
            }
            fragment.arguments = args
            fragment.onChangeCategoryListener = listener
            return fragment
        }
    }
}
