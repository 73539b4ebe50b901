/*
 * Defines the registration_start analytics event, built from a verification spec and an
 * authorization id. A map pairs POSTHOG with the name courier_registration_started.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Event for Facebook.
 */
internal data class RegistrationStartEvent(
    @AnalyticsParam("notification_type") val transport: ConfirmationTransport,
    @AnalyticsParam("experiment_segment") val segment: Int?,
    @AnalyticsParam("authorization_id") val authorizationId: String,
) : Event(
    "registration_start",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_registration_started"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.POSTHOG,
    ),
) {

    /**
     * Copies transport and segment out of spec, so a caller holding a VerificationSpec only has to
     * add the authorization id.
     */
    constructor(spec: VerificationSpec, authorizationId: String) : this(spec.transport, spec.segment, authorizationId)

    /**
     * Overrides the generated data-class text so it reads Start(...) with the same three values.
     */
    override fun toString(): String = "Start(transport=$transport, segment=$segment, authorizationId=$authorizationId)"
}
