/*
 * Runs a screen where the user types a prompt, may pick and crop an image and chooses a style,
 * then asks AIGeneratorViewModel to generate an image. onCreate applies config-driven looks, wires
 * click and text streams into disposables, fills the style grid and registers view model callbacks
 * before loading data. The chosen image passes through the shared GalleryState singleton: the
 * selection screen writes it, onResume reads it back through restoreSavedImage, and the cropper's
 * result is written there and read back at once. Generated bytes are put into GalleryState before
 * the result screen opens, and any EventBus event closes this screen.
 */
package com.main.coreai

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.control.a.f.f_2
import com.ads.control.a.f.g_2
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.clicks
import com.main.coreai.adapters.StyleAdapter
import com.main.coreai.base.BaseActivity
import com.main.coreai.binding.ActivityAiGeneratorBaseBinding
import com.main.coreai.cropper.CropContract
import com.main.coreai.cropper.CropImageView
import com.main.coreai.cropper.options
import com.main.coreai.events.EventBus
import com.main.coreai.gallery.GalleryState
import com.main.coreai.gallery.Screen
import com.main.coreai.picker.ImageItem
import com.main.coreai.rx.addTo
import com.main.coreai.rx.rxTextChange
import com.main.coreai.rx.throttleClicks
import com.main.coreai.utils.NetworkCheck
import com.main.coreai.utils.LoadState
import com.main.coreai.utils.SelectionHelper
import io.reactivex.Observable
import java.io.File
import java.util.Date

