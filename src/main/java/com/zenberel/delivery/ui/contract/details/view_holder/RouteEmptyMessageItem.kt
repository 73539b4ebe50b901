package com.zenberel.delivery.ui.contract.details.view_holder

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The message the route shows in place of its active points when it has none.
 */
class RouteEmptyMessageItem(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val message: CharSequence?
) : ListItem()
