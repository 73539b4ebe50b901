/*
 * Adapter delegate that renders each PaymentItem as an image-and-text row and reports taps on the
 * row to a callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.order_checkin.type_selection.view_holder

import android.view.LayoutInflater
import app.ui.binding.ImageTextRowBinding
import app.payment.PaymentItem
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.getDrawable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

internal fun checkinAdapterDelegate(onCheckinTypeClicked: (Any) -> Unit): AdapterDelegate<List<ListItem>> =
    DslViewBindingListAdapterDelegate<PaymentItem, ListItem, ImageTextRowBinding>(
        { inflater, parent -> ImageTextRowBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is PaymentItem },
        {
            // Runs once per created view holder, so one listener serves every item the holder
            // later binds.
            binding.root.setOnClickListener(ClickListener(onCheckinTypeClicked, this))

            // Runs on every bind, refreshing the title and the icon looked up from iconRes.
            bind {
                binding.textView.text = item.title
                binding.imageView.setImageDrawable(getDrawable(context, item.iconRes))
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
