/*
 * Turns a DetailedContract into the ordered list of adapter items for the contract details screen.
 * buildItems is the only public entry point. It appends, in order: online time, an optional
 * description, a price or composite pay header, onboarding, slot rules, completed, active and
 * planned route points, the start point block, the finish time and an optional cancellation row.
 * Each route point goes through createTimeslotItem, which wraps an OpenOrder action and hands it
 * to asItemOrder to format the point. The mapper holds only its constructor dependencies and keeps
 * no state between calls.
 */
package com.zenberel.delivery.ui.contract.details

import android.graphics.Color
import chart.LineChartEntry
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.contract.model.entity.ExecutionStatus
import com.zenberel.delivery.model.contract.model.entity.PointDeliveryStatus
import com.zenberel.delivery.model.contract.model.entity.RoutePointEntity
import com.zenberel.delivery.model.contract.model.entity.StartPointArrivalInfo
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import com.zenberel.delivery.ui.adapters.items.onboarding.OnboardingItem
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem
import com.zenberel.delivery.ui.adapters.items.slotrules.SlotRulesItem
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import app.format.TemplateFormatter
import app.ui.items2.CancellationItem
import app.ui.items2.CompositePayEntry
import app.ui.items2.CompositePayViewItem
import app.ui.items2.ContractOrderItem
import app.ui.items2.EmptyItem
import app.ui.items2.HeaderItem
import com.zenberel.delivery.ui.contract.details.view_holder.RouteEmptyMessageItem as MessageItem
import app.ui.items2.OnlineTimeItem
import app.ui.items2.PointCountItem
import app.ui.items2.RouteFinishTimeItem
import app.ui.items2.TitleItem
import app.ui.items2.TitleSubtitleItem
import org.joda.time.DateTime
import org.joda.time.Duration
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringResourceIds
import app.resources2.AnalyticsTracker
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.formatter.datetime.DurationFormat
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.adapter.items.message.MessageItem as SimpleMessageItem
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.appconfig.AppConfigRepository

/**
 * colors supplies the color ints for the price header and the composite pay chart through
 * getColor. appConfigProvider is read only for the default slot rules text.
 */
