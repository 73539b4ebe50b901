/*
 * Holds the already formatted texts and the contract id that one contract header row shows in the
 * orders list.
 */
package com.zenberel.delivery.ui.orders.list.contract

import contracts.ContractId
import ru.mibetec.base.ui.adapter.ListItem

data class ContractHeaderViewItem(
    val date: CharSequence?,
    val interval: CharSequence,
    val completedOrdersCount: CharSequence,
    val shiftPaymentValue: CharSequence,
    val shiftPaymentTitle: CharSequence,
    val id: ContractId,
) : ListItem()
