/*
 * Builds the adapter delegate for the header row of the address list; the row only inflates its
 * layout and binds nothing.
 */
package ru.mibetec.ui.edit_order.view_holder

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.EditOrderWarningBinding
import listitems.AddressHeaderViewItem
import ru.mibetec.base.ui.adapter.ListItem

/**
 * The notice row above the addresses; its text comes from the layout.
 */
fun warningAdapterDelegate(): AdapterDelegate<List<ListItem>> {
    // Any AddressHeaderViewItem gets this row. The builder block is empty because no item data
    // reaches the views.
    return adapterDelegateViewBinding<AddressHeaderViewItem, ListItem, EditOrderWarningBinding>(
        { inflater, parent -> EditOrderWarningBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is AddressHeaderViewItem },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    ) {
    }
}
