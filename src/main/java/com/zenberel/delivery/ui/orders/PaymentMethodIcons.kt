/*
 * Picks the drawable for an order's payment method. Cash and QIWI each have their own icon, while
 * on-account, bank card and payment system share one.
 */
package com.zenberel.delivery.ui.orders

import app.R
import ru.mibetec.model.order.local.Order

fun Order.PaymentMethod.getIconRes(): Int {
    return when (this) {
        Order.PaymentMethod.CASH -> R.drawable.ic_cash
        Order.PaymentMethod.QIWI -> R.drawable.ic_qiwi
        Order.PaymentMethod.ON_ACCOUNT -> R.drawable.ic_from_account
        Order.PaymentMethod.BANK_CARD -> R.drawable.ic_from_account
        Order.PaymentMethod.PAYMENT_SYSTEM -> R.drawable.ic_from_account
    }
}
