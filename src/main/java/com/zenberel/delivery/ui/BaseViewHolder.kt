package com.zenberel.delivery.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that shows one item of its type; the adapter calls bind for every position it
 * shows.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val context: Context
        get() = itemView.context

    abstract fun bind(data: T)
}
