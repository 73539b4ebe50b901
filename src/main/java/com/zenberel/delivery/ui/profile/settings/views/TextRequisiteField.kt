/*
 * Editable text field for one text requisite, configured by applyRequisite whenever the requisite
 * or the read-only flag changes. The requisite supplies the tag, an optional input mask, the input
 * type and an optional set of allowed digits. In read-only mode the field cannot take focus, and
 * clicks and touch-downs call onEditRequested instead of editing. createIn builds a themed
 * instance and appends it at full width to a LinearLayout.
 */
package com.zenberel.delivery.ui.profile.settings.views

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import app.res.AppStyles
import ru.mibetec.base.utils.MaskTextWatcher

class TextRequisiteField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var value: String
        get() {
            // Empty string when the field has no text.
            return text?.toString() ?: ""
        }
        set(value) {
            setText(value, TextView.BufferType.EDITABLE)
        }

    var onEditRequested: () -> Unit = {}

    private var requisite: TextRequisite? = null
    private var readOnly: Boolean = false
    private var maskWatcher: MaskTextWatcher? = null

    private fun applyRequisite() {
        requisite?.let { requisite ->
            setTag(requisite.key)
            // The watcher of an earlier call goes, so the text is masked once.
            maskWatcher?.let { removeTextChangedListener(it) }
            maskWatcher = null
            // A null or blank mask leaves the text unmasked.
            if (!requisite.mask.isNullOrBlank()) {
                maskWatcher = MaskTextWatcher(requisite.mask).also { addTextChangedListener(it) }
            }
            if (isReadOnly()) {
                setFocusable(false)
                setFocusableInTouchMode(false)
                setOnClickListener { onEditRequested() }
            } else {
                setFocusable(true)
                setFocusableInTouchMode(true)
                // Clears the onEditRequested click listener left from read-only mode.
                setOnClickListener(null)
                setInputType(requisite.inputType)
                setImeOptions(EditorInfo.IME_ACTION_DONE)
                val digits = requisite.digits
                if (!digits.isNullOrBlank()) {
                    setKeyListener(DigitsKeyListener.getInstance(digits))
                }
            }
        }
    }

    fun getRequisite(): Requisite? {
        return requisite
    }

    fun isReadOnly(): Boolean {
        return readOnly
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
        applyRequisite()
    }

    fun setRequisite(requisite: TextRequisite?) {
        this.requisite = requisite
        applyRequisite()
    }

    /**
     * In read-only mode every touch event is consumed, so the base EditText never handles it; only
     * ACTION_DOWN calls onEditRequested, so one tap requests once.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isReadOnly()) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                onEditRequested()
            }
            return true
        }
        return super.onTouchEvent(event)
    }

    companion object {

        fun createIn(container: LinearLayout): TextRequisiteField {
            // The ContextThemeWrapper applies the requisite text-field style to the new view.
            val input = TextRequisiteField(ContextThemeWrapper(container.context, AppStyles.requisiteTextField))
            container.addView(
                input,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            return input
        }
    }
}
