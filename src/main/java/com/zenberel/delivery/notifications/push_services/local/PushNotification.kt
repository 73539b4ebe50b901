/*
 * Wraps the raw key-value extras of a push message and derives typed fields from them:
 * notification type, body, order id, an optional analytics record and the template code. Equality
 * and hashing use only extras and type, so derived fields never make two instances differ.
 */
package com.zenberel.delivery.notifications.push_services.local

import ru.mibetec.base.utils.StringUtils
import ru.mibetec.model.analytics.events.PushEvents

// Класс для хранения данных из нотификации.
class PushNotification(val extras: Map<String, Any?>, val type: NotificationType = NotificationType.fromString(extras["type"] as String?)) {

    private val templateCode = extractTemplateCode(extras)
    val body = extras["body"] as String?
    val orderId = StringUtils.asStringOrNull(extras["order_id"])

    /**
     * Built only when analytics_id is present and not blank; its type argument is read again from
     * the raw extras, not from the type property, so a type passed to the constructor is not
     * reflected here.
     */
    val analyticsData: PushEvents.PushAnalyticsData? = StringUtils.asStringOrNull(extras["analytics_id"])
        ?.takeIf { it.isNotBlank() }
        ?.let { PushEvents.PushAnalyticsData(
            extras["type"] as String?,
            it,
            templateCode)
        }

    /**
     * True only for a non-empty value; null or an empty string gives false, and a value that is
     * not a CharSequence makes the cast throw.
     */
    val hasAction: Boolean = !(extras["action"] as CharSequence?).isNullOrEmpty()

    fun isTariffCancelledPush(): Boolean = templateCode == "courierContractWithTariffCancelledPush"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushNotification) return false

        if (extras != other.extras) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = extras.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "PushNotification(extras=$extras, type=$type)"
    }

    private companion object {
        private fun extractTemplateCode(map: Map<String, Any?>): String? = StringUtils.asStringOrNull(map["template_code"])
    }
}
