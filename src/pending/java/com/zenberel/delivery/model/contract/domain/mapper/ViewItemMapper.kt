/*
 * Turns a ContractEntity into the ordered list of ListItem rows for a contract details screen, and
 * is shaped as an RxJava Function so it can sit in a map step. apply builds the rows top to
 * bottom: spacing, a header, an optional compensation chart, then the completed, active and
 * planned point sections, a finish-time row and a cancel-route row. Each point row comes from
 * mapPointViewItem, which can take its display number from a matching PointRecord. Points are
 * grouped by case-insensitive status, so a point with any other status shows in no section and
 * adds to no compensation sum.
 */
package com.zenberel.delivery.model.contract.domain.mapper

import android.graphics.Color
import core.base.common.resources.ResourceProvider
import com.zenberel.delivery.locale.LocaleFactory
import com.zenberel.delivery.model.contracts.data.entity.ContractEntity
import com.zenberel.delivery.model.contracts.data.entity.PointEntity
import com.zenberel.delivery.model.contracts.data.entity.PointRecord
import com.zenberel.delivery.ui.ListItem
import com.zenberel.delivery.ui.contract.details.items.CancelRouteViewItem
import com.zenberel.delivery.ui.contract.details.items.CompensationItem
import com.zenberel.delivery.ui.contract.details.items.CompensationViewItem
import com.zenberel.delivery.ui.contract.details.items.ContractEndViewItem
import com.zenberel.delivery.ui.contract.details.items.ContractHeaderViewItem
import com.zenberel.delivery.ui.contract.details.items.ContractInfoViewItem
import com.zenberel.delivery.ui.contract.details.items.PointViewItem
import com.zenberel.delivery.ui.contract.details.items.SectionHeaderViewItem
import com.zenberel.delivery.ui.contract.details.items.SpaceViewItem
import com.zenberel.utils.NumberUtils
import com.zenberel.utils.SharedDateFormatter
import com.zenberel.utils.line_chart.ChartSegment
import `in`.wefast.R
import io.reactivex.functions.Function
import org.joda.time.DateTime
import ru.mibetec.base.utils.DensityUtils
import ru.mibetec.base.utils.JsonUtils

class ViewItemMapper(private val resources: ResourceProvider) : Function<ContractEntity, List<ListItem>> {
    private fun mapPointViewItem(records: List<PointRecord>, it: PointEntity, insertSpace: Boolean): PointViewItem {
        // The first record with the same orderId wins; with none, the point's own orderId is used
        // as the display number.
        val record = records.firstOrNull { r -> r.orderId == it.orderId }
        val deadline = resources.getString(R.string.till) +
                " " + SharedDateFormatter.TIME.format(SharedDateFormatter.parseDate(it.deadline))
        // The bonus label exists only for a nonzero bonus; otherwise null is passed so the row has
        // no bonus text.
        val bonus = if (NumberUtils.isNonZero(it.bonus)) {
            "+" + LocaleFactory.getInstance().priceFormatter.formatMoney(it.bonus).toString()
        } else null
        val displayId = record?.displayNumber ?: it.orderId
        // Only the last five digits of a long order number are shown
        val orderIdText = if (displayId.toString().length > 5) {
            // For example, 1234567 becomes "34567", while 12345 is kept whole.
            displayId.toString().substring(displayId.toString().length - 5)
        } else displayId.toString()
        val orderId = resources.getString(R.string.order_id_format_short, orderIdText)
        // colorHex is stored without the leading '#'; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse, and a null colorHex gives a null
        // color.
        val color = it.colorHex?.let { color -> Color.parseColor("#$color") }
        // With addressDetail "Apt 4" and address "Main St 1" this gives "Apt 4, Main St 1";
        // address must be non-null or !! throws.
        val address = buildString {
            if (it.addressDetail != null) {
                append(it.addressDetail)
                append(", ")
            }
            append(it.address!!)
        }
        val isCompleted = it.status.equals("COMPLETED", ignoreCase = true)
        // sequence and orderId must be non-null here, as !! throws otherwise.
        return PointViewItem(it.sequence!!, it.orderId!!, deadline, bonus, orderId, color, address,
                insertSpace, isCompleted)
    }

