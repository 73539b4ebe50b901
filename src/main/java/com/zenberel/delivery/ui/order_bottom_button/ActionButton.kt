/*
 * Holds the state for an order's bottom button: texts, button kinds, an optional timer variant and
 * button spec, and per-address actions looked up by address id. Only the order id and last update
 * time are fixed; everything else starts as null or NORMAL and can be set later.
 */
package com.zenberel.delivery.ui.order_bottom_button

import app.res.ColorIds
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Все, что нужно для показа нижней кнопки заказа.
 */
class ActionButton(
    val orderId: String,
    val lastUpdateDateTime: DateTime,
    var addressActions: List<AddressAction>? = null,
    var primaryAction: ButtonEvent? = null,
    var mainButtonText: String? = null,
    var mainButtonType: ButtonType = ButtonType.NORMAL,
    var mainButtonHint: String? = null,
    var additionalButtonType: AdditionalButtonType = AdditionalButtonType.NORMAL,
    var additionalButtonText: String? = null,
    var titleText: CharSequence? = null,
    var detailText: CharSequence? = null,
    var timer: ActionButtonTimer? = null,
    var buttonSpec: ButtonSpec? = null,
    var hintText: CharSequence? = null,
    var footerText: String? = null,
    var acceptRulesUrl: String? = null
) {

    /**
     * Each kind carries the color resource id used for the additional button's text.
     */
    enum class AdditionalButtonType(val textColorResourceId: Int) {
        NORMAL(ColorIds.textNormal),
        DANGER(ColorIds.textDanger)
    }

    /**
     * Ищет AddressAction по addressId, возвращает null, если такого нет.
     */
    fun findAddressAction(addressId: String) =
            addressActions?.find { it.addressId == addressId }

    /**
     * A countdown with deadline state and an optional duration and start time, a paid-waiting
     * timer tied to its start time, or a fixed duration with a description.
     */
    sealed class ActionButtonTimer {
        class CountdownTimer(
                val type: DeadlineState,
                val duration: Duration?,
                val startTime: DateTime?,
                val running: Boolean,
        ) : ActionButtonTimer()

        class PaidWaitingTimer(
                val startPaidWaitingDateTime: DateTime,
                val description: String,
        ) : ActionButtonTimer()

        class DurationTimer(
                val duration: Duration,
                val description: String
        ) : ActionButtonTimer()
    }

    data class ButtonSpec(
            val text: String,
            val background: Int,
            val type: ButtonEvent,
    )
}
