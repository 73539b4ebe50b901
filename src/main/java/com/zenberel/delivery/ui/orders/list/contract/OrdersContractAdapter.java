/*
 * Declares an empty final list item type that adds nothing to ListItem.
 */
package com.zenberel.delivery.ui.orders.list.contract;

import ru.mibetec.base.ui.adapter.ListItem;

public final class OrdersContractAdapter extends ListItem {
}
