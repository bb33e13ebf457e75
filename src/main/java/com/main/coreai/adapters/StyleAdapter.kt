/*
 * Shows AI styles as tiles with a name, a thumbnail and a selection marker, and reports taps by
 * row index. setStyles replaces the list, stores the value handed to
 * SelectionHelper.applySelection for the marker, and redraws all rows. refresh rebinds every row
 * after isSelected flags change on existing items. Placeholder styles get a fixed image in place
 * of a Glide load.
 */
package com.main.coreai.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.main.coreai.R
import com.main.coreai.api.AiModel
import com.main.coreai.base.BindingViewHolder
import com.main.coreai.binding.ItemStyleBinding
import com.main.coreai.utils.SelectionHelper

@SuppressLint("NotifyDataSetChanged")
class StyleAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val styles = arrayListOf<AiModel>()
    /**
     * Null until setStyles is first called. It is passed unchanged to
     * SelectionHelper.applySelection on every bind.
     */
    private var selectedColor: Int? = null
    private var onItemClick: ((Int) -> Unit)? = null

    fun refresh() {
        notifyDataSetChanged()
    }

    fun setStyles(list: ArrayList<AiModel>, selectedColor: Int) {
        this.styles.clear()
        this.styles.addAll(list)
        this.selectedColor = selectedColor

        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        onItemClick = listener
    }

    override fun getItemCount() = styles.size

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val style = styles[position]

        if (holder !is StyleViewHolder) {
            return
        }

        holder.binding.root.setOnClickListener {
            // Passes the position this row was bound at.
            onItemClick?.invoke(position)
        }

        holder.binding.tvStyleName.text = style.name
        // The selection marker is shown only for the selected style.
        holder.binding.viewSelected.visibility = if (style.isSelected) View.VISIBLE else View.GONE

        // This runs for every row, including rows whose marker was just hidden, so each recycled
        // view gets the current value.
        SelectionHelper.applySelection(holder.binding.viewSelected, selectedColor)

        // Placeholder styles show a fixed image instead of loading the image from thumbnail.
        if (!style.isPlaceholder) {
            Glide.with(context)
                .load(style.thumbnail).centerCrop()
                .into(holder.binding.imgStyle)
        } else {
            // Sets the drawable directly, replacing any image a recycled view still shows.
            holder.binding.imgStyle.setImageDrawable(
                holder.itemView.resources.getDrawable(R.drawable.img_style_placeholder, null)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val binding = ItemStyleBinding.inflate(LayoutInflater.from(context), parent, false)
        return StyleViewHolder(binding)
    }

    inner class StyleViewHolder(val binding: ItemStyleBinding) :
        BindingViewHolder<ItemStyleBinding>(binding)
}
