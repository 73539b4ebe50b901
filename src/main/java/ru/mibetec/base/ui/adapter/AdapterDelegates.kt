package ru.mibetec.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import xb.adapterDelegateViewBinding

/**
 * Creates a view binding based delegate which handles items of type [T]
 */
inline fun <reified T : ListItem, VB : t2.a_2> newAdapterDelegate(
    crossinline binding: (LayoutInflater, ViewGroup, Boolean) -> VB,
    crossinline block: xb.a_2<T, VB>.() -> Unit,
): wb.c_2<List<ListItem>> =
    adapterDelegateViewBinding<T, ListItem, VB>(
        { inflater, parent -> binding(inflater, parent, false) }
    ) {
        // The caller's block is the builder body; views inflate with attachToParent false because
        // RecyclerView attaches them itself.
        block()
    }
