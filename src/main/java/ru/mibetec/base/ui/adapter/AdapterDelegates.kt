/*
 * Builds an adapter delegate for items of type T from a three-argument inflate function, such as a
 * generated binding's inflate, and a setup block for each new view holder.
 */
package ru.mibetec.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Creates a view binding based delegate which handles items of type [T]
 */
inline fun <reified T : ListItem, VB : ViewBinding> newAdapterDelegate(
    crossinline binding: (LayoutInflater, ViewGroup, Boolean) -> VB,
    crossinline block: AdapterDelegateViewBindingViewHolder<T, VB>.() -> Unit,
): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<T, ListItem, VB>(
        { inflater, parent -> binding(inflater, parent, false) }
    ) {
        // The block runs once when each view holder is created, so it should register bind
        // callbacks rather than read an item directly.
        block()
    }
