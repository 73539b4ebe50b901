/*
 * Defines the top_up_payment_page_opened analytics event with the top-up source, the current
 * balance and the amount as BigDecimal values.
 */
package ru.mibetec.model.analytics.events

import java.math.BigDecimal
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * The map pairs POSTHOG with courier_topUpWebPage_opened, and the systems list names FIREBASE and
 * POSTHOG.
 */
class TopUpPaymentPageOpenedEvent(
    @AnalyticsParam("source") val source: TopUpEvents.Source,
    @AnalyticsParam("balance") val balance: BigDecimal,
    @AnalyticsParam("amount") val amount: BigDecimal,
) : Event(
    "top_up_payment_page_opened",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_topUpWebPage_opened"),
    systems = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.POSTHOG),
)
