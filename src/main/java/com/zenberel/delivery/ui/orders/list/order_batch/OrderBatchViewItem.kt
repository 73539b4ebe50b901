/*
 * Turns a domain order batch into an immutable row model for an order list. The create factory
 * formats the payment and the start and end dates, and joins order and address counts into one
 * summary line. It also looks up a vehicle tag and formats each short detail through the template
 * formatter. Addresses are collapsed so long routes show only their ends. The history,
 * selection-mode and selected flags are passed through from the caller unchanged.
 */
package com.zenberel.delivery.ui.orders.list.order_batch

import app.res.StringResourceIds
import app.format.TemplateFormatter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.order_batch.local.AddressPoint
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleTag

/**
 * Holds only display-ready values; every text field is already formatted by create before the item
 * is built.
 */
data class OrderBatchViewItem(
    val orderBatchId: Long,
    val payment: CharSequence,
    val timeInterval: CharSequence,
    val summary: CharSequence,
    val vehicleTag: VehicleTag,
    val details: List<DetailsItemViewItem>,
    val addresses: List<AddressItem>,
    val hasHistory: Boolean,
    val isSelectionModeEnabled: Boolean,
    val isSelected: Boolean
) : ListItem() {
    sealed class AddressItem {
        data class Regular(
            val index: String,
            val name: String
        ) : AddressItem()

        data class Subway(
            val index: String,
            val name: String,
            val color: Int
        ) : AddressItem()

        /**
         * Carries no data, so one shared instance marks the collapsed gap in every row.
         */
        object PlaceholderAddressItem : AddressItem()
    }

    data class DetailsItemViewItem(
        val icon: DetailIcon?,
        val primaryText: CharSequence,
        val secondaryText: CharSequence?,
        val mutedText: CharSequence?
    ) {
        /**
         * The primary text is always run through the formatter, while a null secondary or muted
         * text stays null instead of being formatted.
         */
        constructor(item: DetailItem, formatter: TemplateFormatter) : this(
            item.icon,
            formatter.format(item.primaryText),
            item.secondaryText?.let(formatter::format),
            item.mutedText?.let(formatter::format)
        )
    }

    companion object {
        /**
         * The three flags default to false, so callers that only render a plain list can omit
         * them.
         */
        fun create(
            batch: OrderBatch,
            vehicleProvider: VehicleRepository,
            currencyFormatUtils: CurrencyFormatUtils,
            dateTimeFormatter: DateFormatter,
            apiTemplateFormatter: TemplateFormatter,
            strings: Strings,
            hasHistory: Boolean = false,
            isSelectionModeEnabled: Boolean = false,
            isSelected: Boolean = false
        ): OrderBatchViewItem {
            // The vehicle tag falls back to UNKNOWN when no vehicle type matches the batch's type
            // id, when its tags are null, or when the tags list is empty; otherwise only the first
            // tag is used.
            return OrderBatchViewItem(
                orderBatchId = batch.id,
                payment = currencyFormatUtils.formatWithCurrency(batch.paymentAmount),
                timeInterval = dateTimeFormatter.formatDateTimeInterval(
                    IntervalFormat.FULL,
                    batch.startDate,
                    batch.endDate
                ),
                summary = "${strings.getQuantityString(
                    batch.orders.size,
                    StringResourceIds.orderCountOne, StringResourceIds.orderCountFew, StringResourceIds.orderCountMany
                )}, ${strings.getQuantityString(
                    batch.addressPoints.size,
                    StringResourceIds.addressCountOne, StringResourceIds.addressCountFew, StringResourceIds.addressCountMany
                )}",
                vehicleTag =
                vehicleProvider.getVehicleTypes().find { it.id == batch.vehicleTypeId }
                    ?.tags?.firstOrNull() ?: VehicleTag.UNKNOWN,
                details = batch.shortDetails.map { DetailsItemViewItem(it, apiTemplateFormatter) },
                // Shows the first two addresses and the last one, with a single placeholder in between
                addresses = batch.addressPoints.mapIndexedNotNull { index, _ ->
                    when {
                        // The last-address test comes before the placeholder case. With three
                        // points, index 2 is the last one, so it is shown as an address and no
                        // placeholder appears. With five points, indices 0, 1 and 4 are shown,
                        // index 2 becomes the placeholder and index 3 is dropped.
                        index < 2 || index >= batch.addressPoints.size - 1 ->
                            createAddressItem(index, batch.addressPoints[index])
                        // Reached only when there are at least four points, so with exactly four
                        // the placeholder stands in for a single hidden address.
                        index == 2 -> AddressItem.PlaceholderAddressItem
                        else -> null
                    }
                },
                hasHistory = hasHistory,
                isSelectionModeEnabled = isSelectionModeEnabled,
                isSelected = isSelected
            )
        }

        private fun createAddressItem(
            index: Int,
            point: AddressPoint
        ): AddressItem {
            // A subway row needs both the SUBWAY type and a non-blank station name, which is what
            // makes the not-null assertion below hold; any other point shows its plain address.
            return if (
                (point.trainStationType == Point.TrainStationType.SUBWAY) &&
                !point.subwayStationName.isNullOrBlank()
            ) {
                // Labels are one-based, so index 0 is shown as "1", and a missing station color
                // becomes 0.
                AddressItem.Subway(
                    (index + 1).toString(),
                    point.subwayStationName!!,
                    point.subwayStationColor ?: 0
                )
            } else {
                AddressItem.Regular(
                    (index + 1).toString(),
                    point.address
                )
            }
        }
    }
}
