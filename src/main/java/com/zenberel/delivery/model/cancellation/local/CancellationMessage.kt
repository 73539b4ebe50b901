/*
 * Parcelable messages about a cancellation, either of one order identified by a string id or of an
 * order batch identified by a numeric id; both variants carry a title and message text.
 */
package com.zenberel.delivery.model.cancellation.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable-сообщение об отмене заказа или группы заказов.
 */
sealed class CancellationMessage : Parcelable {
    abstract val title: String
    abstract val message: String

    @Parcelize
    data class CancelledOrderBatchMessage(
        val orderBatchId: Long,
        override val title: String,
        override val message: String
    ) : CancellationMessage()

    @Parcelize
    data class CancelledOrderMessage(
        val orderId: String,
        override val title: String,
        override val message: String
    ) : CancellationMessage()
}
