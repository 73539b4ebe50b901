/*
 * Wraps an inflated link-text layout in a vertical LinearLayout. Assigning item sets the text from
 * the string resource whose id is the item's position.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.form.item.FormSelectionItem
import app.ui.binding.LinkableTextBinding

class ItemTextView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LinkableTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    private lateinit var _item: FormSelectionItem

    /**
     * Reading this before the first assignment throws, because the backing field is lateinit.
     */
    var item: FormSelectionItem
        get() = _item
        set(value) {
            _item = value
            binding.linkText.text = context.getString(value.position)
        }
}
