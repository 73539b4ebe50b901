/*
 * Pairs a buyout amount with its display text for the selection list.
 */
package com.zenberel.delivery.ui.order_filter

import java.math.BigDecimal

data class BuyoutOption(

    val amount: BigDecimal,

    val title: CharSequence,
)
