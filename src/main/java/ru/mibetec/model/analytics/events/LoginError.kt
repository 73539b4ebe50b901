/*
 * Login failure analytics event; the error slot accepts a constant of any enum type and is paired
 * with the authorization id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

data class LoginError(
        @AnalyticsParam("error")
        val error: Enum<*>,

        @AnalyticsParam("authorization_id")
        val authorizationId: String
): Event("login_error")
