/*
 * Serializable holder of a login, a key, an optional code and payment instruction display
 * settings.
 */
package ru.mibetec.model.order.local

import java.io.Serializable

class TapToGoSpec(
    val login: String,
    val key: String,
    val code: String?,
    val isPaymentInstructionVisible: Boolean,
    val paymentInstructionUrl: String?
) : Serializable
