/*
 * Holds an order batch list's id plus an optional hidden reason, debt and refresh id.
 */
package orderbatch.db

import java.math.BigDecimal
import ru.mibetec.model.order.local.OrdersHiddenReason

data class AvailableOrderBatchListInfo(
    val id: Long,
    val hiddenReason: OrdersHiddenReason?,
    val debt: BigDecimal?,
    val refreshId: String?
)
