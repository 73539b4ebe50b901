/*
 * Immutable row data for the buyout input delegate, keyed by orderFilterId, with hint and amount
 * shown as text.
 */
package com.zenberel.delivery.ui.order_filter.items.buyout

import ru.mibetec.base.ui.adapter.ListItem

data class OrderFilterBuyoutInputViewItem(
        val orderFilterId: Int,
        val hint: CharSequence,
        val amount: CharSequence,
        val isDisplayingError: Boolean
) : ListItem()
