/*
 * Base view holder that keeps the Context it was created with and leaves binding of each ListItem
 * to subclasses.
 */
package ru.mibetec.base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class AdapterViewHolder(
    @JvmField protected var context: Context,
    view: View,
) : RecyclerView.ViewHolder(view) {

    /**
     * Inflates with attachToParent false, because RecyclerView attaches item views itself.
     */
    constructor(parent: ViewGroup, @LayoutRes layoutRes: Int) :
        this(parent.context, LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    abstract fun bind(item: ListItem)
}
