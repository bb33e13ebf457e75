/*
 * Generic RecyclerView holder whose item view is the root of the given data binding.
 */
package com.main.coreai.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<T : ViewDataBinding>(binding: T) : RecyclerView.ViewHolder(binding.root)
