/*
 * Shows a banner configured from a HeaderDecor. Assigning item stores it and sets the message
 * text. Depending on the item, it also zeroes the banner margins and highlights the message
 * through FieldHighlighter.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.IncludeBannerBinding
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.ui.authorization.registration.FieldHighlighter

class HeaderDecorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = IncludeBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    private lateinit var _item: HeaderDecor

    var item: HeaderDecor
        get() = _item
        set(value) {
            // Stored first because the checks below read through the item getter, which returns
            // _item. Reading item before any assignment throws, since the backing field is
            // lateinit.
            _item = value
            binding.message.setText(value.paddingPx)
            if (item.displayStyle == HeaderDecor.HeaderDecorDisplayStyle.WITHOUT_MARGIN) {
                (binding.banner.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, 0, 0)
                // Needed because editing the existing layout params in place does not by itself
                // schedule a new layout pass.
                binding.banner.requestLayout()
            }
            if (item.fullWidth) {
                FieldHighlighter.highlight(binding.message)
            }
        }
}
