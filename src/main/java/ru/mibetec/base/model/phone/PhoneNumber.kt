/*
 * Holds a phone number string as one of two serializable variants; the shared constructor rejects
 * blank input with IllegalArgumentException.
 */
package ru.mibetec.base.model.phone

import java.io.Serializable

sealed class PhoneNumber(raw: String) : Serializable {

    init {
        require(raw.isNotBlank()) { "value of 'raw' should not be blank" }
    }

    abstract val raw: String

    data class Direct(override val raw: String) : PhoneNumber(raw)
    data class Masked(override val raw: String) : PhoneNumber(raw)
}
