/*
 * Formats a phone EditText as the user types, using a mask listener that it drives by hand instead
 * of registering it on the field. Before each change, beforeTextChanged records whether one
 * character is being deleted or several are being inserted. After the change, afterTextChanged
 * reformats a multi-character insertion such as a paste through the PhoneFormat. It then lets the
 * mask rewrite the field and reports the mask's result to the listener. Focus changes are
 * forwarded to the same mask listener.
 */
package ru.mibetec.base.formatter.phone.local

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

internal class PhoneTextWatcher(
    private val utils: PhoneFormat,
    private val field: EditText,
    primary: String,
    other: List<String>,
    private val formatEnabled: Boolean,
    private val listener: MaskedTextChangedListener.ValueListener
) : TextWatcher, View.OnFocusChangeListener {

    /**
     * The settings are: no custom notations, whole-string affinity for choosing among the masks,
     * autocomplete only when formatting is enabled, and autoskip off.
     */
    private val maskWatcher = MaskedTextChangedListener(
        primary,
        other,
        emptyList(),
        AffinityCalculationStrategy.WHOLE_STRING,
        formatEnabled,
        false,
        field,
        null,
        listener
    )

    private sealed class EditState {
        object IDLE : EditState()
        class SelectionState(val start: Int, val length: Int) : EditState()
    }

    /**
     * Set in beforeTextChanged and read in the following afterTextChanged, so the two calls must
     * come in that order.
     */
    private var pendingSelection: EditState = EditState.IDLE
    private var isDeleting = false

    override fun afterTextChanged(s: Editable) {
        // The watcher is removed while it rewrites the text, so the replace and setText below do
        // not call it again; it is added back at the end.
        field.removeTextChangedListener(this)
        when (val pending = pendingSelection) {
            is EditState.SelectionState -> {
                if (!isDeleting) {
                    // Only the inserted span is kept and formatted, and it replaces the whole
                    // field text. For example, pasting "+55 11 98765 4321" into a Brazil field
                    // leaves only that formatted number.
                    val newSelection = s.subSequence(pending.start, pending.start + pending.length).toString()
                    s.replace(0, s.length, utils.format(newSelection))
                    pendingSelection = EditState.IDLE
                }
            }
            EditState.IDLE -> Unit
        }
        // Autocompletion is off while one character is being deleted, so the mask does not add
        // back fixed characters right after a backspace.
        val result = maskWatcher.setText(s.toString(), field, formatEnabled && !isDeleting)
        listener.onTextChanged(result.complete, result.extractedValue, result.formattedText.string)
        field.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // True only when exactly one character is removed and nothing is inserted.
        isDeleting = count == 1 && after == 0
        // An insertion longer than one character marks a paste-like edit whose span is remembered
        // for afterTextChanged.
        pendingSelection = if (after > 1) {
            EditState.SelectionState(start, after)
        } else {
            EditState.IDLE
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    override fun onFocusChange(view: View?, hasFocus: Boolean) = maskWatcher.onFocusChange(view, hasFocus)
}
