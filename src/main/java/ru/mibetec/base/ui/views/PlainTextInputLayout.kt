/*
 * Wraps a TextInputEditText inside a CustomTextInputLayout, which is the only child this
 * FrameLayout adds in code, and reads android:hint and android:inputType from the XML attributes
 * at construction. Every public method passes straight through to the inner edit text, or to the
 * wrapping layout for the hint, so callers never touch either inner view.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import ru.mibetec.base.utils.requireSingleChild

/**
 * Стандартное View для ввода простых текстов типа Name, Email, Number, и пр.
 */
class PlainTextInputLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val editText: TextInputEditText = TextInputEditText(context)

    private val inputLayout: CustomTextInputLayout = CustomTextInputLayout(context)

    init {
        // The tree is built inside out: the edit text goes into the wrapping layout, then the
        // wrapping layout goes into this frame.
        inputLayout.addView(editText)
        addView(inputLayout)

        // Получаем из глобальных аттрибутов нужные нам
        val styledAttrs = intArrayOf(
            android.R.attr.hint,
            android.R.attr.inputType
        )
        val ta = context.obtainStyledAttributes(
            attrs,
            styledAttrs,
            0,
            0
        )
        // indexOf finds each attribute's slot in the requested array (hint is 0, inputType is 1).
        // Without an inputType attribute the field gets TYPE_NULL, and a missing hint reads as
        // null.
        editText.inputType =
            ta.getInt(styledAttrs.indexOf(android.R.attr.inputType), InputType.TYPE_NULL)
        inputLayout.hint = ta.getString(styledAttrs.indexOf(android.R.attr.hint))
        ta.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        requireSingleChild()
    }

    fun setHint(text: CharSequence) {
        inputLayout.hint = text
    }

    fun setText(text: CharSequence) {
        editText.setText(text)
    }

    fun addTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    fun getText(): Editable? = editText.text

    fun addAfterTextChangedListener(listener: (Editable?) -> Unit) {
        editText.doAfterTextChanged(listener)
    }

    fun moveCursorToEnd() {
        // Null text counts as length 0, so the cursor then goes to position 0.
        editText.setSelection(editText.text?.length ?: 0)
    }

    fun setFilters(filters: Array<InputFilter>) {
        // Replaces the whole filter array instead of adding to it.
        editText.filters = filters
    }
}
