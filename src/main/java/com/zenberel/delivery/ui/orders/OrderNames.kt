/*
 * Builds an order's display name: its own orderName when set, otherwise a formatted label from
 * trimmedDisplayedId.
 */
@file:JvmName("OrderNames")

package com.zenberel.delivery.ui.orders

import app.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order.local.Order

fun Order.getDisplayName(strings: Strings): String {
    return orderName ?: strings.formatString(R.string.order_name_format, trimmedDisplayedId)
}
