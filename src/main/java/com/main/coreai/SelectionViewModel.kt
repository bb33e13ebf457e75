/*
 * Holds the picker's folder and photo lists and reports changes through three listener lambdas.
 * The activity sets these lambdas, and they run on the same thread during each call. loadFolders
 * opens the first folder at once. selectPhoto clears all other selections before marking one, and
 * confirmSelection hands the selected photo to GalleryState.
 */
package com.main.coreai

import android.content.Context
import androidx.lifecycle.ViewModel
import com.main.coreai.gallery.GalleryState
import com.main.coreai.picker.ImageFolder
import com.main.coreai.picker.ImageItem

class SelectionViewModel : ViewModel() {

    var selectionListener: (() -> Unit)? = null
    var folderListener: ((ArrayList<ImageFolder>) -> Unit)? = null
    var photosListener: ((String?, ArrayList<ImageItem>) -> Unit)? = null

    private var folders = ArrayList<ImageFolder>()
    private var photos = ArrayList<ImageItem>()

    fun hasSelectedPhoto(): Boolean = photos.any { it.isSelected }

    fun selectFolder(folderPosition: Int, context: Context) {
        // A position outside the list throws IndexOutOfBoundsException; a null path is passed on
        // as "".
        val selectedFolder = folders[folderPosition]
        photos = GalleryState.getInstance().queryImagesInPath(context, selectedFolder.path ?: "")
        photosListener?.invoke(selectedFolder.name, photos)
    }

    fun selectPhoto(photoPosition: Int) {
        val selected = photos[photoPosition]
        // Returning here means a repeated tap fires no selectionListener.
        if (selected.isSelected) return
        photos.forEach { it.isSelected = false }
        selected.isSelected = true
        selectionListener?.invoke()
    }

    fun confirmSelection() {
        // Passes null when no photo is selected.
        GalleryState.getInstance().setSelectedImage(photos.firstOrNull { it.isSelected })
    }

    fun loadFolders(context: Context) {
        folders = GalleryState.getInstance().loadImageFolders(context)
        folderListener?.invoke(folders)

        // With no folders, photos keeps its previous list and photosListener is not called.
        val firstFolder = folders.firstOrNull()
        firstFolder?.let {
            photos = GalleryState.getInstance().queryImagesInPath(context, it.path ?: "")
            photosListener?.invoke(it.name, photos)
        }
    }
}
