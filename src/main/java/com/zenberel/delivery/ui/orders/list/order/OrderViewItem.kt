/*
 * Turns a local Order into an OrderViewItem, an immutable list row whose fields are
 * already-formatted strings, labels and flags. The companion factory's create method computes each
 * field in turn from the order, using the injected formatters, the vehicle repository and the
 * string resources. Route points are mapped through createPointItem, and points in the middle of
 * the route are replaced by one collapsed marker. The factory keeps no state between calls, so
 * each call depends only on its arguments.
 */
package com.zenberel.delivery.ui.orders.list.order

import androidx.annotation.ColorInt
import app.format.TemplateFormatter
import app.res.StringResourceIds
import com.zenberel.delivery.ui.orders.getDisplayName
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderAbandonStatus
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleTag
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Most of these values are computed in create; the selection, history and contract flags are
 * copied unchanged from the caller.
 */
data class OrderViewItem constructor(
    val orderId: String,
    val orderIdLabel: String,
    val isSelectionModeEnabled: Boolean,
    val isSelected: Boolean,
    // pair
    val payment: String,
    val paymentMethod: Order.PaymentMethod,
    val summary: String,
    val vehicleTag: VehicleTag,
    val timeInterval: String,
    // abandon state

    val orderAbandonStatus: OrderAbandonStatus,
    val buyoutRules: LabeledMoney?,
    val motoboxRules: CharSequence?,
    val holdingRules: LabeledMoney?,
    val denyReason: CharSequence?,
    val addresses: List<PointItem>,
    val note: String?,
    val houseToHouseMeetingsText: String?,
    val isDimmed: Boolean,
    val hasHistory: Boolean,
    val isContractOrder: Boolean,
) : ListItem() {

    /**
     * A row in the route part of the list item: Regular or Subway for a shown point, or
     * CollapsedPointItem in place of hidden middle points.
     */
    sealed class PointItem {
        data class Regular(
            val index: String,
            val address: String,
            val distance: CharSequence?,
            @ColorInt val subwayColor: Int
        ) : PointItem()

        /**
         * A single shared instance; create adds at most one per order, always in the third
         * position.
         */
        object CollapsedPointItem : PointItem()

        data class Subway(
            val index: String,
            val text: String,
            val address: String?,
            val distance: CharSequence?,
            @ColorInt val color: Int
        ) : PointItem()
    }

    /**
     * Pairs a localized label with an amount that the factory formats with its currency.
     */
    data class LabeledMoney(val template: String, val amount: String)

    companion object OrderViewItemFactory {

        /**
         * defaultColor is used for any point whose navigation has no color of its own; the three
         * flag parameters default to false.
         */
        fun create(
            order: Order,
            country: Country,
            apiTemplateFormatter: TemplateFormatter,
            currencyFormatUtils: CurrencyFormatUtils,
            dateTimeFormatter: DateFormatter,
            vehicleProvider: VehicleRepository,
            strings: Strings,
            selectionModeEnabled: Boolean = false,
            selected: Boolean = false,
            hasHistory: Boolean = false,
            isContractOrder: Boolean = false,
            @ColorInt defaultColor: Int,
        ): OrderViewItem {
            // region order title
            val orderId = order.id
            val orderIdLabel = order.getDisplayName(strings)
            // endregion

            // region payment summary
            val payment = currencyFormatUtils.formatWithoutCurrency(order.totalCost)
            // The payment method is kept separately from the amount, which is formatted without a
            // currency sign.
            val paymentMethod = order.paymentMethod
            // endregion

            // region route summary

            val summary = strings.getQuantityString(
                order.points.size,
                StringResourceIds.POINTS_COUNT_ONE,
                StringResourceIds.POINTS_COUNT_FEW,
                StringResourceIds.POINTS_COUNT_MANY
            )

            // endregion

            // region vehicle

            val vehicleTag = vehicleProvider.getVehicleTypes().firstOrNull { order.vehicleTypeId == it.id }?.tags?.firstOrNull { tag ->
                listOf(VehicleTag.TRUCK, VehicleTag.CAR, VehicleTag.MOTORBIKE).contains(tag) &&
                    (country != Country.IN || tag != VehicleTag.MOTORBIKE)
            } ?: VehicleTag.UNKNOWN
            // endregion

            // region time rules

            val timeInterval = buildString {
                // Both times are read from the start point only, not from the last point of the
                // route.
                val courierStartDateTime: DateTime? = order.startPoint.courierStartDateTime
                val courierFinishDateTime: DateTime? = order.startPoint.courierFinishDateTime

                // A start time counts only when the start point is not flagged as empty and the
                // time is set; a finish time only needs to be set.
                val hasStartPoint = !order.startPoint.isEmptyTimeStart && courierStartDateTime != null
                val hasFinishDate = courierFinishDateTime != null

                // Exactly one of the two times is known, so a single "from" label and that time
                // are shown, even when the known time is the finish. For example, no start time
                // and a finish at 18:00 gives the TIME_FROM text followed by the formatted 18:00.
                if (hasStartPoint != hasFinishDate) {
                    append(strings.getString(StringResourceIds.TIME_FROM))
                    append(" ")

                    // The flags checked above guarantee the chosen time is non-null here, so the
                    // null branch throws an IllegalStateException only if that link between flag
                    // and value is broken.
                    val date = if (hasStartPoint) courierStartDateTime else courierFinishDateTime
                    when (date) {
                        null -> error("we don't expect this scenario")
                        else -> append(dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, date))
                    }
                } else if (hasStartPoint && hasFinishDate && courierStartDateTime != null && courierFinishDateTime != null) {
                    // Both times are known, so the text reads as "between start and finish".
                    append(strings.getString(StringResourceIds.TIME_BETWEEN))
                    append(" ")
                    // Days.daysBetween counts whole 24-hour days. A start at 10:00 and a finish at
                    // 09:00 the next day give 0, so only times are shown. A finish 25 hours after
                    // the start gives 1, so dates are added.
                    if (Days.daysBetween(courierStartDateTime, courierFinishDateTime).days > 0) {
                        append(dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_SHORT, courierStartDateTime))
                    } else {
                        append(dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, courierStartDateTime))
                    }
                    append(" ")
                    append(strings.getString(StringResourceIds.TIME_TO))
                    append(" ")
                    // The same check is repeated so both ends of the interval always use the same
                    // format.
                    if (Days.daysBetween(courierStartDateTime, courierFinishDateTime).days > 0) {
                        append(dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_TIME_SHORT, courierFinishDateTime))
                    } else {
                        append(dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, courierFinishDateTime))
                    }
                } else {
                    // Neither time is known, so the no-time text is shown.
                    append(strings.getString(StringResourceIds.NO_TIME))
                }
            }
            // endregion

            // region abandon state
            val orderAbandonState = order.abandonState.status
            // endregion

            // region buyout rules
            val buyoutRules = when {
                // The buyout amount is shown only when it is non-zero and the order is not
                // completed.
                order.buyoutAmount.isNotZero() && order.type != Order.Type.COMPLETED ->
                    LabeledMoney(
                        strings.getString(StringResourceIds.BUYOUT_AMOUNT_LABEL),
                        currencyFormatUtils.formatWithCurrency(order.buyoutAmount)
                    )
                else -> null
            }
            // endregion

            // region motobox rules
            val motoboxRules = when {
                // This is a plain label with no amount.
                order.isMotoboxRequired -> strings.getString(StringResourceIds.MOTOBOX_REQUIRED)
                else -> null
            }
            // endregion

            // region hold amount rules
            val holdingRules = when {
                // Unlike the buyout amount, the hold amount is shown for any order type whenever
                // it is non-zero.
                order.detailCurrencyToHold.isNotZero() -> LabeledMoney(
                    strings.getString(StringResourceIds.HOLD_AMOUNT_LABEL),
                    currencyFormatUtils.formatWithCurrency(order.detailCurrencyToHold)
                )
                else -> null
            }
            // endregion

            // region denied reason
            val denyReason = order.denyReason
            // endregion
            // The first two points and the last one are shown, the points between them collapse into one item
            val pointItems = mutableListOf<PointItem>()
            // With 6 points, indices 0 and 1 are kept, index 2 becomes the collapsed marker,
            // indices 3 and 4 are dropped and index 5 is kept, so the rows are 1, 2, collapsed, 6.
            // With 4 points, the one middle point still becomes a marker. With 3 or fewer points
            // the range is empty and every point is shown.
            order.points.forEachIndexed { i, point ->
                val pointItem = when (i) {
                    in 2 until order.points.size - 1 -> if (i == 2) {
                        PointItem.CollapsedPointItem
                    } else null
                    else -> createPointItem(
                        index = i,
                        point = point,
                        templateFormatter = apiTemplateFormatter,
                        defaultColor = defaultColor
                    )
                }
                // A null result marks a middle point that has been dropped after the marker.
                if (pointItem != null) {
                    pointItems.add(pointItem)
                }
            }

            // region small details line
            val note = listOf(order.totalWeightLabel, order.matter).filter { !it.isNullOrBlank() }.let {
                // Blank or null parts are removed first, so an order with neither a weight nor a
                // matter gets a null note.
                if (it.isEmpty()) {
                    null
                } else {
                    // When both parts are present they are joined as "weight. matter".
                    it.joinToString(". ")
                }
            }
            // endregion

            // region house2house meetings text
            val houseToHouseCount = order.points.count { it.meetingType == Order.MeetingType.HOUSE_TO_HOUSE }
            // Only the count of house-to-house points is passed on, as a digit string; the value
            // is null when there are none.
            val houseToHouseMeetingsText = if (houseToHouseCount > 0) {
                houseToHouseCount.toString()
            } else null
            // endregion

            // region dimmed
            // An available order that is denied is shown dimmed.
            val dimmed = order.type == Order.Type.AVAILABLE && order.isDenied
            // endregion

            return OrderViewItem(
                orderId = orderId,
                orderIdLabel = orderIdLabel,
                isSelectionModeEnabled = selectionModeEnabled,
                isSelected = selected,
                payment = payment,
                paymentMethod = paymentMethod,
                summary = summary,
                vehicleTag = vehicleTag,
                timeInterval = timeInterval,
                orderAbandonStatus = orderAbandonState,
                buyoutRules = buyoutRules,
                motoboxRules = motoboxRules,
                holdingRules = holdingRules,
                denyReason = denyReason,
                addresses = pointItems,
                note = note,
                houseToHouseMeetingsText = houseToHouseMeetingsText,
                isDimmed = dimmed,
                hasHistory = hasHistory,
                isContractOrder = isContractOrder
            )
        }

        /**
         * Turns the zero-based position into a one-based label and picks the variant from the
         * point's navigation data.
         */
        private fun createPointItem(
            index: Int,
            point: Point,
            templateFormatter: TemplateFormatter,
            @ColorInt defaultColor: Int
        ): PointItem {
            return point.pointNavigation.let { pointNavigation ->
                if (pointNavigation == null) {
                    // With no navigation data, the address and distance are empty strings rather
                    // than null.
                    PointItem.Regular((index + 1).toString(), "", "", defaultColor)
                } else {
                    // The description goes through the template formatter and stays null when it
                    // is absent.
                    val description = pointNavigation.description?.let { templateFormatter.format(it) }
                    // A navigation color selects the Subway variant, which also carries the
                    // address. Without a color, a Regular item is built that uses the navigation
                    // text as its address, together with the default color.
                    pointNavigation.color?.let { color ->
                        PointItem.Subway(
                            (index + 1).toString(),
                            pointNavigation.text,
                            pointNavigation.address,
                            description,
                            color
                        )
                    } ?: PointItem.Regular((index + 1).toString(), pointNavigation.text, description, defaultColor)
                }
            }
        }
    }
}
