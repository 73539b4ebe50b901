package com.zenberel.delivery.ui.orders.available

import resources.R
import ru.mibetec.base.resource.strings.Strings

/**
 * The message after a manual update of the available orders, with the count found: shown by the
 * list and by the map.
 */
fun Strings.ordersUpdateStatus(count: Int): String =
    formatString(
        R.string.orders_list_update_status,
        count,
        getQuantityString(
            count,
            R.string.orders_list_update_status_count_0,
            R.string.orders_list_update_status_count_1,
            R.string.orders_list_update_status_count_2,
        )
    )
