package com.zenberel.delivery.locale

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.mibetec.base.formatter.phone.local.PhoneFormat

/**
 * Phone checks and actions on any phone text (typed, formatted or stored) in the current
 * country's format: the text is normalized first.
 */
class PhoneHelper(private val format: PhoneFormat) {

    /** The country's dialling code, e.g. "+91". */
    val phoneCode: String
        get() = format.phoneCode

    fun isValid(phone: String?): Boolean = format.isValid(format.normalize(phone))

    fun normalize(phone: String?): String? = format.normalize(phone)

    /** Opens the dialer with the number. */
    fun callPhone(context: Context, phone: String?) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + normalize(phone).orEmpty())))
    }

    /** Opens an SMS app for the number; false when there is no number or no app to send it. */
    fun sendSms(context: Context, phone: String?): Boolean {
        val number = normalize(phone)
        if (number.isNullOrEmpty()) return false
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+$number"))
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }
}
