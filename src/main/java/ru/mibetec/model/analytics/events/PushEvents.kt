/*
 * Serializable push analytics record with a required analytics id and an optional type and
 * template code.
 */
package ru.mibetec.model.analytics.events

import java.io.Serializable

object PushEvents {
    data class PushAnalyticsData(
        val type: String?,
        val analyticsId: String,
        val templateCode: String?,
    ) : Serializable
}
