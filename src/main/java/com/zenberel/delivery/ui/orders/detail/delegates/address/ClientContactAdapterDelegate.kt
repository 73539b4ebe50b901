package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.LayoutInflater
import app.ui.binding.ContactBinding3
import com.zenberel.delivery.ui.orders.detail.OrderInformationCallback
import listitems.ItemWrapper
import wb.c_2
import xb.b_2

/**
 * Claims only rows whose item is an ItemWrapper. The false flag inflates the row without attaching
 * it to the parent, leaving that to the list.
 */
fun createClientContactAdapterDelegate(
        phoneNumberClickListener: OrderInformationCallback): c_2<List<Any>> =
        b_2<ItemWrapper, Any, ContactBinding3>(
                { inflater, parent ->
                    ContactBinding3.inflate(inflater, parent, false)
                },
                { item, _, _ -> item is ItemWrapper },
                {
                    // Set once per created view, outside the bind block, so rebinding the view to
                    // another contact does not add listeners.
                    c().root.setOnClickListener(
                            ClientContactClickListener(phoneNumberClickListener, this))
                    b {
                        val root = c().root
                        root.setTexts(e().item.mainText, e().item.secondaryText)
                        // isActivated follows the item's selection state.
                        root.isActivated = e().isSelected
                        root.tag = e().tag
                    }
                },
                { parent -> LayoutInflater.from(parent.context) }
        )
