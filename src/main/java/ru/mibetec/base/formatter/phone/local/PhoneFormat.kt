/*
 * Defines the common contract for a country's phone format: the country code, the number of
 * national digits, masks and the normalize, validate and format steps. Each country class reduces
 * input with normalize to digits that carry the code. The format and formatInput methods then
 * apply masks built from template or masks. The binding helpers read masks and autoFormat when
 * they attach a format to a text field.
 */
package ru.mibetec.base.formatter.phone.local

import app.phone.converter.PhoneNumberConverter
import ru.mibetec.base.model.phone.PhoneNumber

abstract class PhoneFormat(
    protected val digitCount: Int,
    rawPhoneNumberPrefix: String,
    val autoFormat: Boolean = true
) : PhoneNumberConverter {

    // digits only prefix
    protected val prefix = rawPhoneNumberPrefix

    /**
     * Gives the dialing code with a plus, for example "+55" for prefix "55".
     */
    val phoneCode: String
        get() = "+$prefix"

    /**
     * Returns digits-only phone number with prefix.
     */
    abstract fun normalize(phoneNumber: String?): String?
    abstract fun isValid(phoneNumber: String?): Boolean

    // actual template
    abstract val template: String
    /**
     * The first entry is the primary mask and the rest are alternates for the text watcher, so the
     * list must not be empty.
     */
    open val masks: List<String>
        get() = listOf(template)

    /**
     * Only a Direct number is formatted from its raw text; null or any other kind gives null.
     */
    fun PhoneNumber?.formatNumber(): String? {
        return when (this) {
            is PhoneNumber.Direct -> format(raw)
            else -> null
        }
    }

    /**
     * Returns formatted raw phone number.
     */
    abstract fun format(phoneNumber: String?): String?

    /**
     * Returns formatted input phone number.
     */
    abstract fun formatInput(phoneNumberInput: String?): String?

    fun String?.stripPrefix(): String? = normalize(this)?.drop(prefix.length)

    /**
     * Removes every non-digit, including a leading plus, so the prefix checks see bare digits.
     */
    protected fun String.digitsOnly(): String = trim().replace(Regex("[^0-9]"), "")
}
