/*
 * Opens a WhatsApp chat with a phone number and optional prefilled text through a chooser offering
 * WhatsApp and WhatsApp Business. If that fails, it opens WhatsApp's market page, and it logs the
 * error if that fails too.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.mibetec.base.logging.Log2

fun Context.openWhatsApp(phone: String, text: String?) {
    val uri = Uri.parse("https://api.whatsapp.com/send").buildUpon().apply {
        appendQueryParameter("phone", phone)
        // Null or blank text is left out of the URL, so text = " " yields only the phone
        // parameter.
        if (!text.isNullOrBlank()) appendQueryParameter("text", text)
    }.build()

    val whatsappIntent = Intent(Intent.ACTION_VIEW).apply {
        data = uri
        putExtra(Intent.EXTRA_TEXT, text)
        // NEW_TASK is set because this may be started from a non-Activity Context.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        `package` = "com.whatsapp"
    }

    val whatsappBusinessIntent = Intent(Intent.ACTION_VIEW).apply {
        data = uri
        putExtra(Intent.EXTRA_TEXT, text)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        `package` = "com.whatsapp.w4b"
    }

    val intentChooser = Intent.createChooser(whatsappIntent, "").apply {
        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(whatsappBusinessIntent))
    }

    try {
        startActivity(intentChooser)
    } catch (e: Exception) {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (ee: Exception) {
            Log2.e(ee) {"No google play on device"}
        }
    }
}
