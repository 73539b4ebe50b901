package com.zenberel.delivery.ui.authorization.registration

import android.graphics.Typeface
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.wefast.R

/**
 * Marks of the registration form's fields: a required field's label or hint ends with an
 * asterisk ("fields marked with asterisk are mandatory"); a highlighted title is bold in the
 * accent colour.
 */
object FieldHighlighter {

    private const val REQUIRED_MARK = " *"

    @JvmStatic
    fun markAsRequired(label: TextView) {
        if (!label.text.endsWith(REQUIRED_MARK)) label.append(REQUIRED_MARK)
    }

    @JvmStatic
    fun markRequired(input: EditText) {
        val hint = input.hint ?: return
        if (!hint.endsWith(REQUIRED_MARK)) input.hint = "$hint$REQUIRED_MARK"
    }

    @JvmStatic
    fun highlight(title: TextView) {
        title.setTextColor(ContextCompat.getColor(title.context, R.color.accent))
        title.setTypeface(title.typeface, Typeface.BOLD)
    }
}
