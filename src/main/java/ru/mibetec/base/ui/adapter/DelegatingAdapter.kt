/*
 * RecyclerView adapter that holds the current list of ListItem objects. It passes view type
 * lookup, holder creation, binding and view lifecycle callbacks to an AdapterDelegatesManager
 * built from the delegates given to the constructor. Content changes either through setItems,
 * which swaps the list and redraws everything, or through updateItems. updateItems diffs the old
 * and new lists on the calling thread and sends only the resulting changes. Subclasses may
 * override diffCallback to define item identity, and it is only asked about pairs of the same
 * runtime class.
 */
package ru.mibetec.base.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Base adapter implementation which delegates realization to delegates
 */
open class DelegatingAdapter(vararg delegate: AdapterDelegate<List<ListItem>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list passed in is kept by reference, so later changes to it by the caller are not
     * reported to RecyclerView.
     */
    private var items: List<ListItem> = ArrayList()
    private val delegatesManager = AdapterDelegatesManager(*delegate)

    open val diffCallback: DiffUtil.ItemCallback<ListItem> = object : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Any two items of the same class count as the same item, so a diff of old [A("x")]
            // against new [A("y")] yields one change at position 0 rather than a removal and an
            // insert.
            return true
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Uses equals, so item classes that do not override it compare by identity and are
            // rebound on every update.
            return oldItem == newItem
        }
    }

    protected fun getItem(position: Int): ListItem {
        return items[position]
    }

    /**
     * Returns a copy of the list of items
     */
    fun getItems(): ArrayList<ListItem> {
        return ArrayList(items)
    }

    /**
     * Updates a list of items with a new one and
     * notify the adapter to refresh the whole content
     * @param items - a new list
     */
    fun setItems(items: List<ListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Refreshes the list of items in the adapter,
     * only the changes calculated by DiffUtil are dispatched
     * @param items - list of items to be put to the adapter
     */
    fun updateItems(items: List<ListItem>) {
        // The old list is captured before the swap, because the diff compares it with the new one
        // and the adapter must already report the new list while updates are dispatched.
        val oldItems: List<ListItem> = this.items
        this.items = items
        // The true argument below turns on move detection, which adds cost on long lists.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldItems[oldItemPosition]
                // Here items is the method parameter, which shadows the field.
                val newItem = items[newItemPosition]
                // Checking the class first lets an overridden diffCallback cast both items to one
                // type.
                return if (oldItem.javaClass == newItem.javaClass) {
                    diffCallback.areItemsTheSame(oldItem, newItem)
                } else {
                    // an item is never the same as an item of another type
                    false
                }
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldItems[oldItemPosition]
                val newItem = items[newItemPosition]
                return if (oldItem.javaClass == newItem.javaClass) {
                    diffCallback.areContentsTheSame(oldItem, newItem)
                } else {
                    false
                }
            }

            override fun getNewListSize(): Int {
                return items.size
            }

            override fun getOldListSize(): Int {
                return oldItems.size
            }
        }, true).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        try {
            // The manager signals a missing delegate with a NullPointerException, so it is
            // rethrown with the item that no delegate accepted.
            return delegatesManager.getItemViewType(items, position)
        } catch (e: NullPointerException) {
            throw RuntimeException("No AdapterDelegate added that matches ${items[position]} in data source", e)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null payload list makes the delegate do a full bind.
        delegatesManager.onBindViewHolder(items, position, holder, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return delegatesManager.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        return delegatesManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        return delegatesManager.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // Payloads from partial change notifications are passed on so a delegate can update only
        // part of the view.
        delegatesManager.onBindViewHolder(items, position, holder, payloads)
    }
}
