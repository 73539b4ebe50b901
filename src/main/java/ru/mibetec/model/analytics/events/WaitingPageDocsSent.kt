/*
 * Analytics event for documents sent from the waiting page, carrying nine optional string fields
 * sent as field1 to field9, listed for Firebase and PostHog with an alternative PostHog name.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType.FIREBASE
import ru.mibetec.model.analytics.systems.AnalyticsSystemType.POSTHOG

/**
 * The list constructor maps list index i to field i+1. A three-item list fills field1 to field3
 * and leaves field4 to field9 null. Items after the ninth are ignored.
 */
data class WaitingPageDocsSent(
    @AnalyticsParam("field1")
    val field1: String?,
    @AnalyticsParam("field2")
    val field2: String?,
    @AnalyticsParam("field3")
    val field3: String?,
    @AnalyticsParam("field4")
    val field4: String?,
    @AnalyticsParam("field5")
    val field5: String?,
    @AnalyticsParam("field6")
    val field6: String?,
    @AnalyticsParam("field7")
    val field7: String?,
    @AnalyticsParam("field8")
    val field8: String?,
    @AnalyticsParam("field9")
    val field9: String?,
) : Event(
    "waiting_page_docs_sent",
    mapOf(
        POSTHOG to "courier_waitingPage_docs_sent",
    ),
    systems = listOf(FIREBASE, POSTHOG),
) {
    // Entries missing from the list become null
    constructor(fields: List<String?>)
            : this(
        fields.getOrNull(0),
        fields.getOrNull(1),
        fields.getOrNull(2),
        fields.getOrNull(3),
        fields.getOrNull(4),
        fields.getOrNull(5),
        fields.getOrNull(6),
        fields.getOrNull(7),
        fields.getOrNull(8),
    )

    /**
     * Uses the short name DocsSent in the text while still listing all nine fields.
     */
    override fun toString(): String =
        "DocsSent(field1=$field1, field2=$field2, field3=$field3, field4=$field4, field5=$field5" +
            ", field6=$field6, field7=$field7, field8=$field8, field9=$field9)"
}
