/*
 * Binds one RegistrationTextField to an EditText row. Setting item copies the hint, text, input
 * type, mask, allowed characters, required highlight and icon into the view. User edits flow back
 * into item.value. The isUpdatingItem flag stops the setter's own text changes from being written
 * back into item.value. item must be set before any text change, because the watcher reads the
 * lateinit property.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.EditTextBinding
import com.zenberel.delivery.model.registration.form.structure.RegistrationTextField
import com.zenberel.delivery.ui.authorization.registration.FieldHighlighter
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.TextChangeWatcher

class RegistrationTextFieldView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = EditTextBinding.inflateInto(LayoutInflater.from(context), this)
    private lateinit var _item: RegistrationTextField

    // Keeps text changes made while binding the item from being written back to it
    private var isUpdatingItem = false
    private var maskWatcher: MaskTextWatcher? = null

    var item: RegistrationTextField
        get() = _item
        set(value) {
            _item = value
            isUpdatingItem = true
            // The mask watcher of an earlier item goes, so the text is masked once, by this item's mask.
            maskWatcher?.let { binding.editText.removeTextChangedListener(it) }
            // A mask is attached only for a non-blank placeholder. Otherwise the field stays
            // unmasked.
            maskWatcher = value.placeHolder?.takeIf { it.isNotBlank() }?.let { placeholder ->
                MaskTextWatcher(placeholder).also { binding.editText.addTextChangedListener(it) }
            }
            binding.editText.hint = context.getString(value.hint)
            binding.editText.setText(value.value, TextView.BufferType.EDITABLE)
            // inputType is set before the key listener, because setting the input type replaces
            // the key listener. The reverse order would discard the digit filter.
            binding.editText.inputType = value.inputType
            binding.editText.tag = item.spec.paramName
            // A non-blank format limits typing to its characters. Otherwise the key listener
            // chosen by inputType stays.
            value.format?.takeIf { it.isNotBlank() }?.let { format ->
                binding.editText.keyListener = DigitsKeyListener.getInstance(format)
            }
            if (value.isRequired) {
                FieldHighlighter.highlight(binding.editText)
            }
            binding.clearIcon.setImageResource(value.lines)
            isUpdatingItem = false
        }

    init {
        orientation = HORIZONTAL
        // Saved state is not restored from the parent, so the text always comes from item.
        isSaveFromParentEnabled = false

        binding.editText.addTextChangedListener(
            TextChangeWatcher { text ->
                if (!isUpdatingItem) {
                    item.value = text
                }
            }
        )
        binding.editText.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                private var firstFocusPending = true

                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (firstFocusPending && hasFocus) {
                        // The isInitialized check keeps a focus event that arrives before item is
                        // set from reading the lateinit property. The first-focus flag stays
                        // pending until the item exists.
                        if (this@RegistrationTextFieldView::_item.isInitialized) {
                            firstFocusPending = false
                            _item.mask
                        }
                    }
                }
            }
    }
}
