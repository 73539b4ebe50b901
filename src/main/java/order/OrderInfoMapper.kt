/*
 * Builds the execution parameters for an order and for each of its points, ready for display.
 * createOrderInfo makes the order-level object and calls createPointInfo once per point, in the
 * order of order.points. createPointInfo combines the point's own fields with check-in state from
 * CheckInProvider and the active contract's payout distribution for that point. It also adds
 * formatted date-interval and currency text. Nothing is stored between calls, so every result
 * reflects the providers' state at the moment of the call.
 */
package order

import android.text.TextUtils
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.ui.orders.OrderTextUtils
import orderexecution.AddressExecutionParams
import orderexecution.OrderExecutionParams
import org.joda.time.Duration
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.utils.isZero
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point
import java.math.BigDecimal
import kotlin.text.equals

/**
 * Holds only the injected collaborators and keeps no mutable state.
 */
class OrderInfoMapper(
  private val contractRepositoryContract: ContractProvider,
  private val currencyFormatUtils: CurrencyFormatUtils,
  private val dateTimeFormatter: DateFormatter,
  private val checkInProvider: CheckInProvider
) {

  /**
   * Throws NullPointerException when the order has no start point, because startPoint is
   * dereferenced with !!.
   */
  fun createPointInfo(point: Point, order: Order): AddressExecutionParams {
    // Contract route point matching this order point, if any
    val routePoint = contractRepositoryContract.getActiveContract()?.payoutDistributions?.find { point.id == it.pointId.toString() }
    // Arguments are positional, so their order must match the AddressExecutionParams constructor.
    // The display number is sequence + 1, so sequence 0 becomes 1. A zero lateness penalty gives
    // null instead of formatted text. The start time is dropped when isEmptyTimeStart is set. The
    // planned date prefers the finish time over the start time.
    return AddressExecutionParams(
      order.id,
      point.id,
      point.isExecutionStarted,
      OrderTextUtils.isStartHintVisible(
        order.type == Order.Type.ACTIVE,
        point.isFinished,
        order.startPoint!!.id.equals(point.id, ignoreCase = true),
        point.isExecutionStarted,
        order.startPoint!!.isFinished,
        checkInProvider.isCheckedIn(order.id, point.id),
        checkInProvider.isCheckedIn(order.id, order.startPoint!!.id),
        order.isContractOrder(),
        point.isStartPointExecutionAllowed
      ),
      point.isFinished,
      (!point.isFinished) && point.isExecutionStarted && checkInProvider.isCheckedIn(order.id, point.id).not(),
      checkInProvider.isCheckedIn(order.id, point.id),
      point.sequence + 1,
      point.address,
      point.lat,
      point.lon,
      point.checkInMethods,
      dateTimeFormatter.formatDateTimeInterval(
        IntervalFormat.FULL,
        point.courierStartDateTime?.takeUnless { point.isEmptyTimeStart },
        point.courierFinishDateTime
      ),
      order.startPoint.id == point.id,
      order.finishPoint.id == point.id,
      point.person,
      point.latenessMinutes,
      if (point.latenessPenaltyAmount.isZero()) null else currencyFormatUtils.formatWithCurrency(point.latenessPenaltyAmount),
      (point.courierFinishDateTime ?: point.courierStartDateTime)?.toDate(),
      point.arrivalDateTime?.toDate(),
      routePoint?.estimatedVisitedDatetime?.toDate(),
      routePoint?.estimatedArrivalDatetime?.toDate(),
      routePoint?.estimatedLateArrivalDatetime?.toDate(),
      point.courierDurationSeconds?.let { Duration.standardSeconds(it.toLong()) },
      point.departTimerStart,
      point.departTimerEnd,
      point.departPenaltyFeeAmount ?: BigDecimal.ZERO,
      point.startPaidWaitingDateTime,
      point.getFreeWaitingMinutesTotal(),
      order.isContractOrder(),
      point.sequence,
    )
  }

  /**
   * The backpayment photo flag is true only while the photo is required and the backpayment is
   * incomplete. The COD photo flag is true only while the photo is required and its URL is null or
   * empty.
   */
  fun createOrderInfo(order: Order, locationProviderBlocked: Boolean): OrderExecutionParams = OrderExecutionParams(
    order.id,
    order.points.map { point -> createPointInfo(point, order) },
    locationProviderBlocked,
    order.isOrderChangesConfirmationRequired,
    order.type,
    order.isBackpaymentPhotoRequired && !order.isBackpaymentCompelete(),
    order.backPaymentDetails,
    order.backpayment,
    order.isCourierCodPaymentPhotoRequired && TextUtils.isEmpty(order.courierCodPaymentPhotoUrl),
    order.detailCurrencyCourierCodPayment,
    order.isContractOrder(),
    checkInProvider.hasCheckIns(order.id)
  )
}
