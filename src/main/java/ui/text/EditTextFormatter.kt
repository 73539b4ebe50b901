package ui.text

import android.widget.EditText

/**
 * crossinline is required because callback runs inside an anonymous object, where a non-local
 * return is not allowed
 */
inline fun EditText.applyInputFormat(
    format: String,
    crossinline callback: (allFilled: Boolean, extractedValue: String, formattedValue: String) -> Unit,
) {
    zc.a_2.m.c(this, format, object : zc.a_2.b_2 {
        override fun a(allFilled: Boolean, extractedValue: String, formattedValue: String) {
            callback(allFilled, extractedValue, formattedValue)
        }
    })
}
