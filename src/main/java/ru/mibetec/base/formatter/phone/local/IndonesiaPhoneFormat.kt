/*
 * Handles Indonesian numbers: country code 62 followed by 9 to 12 national digits. The normalize
 * method produces the prefixed digit string, and both formatting paths mask it. The format method
 * masks the whole normalized number, while formatInput first removes the 62 prefix. The template's
 * nine mandatory and three optional digits match the 9-12 range that isValid accepts.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask
import java.util.regex.Pattern

class IndonesiaPhoneFormat : PhoneFormat(12, "62") {

    private fun buildPattern() = Pattern.compile("^[+]?$prefix\\d{9,12}\$")
    override fun toString(): String = "ID"

    override fun convert(phone: String?): String? {
        return normalize(phone)
    }

    override fun isValid(phoneNumber: String?): Boolean = phoneNumber?.let { number -> buildPattern().matcher(number)?.find() } ?: false

    override fun format(phoneNumber: String?): String? {
        val result = normalize(phoneNumber)
        return if (!result.isNullOrBlank()) mask.applyMask(result) else result
    }

    override fun formatInput(phoneNumberInput: String?): String? {
        val result = normalize(phoneNumberInput)
        // Only the national digits are masked here; the mask itself supplies the +62 in front.
        return if (!result.isNullOrBlank()) mask.applyMask(result.drop(prefix.length)) else result
    }

    override fun normalize(phoneNumber: String?): String? {
        if (phoneNumber.isNullOrEmpty()) return phoneNumber
        val number = phoneNumber.digitsOnly()
        return when {
            // Any number beginning with 62 is treated as already prefixed and keeps at most its
            // last 14 digits.
            number.startsWith(prefix) ->
                number.takeLast(prefix.length + digitCount)
            // A leading trunk zero is dropped: "081234567890" becomes "6281234567890".
            number.startsWith("0") ->
                prefix + number.drop(1).takeLast(digitCount)
            else ->
                prefix + number.takeLast(digitCount)
        }
    }

    private val mask = Mask.Factory.createMask(template)
    override val template: String
        get() = "+$prefix [000000000999]"
}
