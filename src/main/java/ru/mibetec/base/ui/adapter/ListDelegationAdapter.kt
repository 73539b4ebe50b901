package ru.mibetec.base.ui.adapter

import android.annotation.SuppressLint
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A list adapter over delegates typed on any item: those written for ListItem rows and those for
 * plain Any rows share one list. A new list redraws the whole content, as DelegatingAdapter's does.
 */
@Suppress("UNCHECKED_CAST")
class ListDelegationAdapter(vararg delegates: AdapterDelegate<out List<Any>>) :
    com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<Any>>(*(delegates as Array<AdapterDelegate<List<Any>>>)) {

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
