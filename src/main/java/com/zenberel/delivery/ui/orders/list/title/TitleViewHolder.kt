/*
 * Builds an adapter delegate that shows a TitleItem by writing its title into the single text view
 * of a SingleTextBinding5 row. It claims any list item that is a TitleItem and adds no click
 * handling.
 */
package com.zenberel.delivery.ui.orders.list.title

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.order.diff.TitleItem
import app.ui.binding.SingleTextBinding5
import ru.mibetec.base.ui.adapter.ListItem

fun titleAdapterDelegate() =
    adapterDelegateViewBinding<TitleItem, ListItem, SingleTextBinding5>(
        viewBinding = { layoutInflater, parent ->
            SingleTextBinding5.inflate(layoutInflater, parent, false)
        },
        on = { item, _, _ -> item is TitleItem },
        layoutInflater = { LayoutInflater.from(it.context) },
        block = {
            bind {
                binding.textView.text = item.title
            }
        }
    )
