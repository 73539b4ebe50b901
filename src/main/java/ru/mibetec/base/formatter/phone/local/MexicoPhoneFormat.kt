/*
 * Handles Mexican numbers: country code 52 followed by 10 national digits. The normalize method
 * produces the prefixed digit string. The format method then drops the 52 and masks only the ten
 * national digits, so the formatted text carries no country code. The formatInput method delegates
 * to format.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask
import java.util.regex.Pattern

class MexicoPhoneFormat : PhoneFormat(10, "52") {

    private fun buildPattern() = Pattern.compile("^[+]?$prefix\\d{10}$")
    override fun toString(): String = "MX"

    override fun convert(phone: String?): String? {
        return normalize(phone)
    }

    /**
     * Only an optional plus, 52 and exactly ten digits pass. Separators such as spaces make a
     * number invalid.
     */
    override fun isValid(phoneNumber: String?): Boolean = phoneNumber?.let { number -> buildPattern().matcher(number)?.find() } ?: false

    override fun format(phoneNumber: String?): String? {
        val result = normalize(phoneNumber)
        // The template has no prefix part, so the code is removed before masking.
        return if (!result.isNullOrBlank()) mask.applyMask(result.drop(prefix.length)) else result
    }

    override fun formatInput(phoneNumberInput: String?): String? {
        return format(phoneNumberInput)
    }

    /**
     * "55 1234 5678" becomes "525512345678", and so do ten digits starting with 52. Other input
     * already starting with 52 keeps its last 12 digits.
     */
    override fun normalize(phoneNumber: String?): String? {
        if (phoneNumber.isNullOrEmpty()) return phoneNumber
        val number = phoneNumber.digitsOnly()
        return when {
            number.startsWith(prefix) && number.length != digitCount ->
                number.takeLast(prefix.length + digitCount)
            else ->
                prefix + number.takeLast(digitCount)
        }
    }

    private val mask = Mask.Factory.createMask(template)
    override val template: String
        get() = "[0000000000]"
}
