/*
 * Lists the two order popup kinds: dynamic pricing and on-demand.
 */
package com.zenberel.delivery.model.order_popup.local

enum class OrderPopupType {
    DYNAMIC_PRICING,
    ON_DEMAND,
}
