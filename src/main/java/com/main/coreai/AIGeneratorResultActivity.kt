/*
 * Shows the generated image held in GalleryState and lets the user save it, share it, start over
 * or close the screen. onCreate applies the configured colors and icons, loads the image bytes and
 * ads, then wires the buttons. Save and share both turn imageBytes into a bitmap on a worker
 * thread with Glide. They then take a MediaStore path from Android Q on and a plain file path
 * below it. "Create more" clears the selected image, emits on the EventBus and opens the main
 * generator screen. "Generate again" closes this screen, after a rewarded ad when an ad id and
 * network are available.
 */
package com.main.coreai

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.main.coreai.analytics.GenerateAction
import com.main.coreai.base.BaseActivity
import com.main.coreai.binding.ActivityAiResultBinding
import com.main.coreai.gallery.GalleryState
import com.main.coreai.events.EventBus
import com.main.coreai.utils.NetworkCheck
import com.main.coreai.utils.ImageFileUtils
import com.main.coreai.utils.SelectionHelper
import com.main.coreai.widget.CustomSnackbar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class AIGeneratorResultActivity : BaseActivity() {
    private lateinit var resultBinding: ActivityAiResultBinding

    /**
     * Bytes of the generated image, copied from GalleryState in setupContent; save and share both
     * return early while it is null.
     */
    private var imageBytes: ByteArray? = null
    /**
     * Assigned only when loadRewardedAd finds an ad id and network; showRewardThenFinish checks
     * the same two conditions before reading it.
     */
    private lateinit var rewardedAd: com.ads.control.a.f.f_2
    /**
     * Keeps the save-success toast to one showing per activity instance, even if the image is
     * saved several times.
     */
    private var toastShown = false
    private val config=GeneratorConfig.getInstance()
    /**
     * Nullable, so every analytics call goes through ?.let and is skipped when no delegate is set.
     */
    private var tracker=GeneratorConfig.getInstance().getDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultBinding = DataBindingUtil.setContentView(this, R.layout.activity_ai_result)
        applyTheme()
        // setupContent fills imageBytes, which the save and share listeners read.
        setupContent()
        setClickListeners()
    }



    @SuppressLint("UseCompatLoadingForDrawables")
    private fun applyTheme() = with(resultBinding) {
        txtSelesai.setTextColor(resources.getColor(config.getHintColor(), null))
        SelectionHelper.applyBackground(ctlCreateMoreAction,config.getToolbarColor())

        txtResulutSc.setTextColor(this@AIGeneratorResultActivity.resources.getColor(config.getSubtitleColor(), null))
        // The check icon is visible only when config.isShowAds() is true.
        imgCheck.visibility    = if (!config.isShowAds()) View.GONE else View.VISIBLE
        imgCheck.setImageDrawable(resources.getDrawable(config.getDoneRes(), null))
        imgCheck.setColorFilter(ContextCompat.getColor(this@AIGeneratorResultActivity, config.getSubtitleColor()), PorterDuff.Mode.SRC_IN)
        SelectionHelper.applyBackground(ctlGenerateAction,config.getButtonColor())

        txtSave.setTextColor(resources.getColor(config.getAccentColor(), null))
        imgAiRemove.setImageDrawable(resources.getDrawable(config.getIconRes(), null))
        imgAiRemove.setColorFilter(ContextCompat.getColor(this@AIGeneratorResultActivity, config.getAccentColor()), PorterDuff.Mode.SRC_IN)
        txtSaved.setTextColor(resources.getColor(config.getAccentColor(), null))

        // txtSaved is visible only when config.isEnabled is true.
        txtSaved.setVisibility(if (!config.isEnabled) View.GONE else View.VISIBLE)
    }

    private fun openMainActivity() {
        // The selection is cleared and the EventBus subject notified before the main activity
        // starts, so the generator begins without an image; finish then drops this screen from the
        // back stack.
        GalleryState.getInstance().selectedImage=null
        EventBus.instance.subject.onNext(Unit)

        startActivity(
            Intent(
                this@AIGeneratorResultActivity, AIGeneratorMainActivity::class.java
            )
        )
        finish()

    }

    private fun shareToApp(packageName: String) {
        // The label comes from a substring match: "com.instagram.android" gives "instagram",
        // "com.facebook.katana" gives "facebook", and the empty string from the more button gives
        // "more".
        val shareAppName = when {
            packageName.contains("instagram") -> "instagram"

            packageName.contains("facebook") -> "facebook"

            else -> "more"
        }

        // Track Analytics
        tracker?.let { it.eventResultShare(status = shareAppName) }
        // The share event is tracked even when there are no bytes; only the share itself is
        // skipped.
        if (imageBytes == null) return
        // Glide's submit().get() blocks until the bitmap is decoded, so it runs on a new thread,
        // and the share helpers called after it run on that thread too.
        Thread {
            val bitmap = Glide.with(this).asBitmap().load(imageBytes).submit().get()
            // From Q on the bitmap is inserted through MediaStore without a storage permission;
            // below Q it is written to a file and exposed through FileProvider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) shareBitmapScoped(bitmap, packageName)
            else shareBitmap(bitmap, packageName)
        }.start()
    }

    private fun launchShareIntent(packageName: String, uri: Uri) {
        // An empty package name means no target app, so the system chooser is shown instead.
        if (packageName.isEmpty()) {
            shareImage(uri)
            return
        }
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type   = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        // The package is checked before being targeted; the toast is posted to the UI thread
        // because this runs on the share worker thread.
        if (isPackageInstalled(packageName)) {
            shareIntent.setPackage(packageName)
            startActivity(shareIntent)
        } else {
            runOnUiThread {
                Toast.makeText(applicationContext, R.string.app_not_installed, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Only NameNotFoundException is read as "not installed"; the GET_ACTIVITIES flag affects what
     * info is returned, not the answer.
     */
    private fun isPackageInstalled(packageName: String) = try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /* ─── Click listeners ───────────────────────────────────────────────────── */
    private fun setClickListeners() = with(resultBinding) {

        // Back
        imgBack.setOnClickListener {
            finish()
        }

        // Create More — reopen the generator from the beginning
        ctlCreateMoreAction.setOnClickListener {
            tracker?.let { it.eventResultButton(generatedAction = GenerateAction.CREATE_MORE) }
            openMainActivity()
        }

        // Generate again — show a rewarded ad, then close
        ctlGenerateAction.setOnClickListener {
            tracker?.let { it.eventResultButton(generatedAction = GenerateAction.RE_GENERATE) }
            // No new generation starts here; the screen only closes, after the rewarded ad when
            // one can be shown.
            showRewardThenFinish()
        }

        // Save button

        txtSelesai.setOnClickListener {
            saveResultImage()
        }

        // Share to apps
        btnShareInstagram.setOnClickListener { shareToApp("com.instagram.android") }
        btnShareFacebook.setOnClickListener { shareToApp("com.facebook.katana") }
        // The empty package name routes to the system chooser in launchShareIntent.
        btnShareMore.setOnClickListener { shareToApp("") }
    }

    /* ─── Content ───────────────────────────────────────────────────────────── */
    private fun setupContent() = with(resultBinding) {
        // The rewarded ad is requested here so it can be ready by the time "Generate again" is
        // tapped.
        loadRewardedAd()
        loadNativeAd()



        val state = GalleryState.getInstance()
        // Only the reference is read once, so a later reassignment of GalleryState.imageBytes is
        // not seen by this screen.
        imageBytes = state.imageBytes

        Glide.with(this@AIGeneratorResultActivity)
            .load(imageBytes)
            .into(imgResult)

        showSuccessSnackbar()

        // The style event is sent only when a model is selected; the image event is always sent,
        // with whether an image is selected.
        state.selectedModel?.let { model ->
            tracker?.let { it.eventResultStyleUpload(aiModel = model) }
        }
        tracker?.let {
            it.eventResultImageUpload(
                hasImage = state.hasSelectedImage()
            )
        }
    }
    private fun loadNativeAd() = with(resultBinding) {
        // The native ad needs an ad id, a layout resource and a network connection.
        // Otherwise its layout is hidden.
        if (config.hasNativeAdId() && config.getNativeAdLayoutRes() != null && NetworkCheck.canShowAds(this@AIGeneratorResultActivity)) {
            val nativeAdContainer = findViewById<FrameLayout>(R.id.fl_adplaceholder)
            val shimmerView = findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native)
            com.ads.control.a.b.q().F(
                this@AIGeneratorResultActivity,
                config.getNativeAdId(), config.getNativeAdLayoutRes()?:-1,
                object : com.ads.control.a.c() {
                    // The loaded native ad is passed on together with the placeholder container
                    // and shimmer view found above; a() only defers to the base class.
                    override fun p(nativeAd: com.ads.control.a.f.e_2) {
                        super.p(nativeAd)
                        com.ads.control.a.b.q().M(
                            this@AIGeneratorResultActivity,
                            nativeAd,
                            nativeAdContainer, shimmerView
                        )
                    }

                    override fun a() {
                        super.a()
                    }
                })
        } else {
            // Without an ad id, a layout resource or network, the whole native ad area is removed
            // from the layout.
            nativeLayout.visibility = View.GONE
        }
    }
    private fun loadRewardedAd() {
        if (config.hasRewardAdId() && NetworkCheck.canShowAds(this)) {
            rewardedAd = com.ads.control.a.b.q().t(this, config.getRewardAdId())
        }

    }

    private fun saveResultImage() {
        if (imageBytes == null) return
        // Below Q the file goes under the external storage root, which needs the write permission.
        // Without it the request is started and the user taps again after granting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            return
        }
        Thread {
            // Decoding blocks, so it stays on this worker thread; only the toast goes back to the
            // UI thread.
            val bitmap = Glide.with(this).asBitmap().load(imageBytes).submit().get()
            // Shown once the image is written, and only on the first save for this activity
            // instance.
            if (saveBitmapToGallery(bitmap, this, "AI")) runOnUiThread {
                if (!toastShown) {
                    Toast.makeText(this, R.string.save_image_success, Toast.LENGTH_LONG).show()
                    toastShown = true
                }
            }
        }.start()
    }

    /**
     * Returns whether the image was written; a failed write leaves no row or file behind.
     */
    private fun saveBitmapToGallery(bitmap: Bitmap, context: Context, folder: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = createImageValues().apply {
                // The row is saved under Pictures/<folder> and marked pending, so other apps don't
                // see it until IS_PENDING is cleared after the write.
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/$folder")
                put(MediaStore.MediaColumns.IS_PENDING, true)
            }
            // A null row from insert means nothing was created, so the save reports failure.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return false
            if (!compressAndWrite(bitmap, context.contentResolver.openOutputStream(uri))) {
                // The row is deleted after a failed write so the gallery doesn't list an empty
                // image.
                context.contentResolver.delete(uri, null, null)
                return false
            }
            values.put(MediaStore.MediaColumns.IS_PENDING, false)
            context.contentResolver.update(uri, values, null, null)
        } else {
            // Below Q the file goes to <external root>/<folder>, named by the current time in
            // milliseconds with a .png extension.
            val dir  = File("${Environment.getExternalStorageDirectory()}${File.separator}$folder")
            if (!dir.exists()) dir.mkdirs()
            val file = File(dir, "${System.currentTimeMillis()}.png")
            if (!compressAndWrite(bitmap, FileOutputStream(file))) {
                file.delete()
                return false
            }
            // The DATA column with the absolute path registers the file that is already written,
            // so gallery apps can list it.
            val values = createImageValues().apply { put(MediaStore.MediaColumns.DATA, file.absolutePath) }
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
        return true
    }

    private fun showSuccessSnackbar() {
        // The snackbar is attached to the content root and stays for 3000 ms.
        CustomSnackbar.make(
            findViewById(android.R.id.content),
            getString(R.string.generate_success)
        ).apply { setDuration(3000) }
            .apply { show() }
    }

    private fun shareImage(uri: Uri?) {
        startActivity(Intent.createChooser(
            Intent().apply { action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                type = "image/*"
            }, "Share"))
    }

    private fun shareBitmap(bitmap: Bitmap?, packageName: String) {
        // A null uri, from a missing permission or an unwritten file, ends the share without a
        // message.
        val uri = createShareUri(bitmap) ?: return
        launchShareIntent(packageName, uri)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun shareBitmapScoped(bitmap: Bitmap?, packageName: String) {
        // The share copy is a PNG named AIImageShare under DCIM.
        val uri = saveBitmapToMediaStore(this,bitmap!!, Bitmap.CompressFormat.PNG, "image/png","AIImageShare") ?: return
        launchShareIntent(packageName, uri)
    }

    private fun createImageValues() = ContentValues().apply {
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, matching what each
        // MediaStore column holds.
        put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
    }

    private fun compressAndWrite(bitmap: Bitmap, stream: OutputStream?): Boolean {
        // A null stream means nothing is written, which counts as a failed write.
        if (stream == null) return false
        // PNG is lossless, so the quality of 100 has no effect. The stream is closed whether or
        // not compress throws.
        return try { stream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        catch (e: Exception) { e.printStackTrace(); false }
    }

    private fun createShareUri(bitmap: Bitmap?): Uri? {
        // Without the permission a request is started and null returned, so the user has to share
        // again after granting it; request code 1 is also used by the save path.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            return null
        }
        val file = ImageFileUtils.saveBitmapToFile(bitmap)
        if (!file.exists()) return null
        // The authority is the app package plus ".provider", which must match a FileProvider the
        // app declares.
        return FileProvider.getUriForFile(this, "$packageName.provider", file)
    }
    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    private fun saveBitmapToMediaStore(
        context: Context,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        mimeType: String,
        displayName: String
    ): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            // Saved at the DCIM root; quality 95 only matters for lossy formats and has no effect
            // on PNG.
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }
        val resolver = context.contentResolver
        var uri: Uri? = null
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return null
            resolver.openOutputStream(uri).use { outputStream ->
                bitmap.compress(format, 95, outputStream!!)
            }
            return uri
        } catch (e: IOException) {
            // A row inserted before an IOException is deleted so no empty image remains, and the
            // exception is rethrown to the caller.
            if (uri != null) {
                resolver.delete(uri, null, null)
            }
            throw e
        }
    }

    private fun showRewardThenFinish() {
        if (config.hasRewardAdId() && NetworkCheck.canShowAds(this)){
            // The s override requests a fresh rewarded ad through loadRewardedAd; the q and d
            // overrides both finish the activity.
            com.ads.control.a.b.q().m(
                this, rewardedAd,
                object : com.ads.control.a.c() {
                    override fun s(rewardItem: com.ads.control.a.f.g_2) {
                        super.s(rewardItem)
                        loadRewardedAd()
                    }

                    override fun q() {
                        super.q()
                        finish()
                    }

                    override fun d(error: com.ads.control.a.f.b?) {
                        super.d(error)
                        finish()
                    }
                })
        } else {
            // Without an ad id or network the screen closes at once.
            finish()
        }
    }
}
