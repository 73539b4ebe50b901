/*
 * Handles Turkish mobile numbers: country code 90, then 10 national digits that start with 5. The
 * normalize method produces the prefixed digit string, and format masks it with a template whose
 * 90 and 5 are fixed characters. The formatInput method delegates to format.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask
import java.util.regex.Pattern

class TurkeyPhoneFormat : PhoneFormat(10, "90") {

    /**
     * Requires a 5 right after 90, then nine more digits, with only an optional plus allowed in
     * front.
     */
    private fun buildPattern() = Pattern.compile("^[+]?$prefix[5]\\d{9}$")
    override fun toString(): String = "TR"

    override fun convert(phone: String?): String? {
        return normalize(phone)
    }

    override fun isValid(phoneNumber: String?): Boolean = phoneNumber?.let { number -> buildPattern().matcher(number)?.find() } ?: false

    override fun format(phoneNumber: String?): String? {
        val result = normalize(phoneNumber)
        return if (!result.isNullOrEmpty()) mask.applyMask(result) else result
    }

    override fun formatInput(phoneNumberInput: String?): String? {
        return format(phoneNumberInput)
    }

    override fun normalize(phoneNumber: String?): String? {
        if (phoneNumber.isNullOrEmpty()) return phoneNumber
        val number = phoneNumber.digitsOnly()
        return when {
            // Any number beginning with 90 counts as already prefixed and keeps at most its last
            // 12 digits.
            number.startsWith(prefix) ->
                number.takeLast(prefix.length + digitCount)
            // A leading trunk zero is dropped: "05321234567" becomes "905321234567".
            number.startsWith("0") ->
                prefix + number.drop(1).takeLast(digitCount)
            else ->
                prefix + number.takeLast(10)
        }
    }

    private val mask = Mask.Factory.createMask(template)
    override val template: String
        get() = "+{90} {5}[00] [000] [00] [00]"
}
