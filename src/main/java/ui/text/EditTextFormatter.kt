/*
 * Installs a mask-formatting text listener on an EditText and passes each change's fill state, raw
 * text and formatted text to the callback.
 */
package ui.text

import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener

inline fun EditText.applyInputFormat(
    format: String,
    crossinline callback: (allFilled: Boolean, extractedValue: String, formattedValue: String) -> Unit,
) {
    MaskedTextChangedListener.installOn(this, format, object : MaskedTextChangedListener.ValueListener {
        override fun onTextChanged(allFilled: Boolean, extractedValue: String, formattedValue: String) {
            callback(allFilled, extractedValue, formattedValue)
        }
    })
}