    override fun apply(t: ContractEntity): List<ListItem> {
        val items = ArrayList<ListItem>()
        // Each point is matched against each status separately, so the three lists are split by
        // status alone and keep the original point order.
        val completedPoints = t.points.filter { it.status.equals("COMPLETED", ignoreCase = true) }
        val activePoints = t.points.filter { it.status.equals("ACTIVE", ignoreCase = true) }
        val plannedPoints = t.points.filter { it.status.equals("PLANNED", ignoreCase = true) }
        items.add(SpaceViewItem(DensityUtils.dpToPx(16)))

        // Start and finish are parsed with DateTime.parse, so they must be in a format Joda
        // accepts.
        val timeSlot = resources.getString(R.string.contract_time_format,
                SharedDateFormatter.TIME.format(DateTime.parse(t.startedDatetime)),
                SharedDateFormatter.TIME.format(DateTime.parse(t.finishedDatetime)))
        val buyout = buildString {
            // When the maximum buyout is zero the buyout text stays an empty string.
            if (JsonUtils.toDouble(t.maxBuyout) != 0.0) {
                append(resources.getString(R.string.timeslot_maximum_buyout_amount))
                val formatter = LocaleFactory.getInstance().priceFormatter
                append(formatter.formatMoney(t.maxBuyout))
            }
        }
        val routeRules = t.routeRules ?: resources.getString(R.string.read_route_rules)
        val header = ContractHeaderViewItem(timeSlot, buyout, routeRules)
        items.add(header)

        if (t.hasCompensation) {
            // A null base compensation counts as zero.
            val guaranteed = t.baseCompensation ?: 0.toBigDecimal()
            val accumulated = completedPoints.fold(0.toBigDecimal()) { acc, pointEntity -> acc + pointEntity.bonus }
            val possible = activePoints.fold(0.toBigDecimal()) { acc, pointEntity -> acc + pointEntity.bonus } +
                    plannedPoints.fold(0.toBigDecimal()) { acc, pointEntity -> acc + pointEntity.bonus }
            // Example: base 500, completed bonuses 100 and 50, active 30, planned 20 give
            // accumulated 150, possible 50 and total 700; the chart draws 500/150/50, but the
            // legend shows guaranteed, accumulated and total, not possible.
            val total = guaranteed + accumulated + possible
            val segments = listOf(
                    ChartSegment(guaranteed.toDouble(), resources.getColor(R.color.info)),
                    ChartSegment(accumulated.toDouble(), resources.getColor(R.color.primary)),
                    ChartSegment(possible.toDouble(), resources.getColor(R.color.gray_20))
            )
            val legend = listOf(
                    CompensationItem(resources.getColor(R.color.info),
                            resources.getString(R.string.contract_compensation_guaranteed),
                            LocaleFactory.getInstance().priceFormatter.formatMoney(guaranteed).toString()),
                    CompensationItem(resources.getColor(R.color.primary),
                            resources.getString(R.string.contact_compensation_accumulated),
                            LocaleFactory.getInstance().priceFormatter.formatMoney(accumulated).toString()),
                    CompensationItem(resources.getColor(R.color.gray_20),
                            resources.getString(R.string.contract_compensation_total),
                            LocaleFactory.getInstance().priceFormatter.formatMoney(total).toString())
            )
            items.add(CompensationViewItem(segments, legend))
        }

        items.add(SpaceViewItem(DensityUtils.dpToPx(16)))

        if (completedPoints.isNotEmpty()) {
            val header = SectionHeaderViewItem()
            header.title = resources.getString(R.string.completed_points)
            items.add(header)

            completedPoints.forEach {
                // insertSpace is false for the first point after a section header and true for
                // each later one, because the last added item is then a PointViewItem.
                items.add(mapPointViewItem(t.pointRecords, it, items.last() is PointViewItem))
            }
        }

        // The active-section header is always added, even when there are no active points.
        val activeHeader = SectionHeaderViewItem()
        activeHeader.title = resources.getString(R.string.where_to_go_now)
        items.add(activeHeader)

        if (activePoints.isEmpty()) {
            // With no server message, a built-in wait notice is shown whose subtitle depends on
            // whether any point is already completed; otherwise the server's title, subtitle and
            // message are used as given.
            if (t.message.isNullOrBlank()) {
                val title = resources.getString(R.string.contract_please_wait)
                val subtitle = if (completedPoints.isEmpty()) {
                    resources.getString(R.string.contract_will_start_a_little_bit_later)
                } else {
                    resources.getString(R.string.contract_you_have_started_contract_but_no_orders_already)
                }
                items.add(ContractInfoViewItem(title, null, subtitle))
            } else {
                items.add(ContractInfoViewItem(t.title, t.subtitle, t.message))
            }
        } else {
            activePoints.forEach {
                items.add(mapPointViewItem(t.pointRecords, it, items.last() is PointViewItem))
            }
        }

        if (plannedPoints.isNotEmpty()) {
            val nextHeader = SectionHeaderViewItem()
            nextHeader.title = resources.getString(R.string.where_to_go_next)
            items.add(nextHeader)

            plannedPoints.forEach {
                items.add(mapPointViewItem(t.pointRecords, it, items.last() is PointViewItem))
            }
        }

        val left = ContractEndViewItem()
        // The finish time is read through parseDate and wrapped in a DateTime, unlike the
        // DateTime.parse call used for the header.
        val finishDate = SharedDateFormatter.parseDate(t.finishedDatetime)
        left.text = resources.getString(R.string.contract_will_end_format,
                SharedDateFormatter.TIME.format(DateTime(finishDate)))
        items.add(left)

        val cancel = CancelRouteViewItem()
        val amount = buildString {
            append(resources.getString(R.string.overload_cancel_route_button))
            // The penalty is used when hasPenalty is set, else the fee; the value is truncated to
            // an integer for the check, so an amount such as 0.5 adds no "(-amount)" suffix.
            val cancelAmount = if (t.hasPenalty) t.penalty else t.fee
            if (cancelAmount != null && cancelAmount.toInt() > 0) {
                append(" (-")
                append(LocaleFactory.getInstance().priceFormatter.formatMoney(cancelAmount))
                append(")")
            }
        }
        cancel.title = amount
        cancel.subtitle = t.cancelHint
        items.add(cancel)

        // The list always starts with a spacer and header and always ends with the finish-time row
        // and the cancel row.
        return items
    }
}
