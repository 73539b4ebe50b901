/*
 * Shows one editable text requisite as a text field wrapped in an input layout, configured by a
 * single bind call from a courier and a requisite. bind decides whether the courier may edit the
 * value, swaps in an input mask when the requisite has one, fills the current value and the hint,
 * and restricts the accepted characters. The readOnly flag ties the pieces together: its setter
 * turns focus off for both inner views, and onInterceptTouchEvent uses it to block touches and
 * show an error instead.
 */
package com.zenberel.delivery.ui.profile.settings.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import app.res.StringResourceIds
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnView
import ru.mibetec.base.ui.views.CustomTextInputLayout
import ru.mibetec.base.utils.DigitsKeyListenerFactory
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.requireSingleChild
import ru.mibetec.model.courier.local.models.CourierWithRelations

class TextRequisiteInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val editText = TextInputEditText(context)
    private val inputLayout = CustomTextInputLayout(context)

    private var maskWatcher: MaskTextWatcher? = null

    /**
     * The setter writes the field first because the following lines read readOnly, so swapping the
     * order would apply the old state.
     */
    private var readOnly = false
        set(value) {
            field = value
            inputLayout.setFocusableState(!readOnly)
            editText.setFocusableState(!readOnly)
        }

    var requisite: TextRequisite? = null
        private set

    init {
        inputLayout.addView(editText)
        addView(inputLayout)
    }

    /**
     * Returns an empty string rather than null when the field holds no text.
     */
    fun getValue() = editText.text?.toString().orEmpty()

    fun bind(courier: CourierWithRelations, requisite: TextRequisite) {

        this.requisite = requisite
        // Setting this goes through the custom setter, so focus is updated on both inner views
        // here as well as below.
        readOnly = !courier.isRequisiteEditable(requisite)
        tag = requisite.key

        Log.v("TextRequisiteInput", "Name = '${requisite.key}', Editable = ${!readOnly}")

        // The previous mask watcher is detached on every bind. When the new requisite has no mask,
        // or a blank one, no watcher is attached again.
        editText.removeTextChangedListener(maskWatcher)

        requisite.mask?.let {
            if (it.isNotBlank()) {
                // A watcher is reused only if its mask equals the new one; otherwise a fresh
                // watcher is built for the new mask.
                val watcher = maskWatcher
                    ?.takeIf { watcher -> watcher.mask == requisite.mask }
                    ?: MaskTextWatcher(requisite.mask)
                editText.addTextChangedListener(watcher)
                maskWatcher = watcher
            }
        }

        editText.inputType = requisite.inputType
        // The watcher is attached before the value is set, so the initial value also passes
        // through the mask.
        editText.setText(courier.requisiteValue(requisite))

        // The key listener is always reassigned, which also resets the editor's input type
        val digits = requisite.digits
        editText.keyListener = if (digits.isNullOrBlank()) {
            editText.keyListener
        } else {
            DigitsKeyListenerFactory.createDigitsListener(digits)
        }
        // The requisite's input type and the read-only focus state are applied again after the
        // listener, without replacing it.
        editText.setRawInputType(requisite.inputType)
        editText.setFocusableState(!readOnly)

        // The requisite's hint is a string resource id, resolved here.
        inputLayout.hint = resources.getString(requisite.hint)
    }

    private fun View.setFocusableState(focusable: Boolean) {
        isFocusable = focusable
        isFocusableInTouchMode = focusable
    }

    private fun showReadOnlyError() {
        showSnackbarOnView(
            resources.getString(StringResourceIds.requisite_read_only_error),
            SnackbarPlus.Style.ERROR
        )
    }

    /**
     * While read-only, every touch event is intercepted so the inner field never receives it. The
     * error is shown only on ACTION_DOWN, so one gesture produces one snackbar rather than one per
     * move event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = when {
        readOnly && ev.action == MotionEvent.ACTION_DOWN -> {
            showReadOnlyError()
            true
        }
        readOnly -> true
        else -> super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        requireSingleChild()
    }
}
