/*
 * Reports a shown debt blocker with the blocked action and its source, both TopUpEvents enums; the
 * systems list keeps Event's default.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class DebtBlockerDisplayed(
    @AnalyticsParam("action") val action: TopUpEvents.Action,
    @AnalyticsParam("source") val source: TopUpEvents.Source
) : Event(name = "debt_blocker_displayed")
