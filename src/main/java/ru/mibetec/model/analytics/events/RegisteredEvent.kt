/*
 * Defines the registered analytics event with the confirmation transport, experiment segment and
 * authorization id, and lists FIREBASE, FACEBOOK and ADJUST as its systems.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Event for Facebook.
 */
internal data class RegisteredEvent(
    @AnalyticsParam("notification_type") val transport: ConfirmationTransport,
    @AnalyticsParam("experiment_segment") val segment: Int?,
    @AnalyticsParam("authorization_id") val authorizationId: String,
) : Event(
    "registered",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.ADJUST,
    ),
) {

    /**
     * Builds the event from a VerificationSpec by copying its transport and segment, which may be
     * null.
     */
    constructor(spec: VerificationSpec, authorizationId: String) : this(spec.transport, spec.segment, authorizationId)

    /**
     * Replaces the data-class default text, so logs show Registered(...) rather than the full
     * class name.
     */
    override fun toString(): String = "Registered(transport=$transport, segment=$segment, authorizationId=$authorizationId)"
}
