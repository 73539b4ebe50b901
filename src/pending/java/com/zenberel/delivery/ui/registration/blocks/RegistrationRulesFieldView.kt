/*
 * A horizontal row with a terms checkbox and an agreement text whose second part is coloured like
 * a link. Ticking the checkbox writes acceptance into the bound RulesField, and tapping the text
 * calls onRulesClicked. Assigning item pushes its accepted state into the checkbox, and
 * settingItem keeps that change from being written back. item must be assigned before the checkbox
 * is toggled, because its getter throws while unset.
 */
package com.zenberel.delivery.ui.registration.blocks

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.RulesField
import `in`.wefast.R
import ru.mibetec.base.utils.DensityUtils

class RegistrationRulesFieldView
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : LinearLayout(context, attrs, defStyleAttr) {
        // Suppresses the checkbox listener while the item is being bound
        private var settingItem = false
        // Null until item is first assigned. The item getter turns null into an exception.
        private var itemOrNull: RulesField? = null
        var item: RulesField
            get() = itemOrNull ?: throw UninitializedPropertyAccessException("lateinit property _item has not been initialized")
            set(value) {
                itemOrNull = value

                settingItem = true
                // setChecked calls the change listener at once when the value changes. Because
                // settingItem is true at that moment, the listener does not call setAccepted.
                findViewById<CheckBox>(ViewIds.termsCheckbox).isChecked = value.isAccepted()
                settingItem = false
            }
        // The default does nothing, so a tap before a handler is assigned has no effect.
        var onRulesClicked: () -> Unit = {}

        init {
            orientation = HORIZONTAL
            isSaveFromParentEnabled = false
            // Adds 24 dp of top padding, converted to pixels for the current density.
            setPadding(0, DensityUtils.dpToPx(24), 0, 0)
            LayoutInflater.from(context)
                .inflate(R.layout.registration_rules_field_view, this, true)

            val checkbox = findViewById<CheckBox>(ViewIds.termsCheckbox)
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (!settingItem) {
                    item.setAccepted(isChecked)
                }
            }
            checkbox.tag = RegistrationParam.RULES_ACCEPTED.paramName

            val text = SpannableStringBuilder()
            text.append(context.getString(R.string.auth_eula_part1))
            // The span covers exactly the part2 text. If part1 has 10 characters and part2 has 5,
            // indices 10 to 15 are coloured. With EXCLUSIVE_EXCLUSIVE, text inserted at either
            // edge is not coloured.
            val startLink = text.length
            text.append(context.getString(R.string.auth_eula_part2))
            val endLink = text.length
            text.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.info)),
                startLink,
                endLink,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            findViewById<TextView>(ViewIds.eulaView).apply {
                setText(text)
                // The whole text view reacts to taps, not only the coloured part.
                setOnClickListener {
                    // The qualified this is needed because inside apply, this is the TextView.
                    this@RegistrationRulesFieldView.onRulesClicked()
                }
            }
        }
    }
