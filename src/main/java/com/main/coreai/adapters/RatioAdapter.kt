package com.main.coreai.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.main.coreai.R
import com.main.coreai.base.BindingViewHolder
import com.main.coreai.binding.ItemRatioBinding
import com.main.coreai.picker.CropSettings

/**
 * Lists crop ratio options with a label and an icon. The selected row gets the selected
 * background.
 */
@SuppressLint("NotifyDataSetChanged")
class RatioAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val ratios = arrayListOf<CropSettings>()
    private var selectedColor: Int? = null
    private var onItemClick: ((Int) -> Unit)? = null

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Replaces the list and the background used for the selected row. selectedColor is treated as a
     * drawable resource ID, not a color value.
     */
    fun setRatios(list: ArrayList<CropSettings>, selectedColor: Int) {
        this.ratios.clear()
        this.ratios.addAll(list)
        this.selectedColor = selectedColor

        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        onItemClick = listener
    }

    override fun getItemCount() = ratios.size

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ratio = ratios[position]

        if (holder !is RatioViewHolder) {
            return
        }

        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(position)
        }

        holder.binding.layoutRatio.also { v ->
            v.background = holder.itemView.context.resources.getDrawable(
                when {
                    // Until setRatios supplies a value, the selected row falls back to the default
                    // selected background.
                    ratio.isSelected -> selectedColor ?: R.drawable.bg_item_ratio_selected
                    else -> R.drawable.bg_item_ratio_unselected
                }, null
            )
        }

        holder.binding.tvRatio.text = ratio.ratioLabel
        // ratioIconResId must name a drawable resource, or the lookup fails on bind.
        holder.binding.imgRatio.setImageDrawable(
            holder.itemView.context.resources.getDrawable(ratio.ratioIconResId, null)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val binding = ItemRatioBinding.inflate(LayoutInflater.from(context), parent, false)
        return RatioViewHolder(binding)
    }

    inner class RatioViewHolder(val binding: ItemRatioBinding) :
        BindingViewHolder<ItemRatioBinding>(binding)
}
