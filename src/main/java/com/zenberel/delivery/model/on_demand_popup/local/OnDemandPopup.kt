/*
 * Holds an order popup's data and builds it from a push notification's string extras. The
 * secondary constructor reads every field from the extras map. The item id and push id are
 * mandatory and fail through requireExtra. Times, durations, templates and flags fall back to the
 * current clock, a thirty-second window, empty text or false.
 */
package com.zenberel.delivery.model.on_demand_popup.local

import app.clock.AppClock
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.model.order_popup.local.RejectionBanRules
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * From extras, movement_duration_minutes becomes seconds, so "5" gives 300;
 * should_hide_dropoff_address accepts only exact "true" or "false", and any other text yields
 * false.
 */
data class OnDemandPopup(
    override val orderListItemId: String,
    override val orderListItemType: OrderListItemType,
    override val popupId: String,
    override val startDateTime: DateTime,
    override val displayStart: DateTime?,
    val displayUntil: DateTime,
    override val displayDuration: Duration,
    override val titleTemplate: String,
    override val textTemplate: String,
    override val rejectionBanRules: RejectionBanRules?,
    override val travelTimeToFirstAddress: Seconds?,
    override val shouldHideDropOffAddressed: Boolean,
    override val type: OrderPopupType
) : OrderPopup, Serializable {

    /**
     * Builds a popup from push notification extras, falling back to defaults for optional fields.
     */
    constructor(
        orderListItemType: OrderListItemType,
        extras: Map<String, String>,
        type: OrderPopupType
    ) : this(
        orderListItemId = when (orderListItemType) {
            // ORDER items take their id from order_id and BATCH items from order_batch_id; a
            // missing key aborts construction rather than giving an empty id.
            OrderListItemType.ORDER -> requireExtra(extras, "order_id")
            OrderListItemType.BATCH -> requireExtra(extras, "order_batch_id")
        },
        orderListItemType = orderListItemType,
        popupId = requireExtra(extras, "push_id"),
        startDateTime = extras["show_start_datetime"]?.let { DateTime.parse(it) } ?: AppClock.now(),
        displayStart = null,
        displayUntil = extras["show_finish_datetime"]?.let { DateTime.parse(it) }
            ?: AppClock.now().plusSeconds(30),
        displayDuration = extras["show_duration_seconds"]?.toLongOrNull()
            ?.let { Duration.standardSeconds(it) }
            ?: Duration.standardSeconds(30),
        titleTemplate = extras["title_template"] ?: "",
        textTemplate = extras["text_template"] ?: "",
        rejectionBanRules = RejectionBanRules.parseRules(extras),
        travelTimeToFirstAddress = extras["movement_duration_minutes"]?.toIntOrNull()
            ?.let { Seconds.seconds(it * 60) },
        shouldHideDropOffAddressed = extras["should_hide_dropoff_address"]?.toBooleanStrictOrNull()
            ?: false,
        type = type
    )

    companion object {
        // Throws IllegalStateException naming the key, so a map without push_id fails with a
        // message mentioning 'push_id'.
        private fun requireExtra(extras: Map<String, String>, key: String): String =
            extras[key] ?: error("push extras should contain '$key' field")
    }
}
