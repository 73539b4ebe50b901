/*
 * Bundles a list of untyped items with three nullable values: a hidden reason, a debt amount and a
 * refresh id.
 */
package ru.mibetec.model.order_list.local

import java.math.BigDecimal

import ru.mibetec.model.order.local.OrdersHiddenReason

data class AvailableItemsList(
  val items: List<Any>,
  val hiddenReason: OrdersHiddenReason?,
  val debt: BigDecimal?,
  val refreshId: String?
)
