/*
 * Builds an adapter delegate that draws ItemWrapper entries of a mixed ListItem list as contact
 * rows from ContactBinding3. The click listener is attached once for each view holder. The bind
 * block runs on every bind and refreshes the row's texts, activated state and tag, so a reused
 * holder shows its new item.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.orders.detail.delegates.address

import ru.mibetec.base.ui.adapter.ListItem
import android.view.LayoutInflater
import app.ui.binding.ContactBinding3
import com.zenberel.delivery.ui.orders.detail.OrderInformationCallback
import listitems.ItemWrapper
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun createClientContactAdapterDelegate(
        phoneNumberClickListener: OrderInformationCallback): AdapterDelegate<List<ListItem>> =
        DslViewBindingListAdapterDelegate<ItemWrapper, ListItem, ContactBinding3>(
                { inflater, parent ->
                    ContactBinding3.inflate(inflater, parent, false)
                },
                { item, _, _ -> item is ItemWrapper },
                {
                    // The listener gets the holder itself rather than an item, so a click reports
                    // the item bound at that moment.
                    binding.root.setOnClickListener(
                            ClientContactClickListener(phoneNumberClickListener, this))
                    bind {
                        val root = binding.root
                        root.setTexts(item.item.main, item.item.comment)
                        // An activated row marks the contact the wrapper flags as selected.
                        root.isActivated = item.selected
                        root.tag = item.tag
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
        )
