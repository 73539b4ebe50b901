/*
 * Groups bonuses of one type with the group's fulfilment window, earnings and order counts, and
 * its templated description; the totals are stored as given, not derived from the bonuses list.
 */
package ru.mibetec.model.bonus.local

import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.model.templates.local.ApiTemplate

data class BonusGroup(
    val type: BonusType,
    val period: FulfillCalendarPeriod?,
    val fulfillFromDatetime: DateTime?,
    val fulfillTillDatetime: DateTime?,
    val totalEarningsCurrency: BigDecimal,
    val totalEarningsPoints: BigDecimal,
    val totalOrdersCount: Int,
    val completedOrdersCount: Int,
    val description: ApiTemplate,
    val additionalDescriptionHtml: String?,
    val bonuses: List<Bonus>
)