class ContractDetailsItemMapper(
        private val appConfigProvider: AppConfigRepository,
        private val currencyFormatUtils: CurrencyFormatUtils,
        private val strings: Strings,
        private val dateTimeFormatter: DateFormatter,
        private val apiTemplateFormatter: TemplateFormatter,
        private val colors: AnalyticsTracker
) {


    /**
     * Expects bare hex digits such as "FF0000", because the hash is prepended here.
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, so one malformed
     * color fails the whole mapping.
     */
    private fun parseHexColor(hexColor: String): Int {
        return Color.parseColor("#" + hexColor)
    }

    /**
     * Gives the localized time prefix, one space, then the moment in TIME format. It is used for
     * both the start point arrival and each point's estimated visit.
     */
    private fun formatTime(time: DateTime) =
            "${strings.getString(StringResourceIds.time_prefix)} ${dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, time)}"

    /**
     * Ожидаемое прибытие на стартовую точку; null, если курьер уже вернулся
     */
    private fun buildStatusItems(statusInfo: StartPointArrivalInfo?): List<ListItem>? {
        // Both a missing info and a courier who is already back yield null, which
        // buildMessageItems turns into an empty list.
        if (statusInfo == null || statusInfo.hasCourierReturned) return null

        // A single ACTIVE-styled order row with index and pointId 0, empty amount and order
        // number, and no status icon, followed by an EmptyItem. Its ShowTimeAddress action repeats
        // the same formatted time and address.
        return listOf(
                ContractOrderItem(
                        0,
                        ExecutionStatus.ACTIVE,
                        0,
                        formatTime(statusInfo.expectedArrivalDateTime),
                        "",
                        "",
                        statusInfo.color?.let { parseHexColor(it) },
                        statusInfo.address,
                        false,
                        false,
                        null,
                        RouteDetailsAction.ShowTimeAddress(
                                formatTime(statusInfo.expectedArrivalDateTime),
                                statusInfo.address
                        )
                ),
                EmptyItem()
        )
    }

    /**
     * Only contracts that expect a return to the start point produce anything. If
     * startPointArrivalInfo is null, the result is a missing-info message; otherwise it is the
     * status items. Every other contract gets an empty list.
     */
    private fun buildMessageItems(contract: DetailedContract): List<ListItem> =
            when {
                contract.isReturnToStartPointSupposed -> when {
                    contract.startPointArrivalInfo == null -> listOf(SimpleMessageItem(strings.getString(StringResourceIds.start_point_info_missing)))
                    else -> buildStatusItems(contract.startPointArrivalInfo) ?: emptyList()
                }
                else -> emptyList()
            }

    /**
     * Returns a count item only when manual order selection is allowed. The count is
     * manualAssignOrders.size, so an empty list still shows 0.
     */
    private fun createPointCountItem(contract: DetailedContract): ListItem? {
        return if (contract.isManualOrdersSelectionAllowed)
            PointCountItem(contract.manualAssignOrders.size)
        else null
    }

    /**
     * Builds the start point block: a header, the message items and an optional point count.
     */
    private fun buildHeaderList(contract: DetailedContract): List<ListItem> {
        val header = HeaderItem(strings.getString(StringResourceIds.start_point_header))
        val messageItems = buildMessageItems(contract)
        // Adding the nullable count with + widens the list to List<ListItem?>, which is why
        // filterNotNull follows.
        val items = mutableListOf<ListItem>(header).apply {
            if (messageItems != null) addAll(messageItems)
        } + createPointCountItem(contract)
        // If only the header is left, the whole block is dropped. For example, a contract with no
        // return to start and no manual selection gives an empty list instead of a lone header.
        return items.filterNotNull().run {
            if (size == 1) emptyList() else this
        }
    }

    /**
     * Defined on the OpenOrder action so the action itself is stored as the item's last
     * constructor argument.
     */
    private fun RouteDetailsAction.OpenOrder.asItemOrder(
            index: Int,
            point: RoutePointEntity,
            isOnline: Boolean,
            isLastVisibleItem: Boolean
    ): ContractOrderItem {
        // A point with no execution status is displayed as ACTIVE.
        val pointStatus = point.executionStatus ?: ExecutionStatus.ACTIVE
        val pointId = point.pointId

        // Points with hidden time get an empty string. Otherwise estimatedVisitedDatetime must be
        // non-null, or the !! throws NullPointerException.
        val formattedPoint = when {
            point.isTimeHidden -> ""
            else -> formatTime(point.estimatedVisitedDatetime!!)
        }

        // показываем сумму Composite Pay если она больше нуля
        val cartAmount = point.compositePayAmount?.takeIf { it.isPositive() }?.let {
            "+" + currencyFormatUtils.formatWithCurrency(it)
        }

        // показываем последние 5 цифр номера заказа
        val shortOrderId = point.orderId.toString().let { if (it.length > 5) it.takeLast(5) else it }

        // For order id 1234567 the short id is 34567, while 123 stays 123. The short id is then
        // inserted into the order number format.
        val formattedOrderNumber = strings.formatString(StringResourceIds.order_number_format, shortOrderId)
        // Parsed the same way as parseHexColor, so it has the same no-hash expectation and the
        // same failure on bad input.
        val subwayStationColor = point.subwayStationColor?.let { Color.parseColor("#" + it) }
        // A subway station puts its name and a comma before the address, e.g. "Central, 5 Main
        // St". The address itself must be non-null or the !! throws.
        val formattedAddress = (point.subwayStationName?.let { it + ", " } ?: "") + point.address!!
        // Derived from the raw status, so a null status counts as not completed even though it is
        // displayed as ACTIVE.
        val orderHasCompleted = point.executionStatus == ExecutionStatus.COMPLETED

        // An icon appears only when isOnline is true and the delivery status is one of the three
        // mapped values. Any other status, including null, gives no icon.
        val deliveryStatusRes = when {
            !isOnline -> null
            else -> when (point.pointDeliveryStatus) {
                PointDeliveryStatus.PICKUP_AVAILABLE -> DrawableIds.pickup_available_status
                PointDeliveryStatus.DROPOFF_AVAILABLE -> DrawableIds.dropoff_active_status
                PointDeliveryStatus.DROPOFF_WAITING_PICKUP -> DrawableIds.dropoff_locked_paid_status
                else -> null
            }
        }

        // Arguments are positional in the ContractOrderItem constructor order, with the receiver
        // action passed last.
        return ContractOrderItem(
                index,
                pointStatus,
                pointId,
                formattedPoint,
                cartAmount,
                formattedOrderNumber,
                subwayStationColor,
                formattedAddress,
                isLastVisibleItem,
                orderHasCompleted,
                deliveryStatusRes,
                this
        )
    }

    /**
     * Appends to the caller's list, so the onboarding row's position depends on when buildItems
     * calls this. A null onboarding adds nothing.
     */
    private fun createOnboardingView(onboarding: Onboarding?, items: MutableList<ListItem>) {
        if (onboarding != null)
            items.add(
                    OnboardingItem(
                            title = strings.getString(StringResourceIds.onboarding_title),
                            onboarding = onboarding
                    )
            )
    }

    /**
     * Uses the order id, as a string, as the OpenOrder id and leaves all formatting to
     * asItemOrder.
     */
    private fun createTimeslotItem(
            i: Int,
            groupIndexes: List<Int>,
            point: RoutePointEntity,
            isOnline: Boolean,
            isLastVisibleItem: Boolean
    ): ContractOrderItem {
        return RouteDetailsAction.OpenOrder(
                id = point.orderId.toString()
        ).asItemOrder(
                index = i,
                point = point,
                isOnline = isOnline,
                isLastVisibleItem = isLastVisibleItem
        )
    }


    /**
     * isOnline only reaches the price header. The point icons follow
     * contract.isOnlineModeEnabled.
     */
    fun buildItems(contract: DetailedContract, onboarding: Onboarding?, isOnline: Boolean): List<ListItem> {
        // Items are appended in display order. Later isLastVisibleItem arguments read the tail of
        // this same list, so moving sections around changes those flags.
        val items = mutableListOf<ListItem>()

        // Online time
        val onlinePeriod = strings.formatWithPairs(
                StringResourceIds.online_period_format,
                "interval" to dateTimeFormatter.formatDateTimeInterval(IntervalFormat.SHORT, contract.startedDatetime, contract.finishedDatetime)
        )
        // The duration is finish minus start in milliseconds. For example, 09:00 to 13:30 gives
        // 4.5 hours, rendered in MEDIUM style.
        val onlineTime = dateTimeFormatter.formatDuration(DurationFormat.MEDIUM, Duration.millis(contract.finishedDatetime.millis - contract.startedDatetime.millis))

        // The online time sub-row is attached only when onlineTimeInfo is present. Its text goes
        // through the template formatter.
        items.add(OnlineTimeItem(onlinePeriod, onlineTime,
                contract.onlineTimeInfo?.let {
                    OnlineTimeItem.OnlineTime(strings.getString(StringResourceIds.online_time_title), apiTemplateFormatter.format(it))
                }
        ))

        // Description
        contract.goOnlineNotificationTitle?.let {
            items.add(TitleSubtitleItem(apiTemplateFormatter.format(it), null))
        }

        // Add price / composite pay view
        val priceHeader = if (contract.paymentRows.isNotEmpty()) {
            // Payment rows take priority. When any exist, the composite pay view is not built,
            // even if hasCompositePay is true.
            val totalPrice = PriceHeaderViewItem.SummaryRow(
                    strings.getString(StringResourceIds.total_payment_title),
                    currencyFormatUtils.formatWithCurrency(contract.totalCourierPayment)
            )
            // Payment rows keep their contract order. Both the amount and the title are
            // template-formatted strings, not currency-formatted numbers.
            val orderPrices = contract.paymentRows.map {
                PriceHeaderViewItem.PaymentSectionLine(
                        apiTemplateFormatter.format(it.amount),
                        apiTemplateFormatter.format(it.title)
                )
            }

            val fullTariffDetails = FullTariffDetails.fromContract(contract)

            // The arguments are positional. The two nulls and the false are the same for every
            // contract; only the totals, the isOnline flag, the rows and the tariff details vary.
            PriceHeaderViewItem(
                    totalPrice,
                    null,
                    null,
                    isOnline,
                    orderPrices,
                    fullTariffDetails,
                    false,
                    colors.getColor(ColorIds.price_header_color)
            )
        } else if (contract.hasCompositePay()) {
            // Incentive and off100 amounts are read once because each one feeds both the chart and
            // the legend.
            val incentivePayment = contract.getIncentivePayment()
            val off100Payment = contract.getOff100Payment()
            // The chart and the legend use the same three colors in the same order. However, the
            // third chart segment is the base payment, while the third legend entry shows
            // totalCourierPayment.
            CompositePayViewItem(
                    chartEntries = listOf(
                            LineChartEntry(
                                    incentivePayment.toDouble(),
                                    colors.getColor(ColorIds.incentive_payment_color)
                            ),
                            LineChartEntry(
                                    off100Payment.toDouble(),
                                    colors.getColor(ColorIds.off100_payment_color)
                            ),
                            LineChartEntry(
                                    contract.getBasePayment().toDouble(),
                                    colors.getColor(ColorIds.base_payment_color)
                            )
                    ),
                    detailedEntries = listOf(
                            CompositePayEntry(
                                    color = colors.getColor(ColorIds.incentive_payment_color),
                                    title = strings.getString(StringResourceIds.incentive_payment_title),
                                    amountString = currencyFormatUtils.formatWithCurrency(incentivePayment)
                            ),
                            CompositePayEntry(
                                    color = colors.getColor(ColorIds.off100_payment_color),
                                    title = strings.getString(StringResourceIds.off100_payment_title),
                                    amountString = currencyFormatUtils.formatWithCurrency(off100Payment)
                            ),
                            CompositePayEntry(
                                    color = colors.getColor(ColorIds.base_payment_color),
                                    title = strings.getString(StringResourceIds.composite_total_payment_title),
                                    amountString = currencyFormatUtils.formatWithCurrency(contract.totalCourierPayment)
                            )
                    ))
        } else
            null
        // If there are neither payment rows nor composite pay, no price header is added at all.
        priceHeader?.run { items.add(this) }

        createOnboardingView(onboarding, items)

        // The contract's own title and URL win. Otherwise the localized title is used, together
        // with the app config default rules text, or an empty string when that is null.
        items.add(
                SlotRulesItem(
                        contract.rulesTitle ?: strings.getString(StringResourceIds.slot_rules_title),
                        contract.rulesUrl ?: appConfigProvider.getClientAppConfigStore().getDefaultSlotRulesText().orEmpty()
                )
        )


        // Points are split by status in three separate passes over payoutDistributions. A point
        // whose status is null, or anything other than COMPLETED, ACTIVE or PLANNED, lands in no
        // section.
        val completedTimeslots = contract.payoutDistributions.filter { it.executionStatus == ExecutionStatus.COMPLETED }
        if (completedTimeslots.isNotEmpty()) {
            items.add(HeaderItem(strings.getString(StringResourceIds.completed_points_header)))
            // Indexes restart at 0 in each section. Only the final completed point is flagged as
            // the last visible item.
            val itemsWithAction = completedTimeslots.mapIndexed { i, point ->
                createTimeslotItem(i, emptyList(), point, contract.isOnlineModeEnabled, i == completedTimeslots.lastIndex)
            }
            items.addAll(itemsWithAction)
        }

        // The active header is always added, even with no active points, so the empty-route
        // message below sits under it.
        items.add(HeaderItem(strings.getString(StringResourceIds.active_points_header)))
        val activeTimeslots = contract.payoutDistributions.filter { it.executionStatus == ExecutionStatus.ACTIVE }
        if (activeTimeslots.isNotEmpty()) {
            val itemsWithAction = activeTimeslots.mapIndexed { i, point ->
                createTimeslotItem(i, emptyList(), point, contract.isOnlineModeEnabled, items.last() is ContractOrderItem)
            }
            items.addAll(itemsWithAction)
        } else {
            when {
                // With no custom description, the fallback text depends on whether any completed
                // point was listed: it says either that there are no points or that all points are
                // completed. With a custom description, the contract's title, subtitle and
                // description are shown as given.
                contract.emptyRouteDescription.isNullOrBlank() -> items.add(
                        MessageItem(
                                strings.getString(StringResourceIds.no_active_points_title),
                                null,
                                strings.getString(if (completedTimeslots.isEmpty())
                                    StringResourceIds.no_points_message
                                else StringResourceIds.all_points_completed_message)
                        )
                )
                else -> items.add(MessageItem(contract.emptyRouteTitle, contract.emptyRouteSubtitle, contract.emptyRouteDescription))
            }

            // The hint is shown only when there are no active points and the timeslot mode lets
            // the courier add points.
            if (contract.timeSlotMode == TimeslotMode.ADDING_POINTS_BY_COURIER) {
                items.add(TitleItem(strings.getString(StringResourceIds.adding_points_by_courier_hint)))
            }
        }

        // Planned points get a header only when at least one exists.
        val plannedTimeslots = contract.payoutDistributions.filter { it.executionStatus == ExecutionStatus.PLANNED }
        if (plannedTimeslots.isNotEmpty()) {
            items.add(HeaderItem(strings.getString(StringResourceIds.planned_points_header)))
            val itemsWithAction = plannedTimeslots.mapIndexed { i, point ->
                createTimeslotItem(i, emptyList(), point, contract.isOnlineModeEnabled, items.last() is ContractOrderItem)
            }
            items.addAll(itemsWithAction)
        }

        // The start point block comes after every route section and may contribute nothing.
        items.addAll(buildHeaderList(contract))

        // The finish time row is always added, just before the optional cancellation row.
        items.add(
                RouteFinishTimeItem(
                        strings.formatString(
                                StringResourceIds.route_finish_time_format,
                                dateTimeFormatter.formatDateTime(DateTimeFormat.TIME, contract.finishedDatetime)
                        )
                )
        )

        // A cancellation row is added only when at least one abandon method exists.
        if (contract.contractAbandonMethods.isNotEmpty()) {
            // The late fee replaces the regular fee when isChargeAbandonFeeAsLate is set.
            val finalPrice =
                    if (contract.isChargeAbandonFeeAsLate) contract.contractLateAbandonFee
                    else contract.contractAbandonFee

            val sb = StringBuilder()
            sb.append(strings.getString(StringResourceIds.cancellation_title))
            // A zero fee shows only the title. Any other fee, e.g. 500, becomes the title followed
            // by " (-", the currency-formatted 500 and ")".
            if (finalPrice.isNotZero())
                sb.append(" (-").append(currencyFormatUtils.formatWithCurrency(finalPrice)).append(")")
            items.add(CancellationItem(sb.toString(), contract.contractId))
        }

        return items
    }


}
