/*
 * Bundles order-level execution state: its address snapshots, whether changes exist and can be
 * rejected, and nullable backpayment and COD payment amounts.
 */
package orderexecution

import java.math.BigDecimal
import ru.mibetec.model.order.local.Order

data class OrderExecutionParams(
    val orderId: String,
    val addressesList: List<AddressExecutionParams>,
    val orderHasChanges: Boolean,
    val canRejectChanges: Boolean,
    val type: Order.Type,
    val isBackpaymentRequired: Boolean,
    val backpaymentDetails: String?,
    val backpaymentAmount: BigDecimal?,
    val isCodPhotoRequired: Boolean,
    val orderCodPayment: BigDecimal?,
    val isContractOrder: Boolean,
    val hasPendingFailedCheckins: Boolean
)
