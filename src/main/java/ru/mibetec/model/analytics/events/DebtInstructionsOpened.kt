/*
 * Reports that debt instructions were opened, tagged only with the TopUpEvents source.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class DebtInstructionsOpened(
    @AnalyticsParam("source") val source: TopUpEvents.Source
) : Event(name = "debt_instructions_opened")
