/*
 * Defines the verification_code_push_received analytics event, identified only by the
 * authorization id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

data class VerificationCodePushReceivedEvent(
    @AnalyticsParam("authorization_id") val authorizationId: String,
) : Event("verification_code_push_received") {

    /**
     * Gives the shorter PushReceived(...) text instead of the data-class default.
     */
    override fun toString(): String = "PushReceived(authorizationId=$authorizationId)"
}
