/*
 * Analytics event for a successful login, carrying the confirmation transport, an optional
 * experiment segment and the authorization id, listed for Firebase and PostHog with an alternative
 * PostHog name.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType.FIREBASE
import ru.mibetec.model.analytics.systems.AnalyticsSystemType.POSTHOG
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

data class LoginSucceeded(
        @AnalyticsParam("notification_type")
        val transport: ConfirmationTransport,

        @AnalyticsParam("experiment_segment")
        val segment: Int?,

        @AnalyticsParam("authorization_id")
        val authorizationId: String
): Event(
        "login",
        mapOf(
                POSTHOG to "courier_logged_in",
        ),
        systems = listOf(FIREBASE, POSTHOG),
) {
    /**
     * Builds the event from a verification spec by copying its transport and segment.
     */
    constructor(spec: VerificationSpec, authorizationId: String)
            : this(spec.transport, spec.segment, authorizationId)

    /**
     * Replaces the data class default so the text starts with "Login" rather than the class name.
     */
    override fun toString(): String =
            "Login(transport=$transport, segment=$segment, authorizationId=$authorizationId)"
}
