// Stand-in for RedMadRobot input-mask (com.redmadrobot:input-mask-android), not served by any
// registry here; written from this app's calls: a TextWatcher that formats an EditText with a mask
// (see helper/Mask.kt) and reports the extracted value.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation

open class MaskedTextChangedListener(
    var primaryFormat: String,
    var affineFormats: List<String>,
    var customNotations: List<Notation>,
    var affinityCalculationStrategy: AffinityCalculationStrategy,
    var autocomplete: Boolean,
    var autoskip: Boolean,
    private val field: EditText,
    var listener: TextWatcher?,
    var valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    companion object {
        fun installOn(editText: EditText, primaryFormat: String, valueListener: ValueListener?): MaskedTextChangedListener {
            val maskedListener = MaskedTextChangedListener(
                primaryFormat, emptyList(), emptyList(), AffinityCalculationStrategy.WHOLE_STRING,
                true, false, editText, null, valueListener
            )
            editText.addTextChangedListener(maskedListener)
            editText.onFocusChangeListener = maskedListener
            return maskedListener
        }
    }

    private var pending: Mask.Result? = null

    /** The primary format wins unless an affine format fits the text better. */
    private fun format(text: CaretString): Mask.Result {
        // The affinity calculation strategy is never read, so every format is scored over the
        // whole text; the library scores by the chosen strategy.
        var best = Mask.getOrCreate(primaryFormat, customNotations).apply(text)
        for (format in affineFormats) {
            val result = Mask.getOrCreate(format, customNotations).apply(text)
            if (result.affinity > best.affinity) best = result
        }
        return best
    }

    /** Formats text into field; the caller is told the result. */
    fun setText(text: String, field: EditText, autocomplete: Boolean): Mask.Result {
        val result = format(CaretString(text, text.length, CaretString.CaretGravity.FORWARD(autocomplete)))
        val formatted = result.formattedText
        if (field.text.toString() != formatted.string) field.setText(formatted.string)
        field.setSelection(minOf(formatted.caretPosition, field.text.length))
        return result
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No autocompletion while characters are being deleted
        val deleting = before > 0 && count == 0
        // autoskip is never read: a deletion only turns autocompletion off, whereas the library
        // with autoskip on also deletes fixed characters in front of the caret.
        pending = format(
            CaretString(s?.toString() ?: "", start + count, CaretString.CaretGravity.FORWARD(autocomplete && !deleting))
        )
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(edit: Editable?) {
        val result = pending ?: return
        pending = null
        val formatted = result.formattedText
        if (edit != null && edit.toString() != formatted.string) {
            field.removeTextChangedListener(this)
            edit.replace(0, edit.length, formatted.string)
            field.addTextChangedListener(this)
        }
        field.setSelection(minOf(formatted.caretPosition, field.text.length))
        listener?.afterTextChanged(edit)
        valueListener?.onTextChanged(result.complete, result.extractedValue, formatted.string)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // A focused empty field shows the mask's leading fixed characters
        if (hasFocus && autocomplete && field.text.isEmpty()) {
            val result = setText("", field, true)
            valueListener?.onTextChanged(result.complete, result.extractedValue, result.formattedText.string)
        }
    }
}
