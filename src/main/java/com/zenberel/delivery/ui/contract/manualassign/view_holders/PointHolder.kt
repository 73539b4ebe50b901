/*
 * Renders AddressNoteItem entries of a ListItem list into a three-text row. The row shows a
 * one-based position number, the address as plain text and the note parsed as HTML.
 */
package com.zenberel.delivery.ui.contract.manualassign.view_holders

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ThreeTextBinding
import ui.items.AddressNoteItem
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setHtmlText

fun pointAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<AddressNoteItem, ListItem, ThreeTextBinding>(
        { inflater, parent -> ThreeTextBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            with(binding) {
                // adapterPosition is zero-based, so the first row shows 1 and the fifth shows 5.
                thirdText.text = "${adapterPosition + 1}"
                val addressNoteItem = item
                firstText.text = addressNoteItem.address
                secondText.setHtmlText(addressNoteItem.note)
            }
        }
    }
