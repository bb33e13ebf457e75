/*
 * Shows image folders as list rows with a cover image, a name and a photo count, and reports taps
 * by row index. setFolders replaces the held list and redraws every row. onCreateViewHolder
 * inflates each row, and onBindViewHolder fills it from the folder at that position.
 */
package com.main.coreai.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.main.coreai.base.BindingViewHolder
import com.main.coreai.binding.ItemFolderBinding
import com.main.coreai.picker.ImageFolder

@SuppressLint("NotifyDataSetChanged")
class FolderAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter keeps its own list. setFolders clears and refills it, so later changes to the
     * caller's list don't show until setFolders runs again.
     */
    private val folders = arrayListOf<ImageFolder>()
    private var onItemClick: ((Int) -> Unit)? = null

    fun setFolders(list: ArrayList<ImageFolder>) {
        this.folders.clear()
        this.folders.addAll(list)

        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        onItemClick = listener
    }

    override fun getItemCount() = folders.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val folder = folders[position]

        if (holder !is FolderViewHolder) {
            return
        }

        holder.binding.root.setOnClickListener {
            // Passes the position this row was bound at.
            onItemClick?.invoke(position)
        }

        Glide.with(context).load(folder.coverPath).apply(RequestOptions().centerCrop())
            .into(holder.binding.imgFolderCover)

        holder.binding.tvFolderName.text = folder.name
        // The count appears in parentheses after a space, so a count of 12 shows " (12)".
        holder.binding.tvFolderCount.text = " (" + folder.count + ")"
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val binding = ItemFolderBinding.inflate(LayoutInflater.from(context), parent, false)
        return FolderViewHolder(binding)
    }

    inner class FolderViewHolder(val binding: ItemFolderBinding) : BindingViewHolder<ItemFolderBinding>(binding)
}
