/*
 * Shows photos with a thumbnail and a selection mark, and reports taps by row index. setPhotos
 * replaces the list and redraws it. Each row's mark depends on whether any photo in the whole list
 * is selected and on GalleryState's selected image. For that reason, callers use refresh to rebind
 * every row after changing isSelected on existing items.
 */
package com.main.coreai.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.main.coreai.GeneratorConfig
import com.main.coreai.base.BindingViewHolder
import com.main.coreai.binding.ItemPhotoBinding
import com.main.coreai.gallery.GalleryState
import com.main.coreai.picker.ImageItem

@SuppressLint("NotifyDataSetChanged")
class PhotoAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val settings = GeneratorConfig.getInstance()
    private val photos = arrayListOf<ImageItem>()
    private var onItemClick: ((Int) -> Unit)? = null

    fun refresh() {
        notifyDataSetChanged()
    }

    fun setPhotos(list: ArrayList<ImageItem>) {
        this.photos.clear()
        this.photos.addAll(list)

        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        onItemClick = listener
    }

    override fun getItemCount() = photos.size

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photo = photos[position]

        // This scans the whole list on every bind. It is true if at least one photo has isSelected
        // set.
        val hasSelectedPhoto = photos.any { item ->
            item.isSelected
        }

        if (holder !is PhotoViewHolder) {
            return
        }

        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(position)
        }

        Glide.with(context)
            .load(photo.path)
            .apply(RequestOptions().centerCrop())
            .into(holder.binding.imgPhoto)

        val photoUri = photo.toUri()
        // A photo whose toUri returns null never counts as the current gallery image.
        val isCurrentImageSelected =
            photoUri != null && photoUri == GalleryState.getInstance().selectedImage?.toUri()

        // Marked when selected, or when nothing is selected and it is the current gallery image.
        holder.binding.imgSelectState.setImageDrawable(
            context.resources.getDrawable(
                if (photo.isSelected || (!hasSelectedPhoto && isCurrentImageSelected)) {
                    // With no photo selected, only the row matching GalleryState's image gets
                    // getBackRes. Once any photo is selected, that row gets getCloseRes unless it
                    // is selected itself.
                    settings.getBackRes()
                } else {
                    settings.getCloseRes()
                },
                null
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val binding = ItemPhotoBinding.inflate(LayoutInflater.from(context), parent, false)
        return PhotoViewHolder(binding)
    }

    inner class PhotoViewHolder(val binding: ItemPhotoBinding) : BindingViewHolder<ItemPhotoBinding>(binding)
}
