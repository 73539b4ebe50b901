/*
 * A horizontal row with an icon and an edit box bound to a RegistrationTextField. Assigning item
 * sets up the box from the field: mask, hint, text, input type, allowed digits, special input
 * setup and icon. Typing writes the text back through setValue, but not while settingItem is true
 * during binding. The first time the box gains focus with an item bound, the field's hint message,
 * if it has one, is shown in a MessageDialog.
 */
package com.zenberel.delivery.ui.registration.blocks

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.model.registration.form.structure.RegistrationTextField
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.registration.RegistrationViews
import `in`.wefast.R
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.TextChangeWatcher

class RegistrationTextFieldView
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : LinearLayout(context, attrs, defStyleAttr) {
        // Suppresses the text listener while the item is being bound
        private var settingItem = false
        // Null until item is first assigned. The focus listener checks it directly, so focus
        // before binding neither throws nor shows anything.
        private var itemOrNull: RegistrationTextField? = null
        var item: RegistrationTextField
            get() = itemOrNull ?: throw UninitializedPropertyAccessException("lateinit property _item has not been initialized")
            set(value) {
                itemOrNull = value

                settingItem = true
                val mask = value.getMask()
                // The mask watcher is added only when the mask is non-blank.
                if (!mask.isNullOrBlank()) {
                    findViewById<EditText>(ViewIds.editText).addTextChangedListener(
                        MaskTextWatcher(value.getMask()),
                    )
                }
                findViewById<EditText>(ViewIds.editText).apply {
                    hint = this@RegistrationTextFieldView.context.getString(value.getHintResId())
                    // setText calls the text watcher. Because settingItem is still true, the value
                    // is not written back into the item.
                    setText(value.getValue(), TextView.BufferType.EDITABLE)
                    inputType = value.getInputType()
                    // The item getter works here because itemOrNull was set to value above.
                    tag = item.getParam().paramName

                    val digits = value.getAllowedDigits()
                    // The digits key listener is set after inputType, because setting the input
                    // type replaces the key listener. A null or blank digit set keeps the one that
                    // inputType gave.
                    if (!digits.isNullOrBlank()) {
                        keyListener = DigitsKeyListener.getInstance(value.getAllowedDigits())
                    }

                    if (value.isSpecialInput()) {
                        RegistrationViews.setupSpecialInput(this)
                    }
                }
                findViewById<ImageView>(ViewIds.icon).setImageResource(value.getIconResId())
                settingItem = false
            }

        init {
            orientation = HORIZONTAL
            isSaveFromParentEnabled = false
            LayoutInflater.from(context)
                .inflate(R.layout.registration_text_field_view, this, true)
            findViewById<EditText>(ViewIds.editText).apply {
                addTextChangedListener(
                    TextChangeWatcher {
                        if (!settingItem) {
                            item.setValue(it)
                        }
                    },
                )
                // Shows the field's hint message once, on first focus
                onFocusChangeListener =
                    object : OnFocusChangeListener {
                        // Lives in this one listener, so the hint message is shown at most once
                        // per view instance.
                        var firstFocus = true

                        override fun onFocusChange(
                            v: View?,
                            hasFocus: Boolean,
                        ) {
                            // Returns when focus is lost, when no item is bound yet, or after the
                            // first showing. firstFocus is cleared only after these checks pass,
                            // so focusing before binding does not use up the one showing.
                            if (!firstFocus || !hasFocus || itemOrNull == null) return
                            firstFocus = false
                            // With no hint message nothing is shown, but firstFocus is already
                            // false, so no dialog appears on later focus either.
                            item.getHintMessage()?.let {
                                MessageDialog(context, it).show()
                            }
                        }
                    }
            }
        }
    }