class AIGeneratorMainActivity : BaseActivity() {
    private lateinit var binding: ActivityAiGeneratorBaseBinding
    /**
     * Set when the activity is constructed; onDestroy reports the span from here as the screen's
     * open time.
     */
    private var createdAt = Date()
    /**
     * Reset each time the loading overlay is shown and read when it is hidden, for the loading
     * time event.
     */
    private var loadingStartTime = Date()
    /**
     * May be null; every use goes through ?. or ?.let, so with no delegate no analytics event is
     * sent.
     */
    private val analytics = GeneratorConfig.getInstance().getDelegate()
    private val config = GeneratorConfig.getInstance()
    /**
     * Image used by the next generation; null means generate from the prompt alone. It is filled
     * from GalleryState by restoreSavedImage and cleared by onClearClicked.
     */
    private var selectedImage: ImageItem? = null
    /**
     * Registered as a field initializer, so the registration happens during construction, before
     * the activity is started, as AndroidX requires.
     */
    private val cropLauncher = registerForActivityResult(
        CropContract()
    ) { editCropResult ->
        onCropResult(editCropResult)
    }
    private val viewModel by viewModels<AIGeneratorViewModel>()
    private lateinit var styleAdapter: StyleAdapter
    /**
     * Assigned only by loadRewardAd, and only when a reward ad id exists and the network is
     * available; generateWithRewardCheck reads it.
     */
    private lateinit var rewardedAd: f_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ai_generator)

        // Resets the shared gallery state so a selection from an earlier session does not show up
        // on this screen. A recreated screen keeps it.
        if (savedInstanceState == null) GalleryState.getInstance().reset()
        // Order matters: setupStyleList must create styleAdapter before observeViewModel registers
        // the styles callback that uses it.
        bindUi()
        bindListeners()
        setupStyleList()
        observeViewModel()
        loadRewardAd()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindUi() {
        // Bind initial UI state from config
        binding.tvTitle.text = config.getTitle()
        binding.imgHeader.setImageResource(R.drawable.img_header)
        val promptColor = ContextCompat.getColor(this, config.getPromptColor())
        binding.tvPromptTitle.apply {
            text = config.getPromptText()
            setTextColor(promptColor)
        }
        binding.edtPrompt.apply {
            hint = config.getPromptHint()
            setTextColor(promptColor)
        }
        binding.tvImageTitle.text = config.imageLabelValue
        // The icon is replaced only when config supplies one; otherwise the layout's own drawable
        // stays.
        binding.imgUploadIcon.apply { if (config.getIcon() != null) setImageDrawable(config.getIcon()) }
        binding.tvImageHint.text = config.getImageHint()
        binding.imgClear.setColorFilter(
            ContextCompat.getColor(this, config.getPrimaryColor()),
            PorterDuff.Mode.SRC_IN
        )
        binding.imgCrop.setColorFilter(
            ContextCompat.getColor(this, config.getSecondaryColor()),
            PorterDuff.Mode.SRC_IN
        )
        binding.tvStyleTitle.text = config.styleValue
        SelectionHelper.applyBackground(binding.ctlGenerateAction, config.getTitleColor())
        binding.tvGenerate.setTextColor(getResources().getColor(config.getSubtitleColor(), null))
        binding.imgReward.setColorFilter(
            ContextCompat.getColor(this, config.getSubtitleColor()),
            PorterDuff.Mode.SRC_IN
        )
        binding.imgReward.setImageDrawable(
            getResources().getDrawable(config.getRewardIconRes(), null)
        )
        binding.tvPremium.setTextColor(getResources().getColor(config.getSubtitleColor(), null))
        binding.tvPremium.visibility = if (config.isPremium()) View.VISIBLE else View.GONE

        // Generate starts disabled; updatePromptCounter enables it once the prompt is non-empty.
        setGenerateEnabled(false)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun bindListeners() {
        binding.imgBack.setOnClickListener { onBackClicked(it) }
        binding.btnStop.setOnClickListener { onStopClicked(it) }
        binding.imgCrop.setOnClickListener { onCropClicked(it) }
        binding.btnPickImage.setOnClickListener { onPickImageClicked(it) }
        // Generate taps go through throttleClicks before onGenerateClicked; this and the other
        // subscriptions here are added to disposables.
        binding.ctlGenerateAction.clicks()
            .throttleClicks()
            .subscribe {
                onGenerateClicked(it)
            }
            .addTo(disposables)
        binding.imgClear.setOnClickListener { onClearClicked(it) }
        // Returning false from onPromptTouch leaves the event to the EditText's own handling, such
        // as cursor placement.
        binding.edtPrompt.setOnTouchListener { v, event ->
            onPromptTouch(v, event)
        }
        binding.edtPrompt.rxTextChange()
            .map { promptLength(it) }
            .subscribe { updatePromptCounter(it) }
            .addTo(disposables)
        // Taps on the root, content container, image, prompt or styles sections all map to the
        // root view, whose window token is used to hide the soft keyboard.
        val clickOutsides = Observable.merge(
            Observable.merge(
                binding.ctlRootView.clicks(),
                binding.ctlViewContentContainer.clicks(),
                binding.lnImage.clicks(),
                binding.lnPrompt.clicks()
            ),
            binding.lnStyles.clicks()
        )
            .map { getRootView(it) }
        clickOutsides.subscribe { hideKeyboardOnTap(it) }.addTo(disposables)
        // Consumes taps on the loading overlay.
        binding.lnLoading.setOnClickListener { onIgnoredClick(it) }

        // Any emitted event closes this screen; its value is not inspected.
        EventBus.instance.events
            .subscribe {
                onObserverFinish(it)
            }
            .addTo(disposables)
    }

    private fun onGenerateClicked(u: Unit) {
        generateWithRewardCheck()
    }

    private fun onClearClicked(v: View) {
        selectedImage = null
        GalleryState.getInstance().setSelectedImage(null)
        binding.imgPreview.setImageDrawable(null)
        setPreviewVisible(false)
    }

    private fun onPromptTouch(v: View, event: MotionEvent): Boolean {
        // Keep the parent from intercepting touches so the prompt text can scroll
        if (v.id == binding.edtPrompt.id) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking with ACTION_MASK strips the pointer index bits; only ACTION_UP gives
            // interception back to the parent.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    private fun promptLength(text: String) = text.length

    private fun updatePromptCounter(length: Int) {
        "$length/500".also { binding.tvPromptCount.text = it }
        // The button depends only on the prompt: 0 characters disables it, 1 or more enables it,
        // with or without an image.
        setGenerateEnabled(length > 0)
    }

    private fun getRootView(u: Unit): View {
        return binding.root
    }

    private fun hideKeyboardOnTap(view: View) {
        hideKeyboard(view)
    }

    private fun onIgnoredClick(view: View) {
        //ignore
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onStopClicked(v: View) {
        // The overlay is hidden here directly instead of waiting for progressUpdates to report the
        // stop.
        viewModel.cancelGenerate()
        setLoadingState(false)
    }

    private fun onCropClicked(v: View) {
        launchCropper()
    }

    private fun onPickImageClicked(v: View) {
        checkStoragePermission()
    }

    private fun onObserverFinish(u: Unit) {
        finish()
    }

    private fun setupStyleList() {
        styleAdapter = StyleAdapter(this)
        // The tapped style goes to the view model; its selectedStyle is read later for analytics
        // and for the result screen.
        styleAdapter.setOnItemClickListener { style ->
            viewModel.selectStyle(style)
        }
        // Span count 2 with HORIZONTAL orientation lays the styles out in two rows that scroll
        // sideways.
        binding.rvStyles.layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        binding.rvStyles.adapter = styleAdapter
    }

    private fun observeViewModel() {
        // A LoadState whose data is null counts as not loading, so it hides the overlay.
        viewModel.progressUpdates
            .map { isShowingLoading(it) }
            .subscribe { onLoadingChanged(it) }
            .addTo(disposables)
        // The callbacks are registered before loadStyles and loadData so their results have a
        // receiver.
        viewModel.setOnStylesLoaded { styles -> styleAdapter.setStyles(styles,config.getTintColor()) }
        viewModel.setOnStylesChanged { styleAdapter.refresh() }
        viewModel.setOnImageGenerated { bytes -> openResultScreen(bytes) }
        viewModel.loadStyles()
        viewModel.loadData()
    }

    private fun isShowingLoading(state: LoadState<Boolean>): Boolean {
        return state.data ?: false
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        setLoadingState(isLoading)
    }

    /**
     * Called from the generate button. Shows the reward ad when enabled, then starts generation.
     */
    private fun generateWithRewardCheck() {
        // Offline, a toast is shown and neither the ad path nor generation runs.
        if (!NetworkCheck.isAvailable(this)) {
            Toast.makeText(this, this.getString(R.string.feature_unavailable), Toast.LENGTH_SHORT).show()
            return
        }
        // Without a reward ad id, no ad is involved and generation starts at once.
        if (!config.hasRewardAdId()) {
            setLoadingState(true)
            startGeneration()
            return
        }
        // With a reward ad id, rewardedAd and a callback object are passed to m; generation is
        // then started only from the overrides below.
        com.ads.control.a.b.q()
            .m(this, rewardedAd, object : com.ads.control.a.c() {
                // When the overlay is already visible, this returns before both setLoadingState
                // and startGeneration.
                override fun c(adError: com.ads.control.a.f.b) {
                    super.c(adError)
                    // Skip if loading is already shown
                    if (binding.lnLoading.visibility == View.VISIBLE) return
                    setLoadingState(true)
                    startGeneration()
                }

                // Same handling as c: show the overlay and start generation unless the overlay is
                // already visible.
                override fun d(adError: com.ads.control.a.f.b) {
                    super.d(adError)
                    // Skip if loading is already shown
                    if (binding.lnLoading.visibility == View.VISIBLE) return
                    setLoadingState(true)
                    startGeneration()
                }

                // Starts generation without touching the overlay; s is the override here that
                // shows it.
                override fun q() {
                    super.q()
                    startGeneration()
                }

                // Reloads rewardedAd so a later tap uses a fresh instance, then shows the overlay
                // unless it is already visible; generation itself is not started here.
                override fun s(rewardItem: g_2) {
                    super.s(rewardItem)
                    loadRewardAd()
                    if (binding.lnLoading.visibility == View.VISIBLE) return
                    setLoadingState(true)
                }
            })
    }

    private fun setGenerateEnabled(enabled: Boolean) {
        // A disabled button is drawn at half opacity.
        binding.ctlGenerateAction.alpha = if (enabled) 1f else 0.5f
        binding.ctlGenerateAction.isEnabled = enabled
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            // The early return keeps one loading period from resetting loadingStartTime or sending
            // the loading events twice. Hiding has no such guard: each call with false sends
            // eventLoadingTime measured from the last show.
            if (binding.lnLoading.visibility == View.VISIBLE) return
            loadingStartTime = Date()
            analytics?.let { it.eventLoadingImageUpload(hasImage = selectedImage != null) }
            viewModel.selectedStyle?.let {
                analytics?.let { an -> an.eventLoadingStyleUpload(aiModel = it) }
            }
            binding.lnLoading.visibility = View.VISIBLE
        } else {
            analytics?.let { it.eventLoadingTime(start = loadingStartTime, end = Date()) }
            binding.lnLoading.visibility = View.GONE
        }
    }

    private fun loadRewardAd() {
        // Without an ad id or a network, the reward icon is hidden and rewardedAd keeps whatever
        // value it had.
        if (!config.hasRewardAdId()) {
            binding.imgReward.visibility = View.GONE
            return
        }
        if (!NetworkCheck.isAvailable(this)) {
            binding.imgReward.visibility = View.GONE
            return
        }
        rewardedAd = com.ads.control.a.b.q().t(this,config.getRewardAdId())
        binding.imgReward.visibility = View.VISIBLE
    }

    private fun startGeneration() {
        analytics?.eventPromptContent(prompt = binding.edtPrompt.text.toString())
        analytics?.eventImageUpload(hasImage = selectedImage != null)
        viewModel.selectedStyle?.let { analytics?.eventStyleUpload(aiModel = it) }
        // With no image, a null uri, a 1:1 ratio and isCropped false are passed.
        viewModel.generate(
            this,
            selectedImage?.toUri(),
            binding.edtPrompt.text.toString(),
            selectedImage?.ratioWidth ?: 1,
            selectedImage?.ratioHeight ?: 1,
            selectedImage?.isCropped ?: false
        )
    }

    private fun openResultScreen(bytes: ByteArray) {
        val intent = Intent(this, AIGeneratorResultActivity::class.java)
        // The bytes and style go through the shared GalleryState, not through intent extras.
        GalleryState.getInstance().apply {
            imageBytes = bytes
            selectedModel = viewModel.selectedStyle
        }
        startActivity(intent)
    }

    private fun openSelectionScreen() {
        // Marking AI_GENERATOR as the current screen lets restoreSavedImage accept the selection
        // on return.
        GalleryState.getInstance().setCurrentScreen(Screen.AI_GENERATOR)
        val intent = Intent(this, AIGeneratorSelectionActivity::class.java)
        startActivity(intent)
    }

    private fun hideKeyboard(view: View) {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    private fun checkStoragePermission() {
        Log.e("Upload image action: ", "checkPermission")
        // Below API 33, when the permission is not granted, only a request with code 1001 is made,
        // and the selection screen is not opened in this call; from API 33 it is never granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                1001
            )
        } else {
            // Reached on API 33 and up, or below it once READ_EXTERNAL_STORAGE is granted.
            openSelectionScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the span from construction to destruction.
        analytics?.eventOpenAIGeneratorMain(start = createdAt, end = Date())
    }

    private fun launchCropper() {
        // Cropping needs a selected image with a path; otherwise nothing is launched.
        val path = selectedImage?.path ?: return
        val file = File(path)
        val uri = Uri.fromFile(file)
        // Crops with guidelines on, PNG output, a rectangular shape, fit-center scaling and no
        // crop label.
        cropLauncher.launch(options(uri) {
            guidelines(CropImageView.GuidelinesMode.ON)
            compressFormat(Bitmap.CompressFormat.PNG)
            cropShape(CropImageView.CropShape.RECTANGLE)
            cropScale(CropImageView.CropScale.FIT_CENTER)
            borderLineThickness(1f)
            borderCornerLength(1, 1)
            showCropLabel(false)
        })
    }

    private fun onCropResult(cropResult: CropImageView.CropResult) {
        // A result with no uriContent leaves the selection untouched.
        val uri = cropResult.uriContent ?: return
        // The current ImageItem is changed in place and written back; if selectedImage is null
        // these steps do nothing, yet the forced restore still loads whatever GalleryState holds.
        selectedImage?.path = uri.path
        selectedImage?.ratioWidth = cropResult.ratioWidth
        selectedImage?.ratioHeight = cropResult.ratioHeight
        selectedImage?.isCropped = cropResult.isCropped
        GalleryState.getInstance().setSelectedImage(selectedImage)
        restoreSavedImage(true)
    }

    private fun restoreSavedImage(force: Boolean) {
        val state = GalleryState.getInstance()
        // Applies only when a selection is flagged for this screen, or when forced by the cropper;
        // clearing the flag keeps a later onResume from applying it again.
        if ((state.isSelectionActive && state.currentScreen === Screen.AI_GENERATOR) || force) {
            state.clearSelectionActive()
            // If GalleryState holds null, selectedImage becomes null but the preview views are
            // left as they were.
            selectedImage = state.getSelectedImage()
            selectedImage?.let { showImagePreview(it) }
        }
    }

    private fun setPreviewVisible(visible: Boolean) {
        binding.viewPreview.visibility = if (visible) View.VISIBLE else View.GONE
        // The preview with its clear and crop buttons and the pick button are never visible
        // together.
        binding.btnPickImage.visibility = if (visible) View.GONE else View.VISIBLE
        binding.imgClear.visibility = if (visible) View.VISIBLE else View.GONE
        binding.imgCrop.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showImagePreview(item: ImageItem) {
        setPreviewVisible(true)
        // Glide loads from the path string, which after a crop is the path of the cropped uri.
        Glide.with(this)
            .load(item.path)
            .into(binding.imgPreview)
    }

    override fun onResume() {
        super.onResume()
        // After returning from the selection screen, this picks up the image chosen there.
        restoreSavedImage(false)
    }
}
