/*
 * Runs the photo picker screen, with a toggled folder list and a three-column photo grid, both fed
 * by SelectionViewModel through listener lambdas. A grid tap selects one photo and recolours the
 * confirm panel. Confirm stores the selection in GalleryState and closes the screen. onCreate must
 * build both adapters before setupViewModelCallbacks, because loadFolders calls the listeners at
 * once and they use the lateinit adapters.
 */
package com.main.coreai

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.main.coreai.adapters.FolderAdapter
import com.main.coreai.adapters.PhotoAdapter
import com.main.coreai.base.BaseActivity
import com.main.coreai.binding.AiSelectionBaseBinding
import com.main.coreai.analytics.AnalyticsTracker

class AIGeneratorSelectionActivity : BaseActivity() {

    /**
     * The shared GeneratorConfig singleton, read for the confirm panel's background and tint and
     * for the logo.
     */
    private val config = GeneratorConfig.getInstance()
    private lateinit var binding: AiSelectionBaseBinding
    private val viewModel: SelectionViewModel by viewModels()

    private lateinit var folderAdapter: FolderAdapter
    private lateinit var photoAdapter: PhotoAdapter


    /**
     * Read once, when the activity is constructed, so a delegate set later through setDelegate is
     * not seen by this instance.
     */
    private var delegate: AnalyticsTracker? = GeneratorConfig.getInstance().getDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ai_selection)

        loadButtonBackground()
        bindListeners()
        setupPhotoGrid()
        setupFolderList()

        setupViewModelCallbacks()

    }

    /**
     * Only replaces the background when an image resource was configured; otherwise the layout's
     * own background stays, and updateButtonState still tints it.
     */
    private fun loadButtonBackground() {
        config.getImageRes()?.let {
            binding.rightPanel.background = ContextCompat.getDrawable(this, it)
        }


    }

    private fun bindListeners() {

        // Toggles the folder list: hides it if visible, shows it otherwise.
        binding.leftPanel.setOnClickListener {
            val isVisible = binding.itemList.visibility == View.VISIBLE
            setFolderVisible(!isVisible)
        }
        binding.rightPanel.setOnClickListener {

            // Confirm is ignored until a photo is picked here, as its disabled colour shows.
            if (!viewModel.hasSelectedPhoto()) return@setOnClickListener

            // The analytics event fires only for a real confirm, before the selection is stored.
            delegate?.eventPickImage()
            viewModel.confirmSelection()
            finish()
        }

        // Closes without calling confirmSelection, so the image stored in GalleryState is left
        // unchanged.
        binding.previewImage.setOnClickListener {
            finish()
        }
    }

    private fun setupFolderList() {
        folderAdapter = FolderAdapter(this).apply {
            // Hides the list first, then loads the tapped folder, whose photosListener replaces
            // the grid and title.
            setOnItemClickListener { position ->
                setFolderVisible(false)
                viewModel.selectFolder(position, this@AIGeneratorSelectionActivity)
            }
        }

        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = folderAdapter
    }

    private fun setupPhotoGrid() {
        photoAdapter = PhotoAdapter(this).apply {
            // Tapping the already selected photo does nothing, because selectPhoto returns early.
            setOnItemClickListener { position ->
                viewModel.selectPhoto(position)
            }
        }

        binding.gridList.layoutManager = GridLayoutManager(this, 3)
        binding.gridList.adapter = photoAdapter
    }

    private fun setupViewModelCallbacks() {
        // selectionListener runs only after a selection changes; refresh redraws the grid and the
        // button follows the new state.
        viewModel.selectionListener = {
            photoAdapter.refresh()
            updateButtonState()
        }

        viewModel.folderListener = { folders ->
            folderAdapter.setFolders(folders)
        }

        // A new folder's list may hold no selected photo, so the button state is recomputed here
        // too.
        viewModel.photosListener = { folderName, photos ->
            photoAdapter.setPhotos(photos)
            binding.titleText.text = folderName
            updateButtonState()

        }

        viewModel.loadFolders(this)
    }

    /**
     * Tints the confirm panel with the footer colour when a photo is selected, or color_disabled
     * when none is, and sets the close image to the logo.
     */
    private fun updateButtonState() {
        val hasSelection = viewModel.hasSelectedPhoto()
        val colorRes = if (hasSelection) config.getFooterColor() else R.color.color_disabled
        binding.rightPanel.backgroundTintList =
            ContextCompat.getColorStateList(this, colorRes)

        // getLogoRes never returns null, so this always sets an image.
        config.getLogoRes().let {
            binding.closeImage.setImageResource(it)
        }
    }

    private fun setFolderVisible(visible: Boolean) {
        binding.itemList.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
