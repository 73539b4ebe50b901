/*
 * Serializable verification settings: the transport, an optional integer segment and an
 * explanation-warning flag.
 */
package ru.mibetec.model.shared.registration

import java.io.Serializable

data class VerificationSpec(
    val transport: ConfirmationTransport,
    val segment: Int?,
    val shouldShowExplanationWarning: Boolean,
) : Serializable
