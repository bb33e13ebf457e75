/*
 * Keeps the style list, with the entry built by NoneStyleFactory at index 0, tracks the chosen
 * style and sends image-generation requests. loadStyles keeps index 0 and puts the server's items
 * after it, then hands the list to the onStylesLoaded listener. selectStyle moves the selected
 * flag to one entry and notifies onStylesChanged. generate sizes the request from the ratio, reads
 * the photo's bytes and reports progress around the call. Listeners only hear results that arrive
 * after they are set.
 */
package com.main.coreai

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.main.coreai.api.AiModel
import com.main.coreai.base.BaseViewModel
import com.main.coreai.image.remote.ImageRemoteRepository
import com.main.coreai.network.api.core.AddDisposableConsumer
import com.main.coreai.network.api.core.OnErrorConsumer
import com.main.coreai.network.api.core.OnNextConsumer
import com.main.coreai.network.api.core.RunnableAction
import com.main.coreai.utils.LoadState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The styles of the AI server ("None" first) with the selected one, and the generation request.
 */
class AIGeneratorViewModel : BaseViewModel() {
    private val styles = arrayListOf(NoneStyleFactory())
    /**
     * Kept apart from the base disposables so cancelGenerate can drop generations without stopping
     * a style fetch; clear() leaves it usable for the next generate, while dispose() in onCleared
     * does not.
     */
    private val generateDisposables = CompositeDisposable()
    private var onStylesLoaded: ((ArrayList<AiModel>) -> Unit)? = null
    private var onStylesChanged: (() -> Unit)? = null
    private var onImageGenerated: ((ByteArray) -> Unit)? = null

    val progressUpdates: Observable<LoadState<Boolean>>
        get() = observeProgress()

    var selectedStyle: AiModel? = styles.first()
        private set

    fun setOnStylesLoaded(listener: (ArrayList<AiModel>) -> Unit) {
        onStylesLoaded = listener
    }

    fun setOnStylesChanged(listener: () -> Unit) {
        onStylesChanged = listener
    }

    fun setOnImageGenerated(listener: (ByteArray) -> Unit) {
        onImageGenerated = listener
    }

    /**
     * Fetches the server's styles; they follow "None". A failure leaves "None" alone.
     */
    fun loadStyles() {
        ImageRemoteRepository.getInstance().fetchStyles().subscribe(
            OnNextConsumer { response ->
                styles.subList(1, styles.size).clear()
                // Null data or items leaves just the first entry.
                response.data?.items?.let { styles.addAll(it) }
                // The listener gets this ViewModel's own list object, so later loads change what
                // it holds.
                onStylesLoaded?.invoke(styles)
            },
            OnErrorConsumer<Any>(IgnoreErrorCallback),
            RunnableAction(LogCompleteCallback),
            AddDisposableConsumer<Any>(disposables)
        )
    }

    /**
     * Hands out the styles known now.
     */
    fun loadData() {
        onStylesLoaded?.invoke(styles)
    }

    fun selectStyle(position: Int) {
        // An out-of-range position is ignored and nobody is notified.
        val style = styles.getOrNull(position) ?: return
        // Every other entry's flag is cleared, so only the chosen one ends up marked.
        styles.forEach { it.isSelected = it === style }
        selectedStyle = style
        onStylesChanged?.invoke()
    }

    /**
     * Sends the photo (if any), prompt, size and style; the image comes back to onImageGenerated.
     * The longer side of the requested size is 512 pixels, the shorter follows the ratio.
     */
    fun generate(context: Context, uri: Uri?, prompt: String, ratioWidth: Int, ratioHeight: Int, isCropped: Boolean) {
        val appContext = context.applicationContext
        // Each side is clamped to at least 1. For a ratio of 16:9, longer is 16, width is
        // 512*16/16=512 and height is 512*9/16=288 after integer division. A ratio of 0:0 gives
        // 512x512.
        val longer = maxOf(ratioWidth, ratioHeight, 1)
        val width = SIZE * maxOf(ratioWidth, 1) / longer
        val height = SIZE * maxOf(ratioHeight, 1) / longer
        // With no uri, or a stream that can't be opened or read, the request goes out without a
        // photo part.
        val photo = try {
            uri?.let { appContext.contentResolver.openInputStream(it)?.use { input -> input.readBytes() } }
        } catch (e: Exception) {
            null
        }
        progress.onNext(LoadState(true))
        ImageRemoteRepository.getInstance().generateImage(
            photo?.toRequestBody("image/*".toMediaType()),
            prompt.toTextPart(),
            width.toString().toTextPart(),
            height.toString().toTextPart(),
            null, null, null, null,
            (selectedStyle?.id ?: "").toTextPart()
        ).subscribe(
            OnNextConsumer { body ->
                val bytes = body.bytes()
                // The success and error paths both turn progress off, so the indicator never stays
                // on after an answer.
                progress.onNext(LoadState(false))
                onImageGenerated?.invoke(bytes)
            },
            OnErrorConsumer<Any> { error ->
                progress.onNext(LoadState(false))
                Toast.makeText(appContext, appContext.getString(R.string.generate_failed, error.message), Toast.LENGTH_LONG).show()
            },
            RunnableAction(EmptyActionCallback),
            AddDisposableConsumer<Any>(generateDisposables)
        )
    }

    /**
     * Drops the running generation; its answer is never delivered.
     */
    fun cancelGenerate() {
        // Disposing the subscription means a late answer reaches neither onImageGenerated nor the
        // error toast, so progress is turned off here instead.
        generateDisposables.clear()
        progress.onNext(LoadState(false))
    }

    override fun onCleared() {
        generateDisposables.dispose()
        super.onCleared()
    }

    private fun String.toTextPart(): RequestBody = toRequestBody("text/plain".toMediaType())

    companion object {
        private const val SIZE = 512
    }
}
