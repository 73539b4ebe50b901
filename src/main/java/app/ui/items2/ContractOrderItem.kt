/*
 * List row for one contract order, with its execution status, display strings, completion and
 * urgency flags and a route action; subtitle, priority and sequence number may be null.
 */
package app.ui.items2

import com.zenberel.delivery.model.contract.model.entity.ExecutionStatus
import com.zenberel.delivery.ui.contract.details.RouteDetailsAction
import ru.mibetec.base.ui.adapter.ListItem

class ContractOrderItem(
    val contractId: Int,
    val executionStatus: ExecutionStatus,
    val position: Int,
    val time: String,
    val subtitle: String?,
    val orderId: String,
    val priority: Int?,
    val address: String,
    val isCompleted: Boolean,
    val isUrgent: Boolean,
    val sequenceNumber: Int?,
    val action: RouteDetailsAction
) : ListItem()
