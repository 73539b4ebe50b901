/*
 * Keeps one random UUID authorization id in the given SharedPreferences. It is created on first
 * request, and on clear an analytics event carries it before it is removed. Both methods lock on
 * the instance, so their read-then-write steps never interleave.
 */
package com.zenberel.delivery.model

import android.content.SharedPreferences
import java.util.UUID
import ru.mibetec.base.logging.Log2
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.VerificationCodeFlowCompleteEvent

/**
 * This class handles authorization id generation
 */
class AuthorizationProvider(private val preferences: SharedPreferences) {

    companion object

    fun getAuthorizationId(): String = synchronized(this) {
        var authorizationId = preferences.getString("authorization_id", null)
        // apply() updates the in-memory preferences at once, so later calls return this same id
        // even before the disk write finishes.
        if (authorizationId == null) {
            authorizationId = UUID.randomUUID().toString()
            preferences
                .edit()
                .putString("authorization_id", authorizationId)
                .apply()

            Log2.verbose("CourierProvider") { "AuthorizationId = $authorizationId" }
        }

        return authorizationId
    }

    fun clearAuthorizationId() = synchronized(this) {
        val authorizationId = preferences.getString("authorization_id", null)

        // With no stored id, nothing is tracked and nothing is removed.
        if (authorizationId != null) {
            Analytics.trackEvent(VerificationCodeFlowCompleteEvent(authorizationId))
            preferences
                .edit()
                .remove("authorization_id")
                .apply()
        }
    }
}
