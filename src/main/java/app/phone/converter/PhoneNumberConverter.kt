package app.phone.converter

/**
 * Turns a phone number as typed or stored into the form the server takes (PhoneFormat: the
 * normalized, digits-only number with its country prefix).
 */
interface PhoneNumberConverter {
    fun convert(phone: String?): String?
}
