/*
 * Handles Brazilian numbers: country code 55 followed by 11 national digits. Every conversion
 * first goes through normalize, which reduces input to digits with the 55 prefix in front. The
 * format method simply calls formatInput, so both give the same masked text. The mask is built
 * once from the template when the object is created.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask
import java.util.regex.Pattern

class BrazilPhoneFormat : PhoneFormat(11, "55") {

    private fun buildPattern() = Pattern.compile("^[+]?$prefix\\d{11}\$")
    override fun toString(): String = "BR"

    override fun convert(phone: String?): String? {
        return normalize(phone)
    }

    /**
     * Checks the raw string, not the normalized one. Only an optional plus, 55 and exactly 11
     * digits pass, so "+5511987654321" is valid while the same number written with spaces is not.
     */
    override fun isValid(phoneNumber: String?): Boolean = phoneNumber?.let { number -> buildPattern().matcher(number)?.find() } ?: false

    override fun format(phoneNumber: String?): String? {
        return formatInput(phoneNumber)
    }

    override fun formatInput(phoneNumberInput: String?): String? {
        val result = normalize(phoneNumberInput)
        // Null and blank results skip the mask and are returned as they are.
        return if (!result.isNullOrBlank()) mask.applyMask(result) else result
    }

    override fun normalize(phoneNumber: String?): String? {
        if (phoneNumber.isNullOrEmpty()) return phoneNumber
        val number = phoneNumber.digitsOnly()
        // An 11-digit number starting with 55 and typed without a plus is read as a local number:
        // "55987654321" becomes "5555987654321". Input written with the plus, or of any other
        // length, keeps its last 13 digits.
        return if (number.startsWith(prefix) && (number.length != digitCount || phoneNumber.trim().startsWith("+"))) {
            number.takeLast(digitCount + prefix.length)
        } else {
            (prefix + number).takeLast(digitCount + prefix.length)
        }
    }

    private val mask = Mask.Factory.createMask(template)
    override val template: String
        get() = "+{$prefix} ([00]) [00000]-[0000]"
}
