package com.zenberel.delivery.ui.orders.list.contract

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The footer row closing a contract's block in the order list; it carries no data.
 */
class ContractFooterViewItem : ListItem()
