/*
 * Handles Indian numbers: country code 91 followed by 10 national digits. The normalize method
 * builds the digits-only form, and format masks it with the template. The formatInput method
 * delegates to format, so typed and stored numbers are shaped the same way. The isValid method
 * checks the raw string and does not normalize it.
 */
package ru.mibetec.base.formatter.phone.local

import com.redmadrobot.inputmask.helper.Mask
import java.util.regex.Pattern

class IndiaPhoneFormat : PhoneFormat(10, "91") {

    private fun buildPattern() = Pattern.compile("^[+]?$prefix\\d{10}\$")
    override fun toString(): String = "IN"

    override fun convert(phone: String?): String? {
        return normalize(phone)
    }

    /**
     * Only an optional plus, 91 and exactly ten digits pass, so spaces or dashes make a number
     * invalid.
     */
    override fun isValid(phoneNumber: String?): Boolean = phoneNumber?.let { number -> buildPattern().matcher(number)?.find() } ?: false

    override fun format(phoneNumber: String?): String? {
        val result = normalize(phoneNumber)
        return if (!result.isNullOrEmpty()) mask.applyMask(result) else result
    }

    override fun formatInput(phoneNumberInput: String?): String? {
        return format(phoneNumberInput)
    }

    /**
     * "9876543210" becomes "919876543210", and so does "9198765432" (ten digits are a local
     * number). Any other number starting with 91, or written with "+91", keeps its last 12 digits.
     */
    override fun normalize(phoneNumber: String?): String? {
        if (phoneNumber.isNullOrEmpty()) return phoneNumber
        val number = phoneNumber.digitsOnly()
        return if (number.startsWith(prefix) && (number.length != digitCount || phoneNumber.trim().startsWith("+"))) {
            number.takeLast(prefix.length + digitCount)
        } else {
            // Only the last ten digits are kept, so a leading trunk zero disappears: "09876543210"
            // becomes "919876543210".
            prefix + number.takeLast(digitCount)
        }
    }

    private val mask = Mask.Factory.createMask(template)
    override val template: String
        get() = "+{$prefix} [0000000000]"
}
