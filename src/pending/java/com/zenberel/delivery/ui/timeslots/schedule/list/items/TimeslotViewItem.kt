/*
 * Builds the row model for one timeslot in the schedule list. The secondary constructor turns a
 * Timeslot, an optional Contract, the country and a ResourceProvider into display-ready strings
 * and colored spans. The adapter can then bind the precomputed fields directly, and the primary
 * constructor accepts those fields as they are.
 */
package com.zenberel.delivery.ui.timeslots.schedule.list.items

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import com.zenberel.delivery.locale.LocaleFactory
import com.zenberel.delivery.model.timeslots.local.Contract
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotRate
import com.zenberel.delivery.ui.ListItem
import com.zenberel.utils.NumberUtils
import com.zenberel.utils.PluralUtils
import com.zenberel.utils.SharedDateFormatter
import app.context.AppContextHolder
import core.base.common.resources.ResourceProvider
import `in`.wefast.R
import org.joda.time.Duration
import ru.mibetec.base.model.country.Country
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * When built from a timeslot without a contract, contractId, price and contractRate are all null.
 */
class TimeslotViewItem(
        val timeslotId: Long,
        val contractId: Long?,
        val timeIntervalString: String,
        val durationString: String,
        val price: TimeslotRate?,
        val contractRate: TimeslotRate?,
        val guaranteedAmountText: Spannable?,
        val buyoutAmountText: Spannable?,
        val label: String?,
        val description: String?,
        // to be able to select the item
        val selectable: Boolean,
        // depicts if the timeslot is full
        val full: Boolean,
        // depicts is the item is possible to be bound by the courier
        val bookable: Boolean,
        // depicts is the timeslot is selected by the courier inside the app
        val selected: Boolean) : ListItem() {

    constructor(
            timeslot: Timeslot,
            contract: Contract?,
            selected: Boolean,
            country: Country,
            resource: ResourceProvider) : this(
            timeslotId = timeslot.id,
            contractId = contract?.contractId,
            timeIntervalString = "${SharedDateFormatter.TIME.format(timeslot.startDate)} - ${SharedDateFormatter.TIME.format(timeslot.endDate)}",
            durationString = run {
                // The device clock setting matters only when the duration is a whole number of
                // hours, where it chooses between plural hour strings and the short h suffix.
                val is24HourFormat = DateFormat.is24HourFormat(AppContextHolder.context)
                val duration = Duration(timeslot.startDate, timeslot.endDate)
                // Whole minutes between start and end are split into hours and a remainder. For
                // example, 10:00 to 12:30 gives 150 minutes, so hours is 2 and minutes is 30.
                val totalMinutes = duration.toStandardMinutes().minutes
                val hours = totalMinutes / 60

                val minutes = totalMinutes % 60
                val stringBuilder = StringBuilder()
                if (minutes == 0) {
                    if (is24HourFormat) {
                        // For whole hours on a 24-hour device, the hour count and three plural
                        // resource ids go to PluralUtils.getPlural to pick the wording.
                        stringBuilder.append(PluralUtils.getPlural(hours,
                                                          R.string.hours_1,
                                                          R.string.hours_2_4,
                                                          R.string.hours_5_0))
                    } else {
                        stringBuilder.append("$hours ${resource.getString(R.string.h)}")
                    }
                } else {
                    // With leftover minutes, both clock settings give the same text: the hour
                    // count with the h string, then the minutes with min_short.
                    stringBuilder.append("$hours ${resource.getString(R.string.h)}")
                    stringBuilder.append(" $minutes ${resource.getString(R.string.min_short)}")
                }
                stringBuilder.toString()
            }, price = contract?.price,
            contractRate = contract?.rate,
            guaranteedAmountText = run {
                val guaranteedAmount = timeslot.guaranteedAmount
                // amounts are rounded to whole units for Russia
                val amount = if (guaranteedAmount == null) BigDecimal.ZERO else if (country == Country.RU) guaranteedAmount.setScale(0, RoundingMode.HALF_UP).intValueExact().toBigDecimal() else guaranteedAmount
                if (NumberUtils.isPositive(amount)) {
                    SpannableStringBuilder().apply {
                        append(LocaleFactory.getInstance().priceFormatter.format(amount).toString())
                        append(" ")
                        // The color span is set over the price and trailing space appended so far,
                        // before the suffix string is added.
                        setSpan(ForegroundColorSpan(resource.getColor(R.color.positive)), 0, length, 0)
                        append(resource.getString(R.string.timeslots_guaranteed_amount_format_reverse))
                    }
                } else {
                    null
                }
            },
            buyoutAmountText = run {
                val maximumBuyoutAmount = timeslot.maximumBuyoutAmount
                // Null, zero and negative buyout limits all give no text, and unlike the
                // guaranteed amount this value is not rounded for any country.
                if (maximumBuyoutAmount == null ||
                    !NumberUtils.isPositive(maximumBuyoutAmount)) {
                    return@run null
                }
                return@run SpannableStringBuilder().apply {
                    append(LocaleFactory.getInstance().priceFormatter.format(maximumBuyoutAmount).toString())
                    append(" ")
                    setSpan(ForegroundColorSpan(resource.getColor(R.color.negative)), 0, length, 0)
                    append(resource.getString(R.string.timeslot_maximum_buyout_amount_reverse))
                }
            },
            label = timeslot.label,
            description = timeslot.description,
            selectable = timeslot.isSelectable,
            full = timeslot.isFull,
            bookable = timeslot.isAvailable && !timeslot.isFull,
            selected = selected)

    override fun getViewType() = R.id.timeslots_item_vh
}
