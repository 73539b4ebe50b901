package com.zenberel.delivery.ui.order_checkin.type_selection.view_holder

import android.view.LayoutInflater
import databinding.ImageTextRowBinding
import app.payment.PaymentItem
import ru.mibetec.base.utils.getDrawable
import wb.c_2
import xb.b_2

internal fun checkinAdapterDelegate(onCheckinTypeClicked: (Any) -> Unit): c_2<List<Any>> =
    b_2<Any, Any, ImageTextRowBinding>(
        { inflater, parent -> ImageTextRowBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is PaymentItem },
        {
            // The listener is set once per holder. It reads the item on each click, so rebinding
            // needs no new listener.
            c().container.setOnClickListener(ClickListener(onCheckinTypeClicked, this))

            b {
                val paymentItem = e() as PaymentItem

                c().textView.text = paymentItem.title
                c().imageView.setImageDrawable(getDrawable(d(), paymentItem.iconRes))
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
