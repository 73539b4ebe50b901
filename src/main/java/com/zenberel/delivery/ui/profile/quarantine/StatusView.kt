/*
 * Builds a vertical row in code that shows a title and one status widget. It inflates
 * TextLinearBinding into itself, puts the title in its textView, and adds into its linearLayout a
 * widget chosen by the sealed Style: either text with a start icon, or a bare image. Everything is
 * set once in init and there are no setters, so showing a different status takes a new view. The
 * constructor requires a title and a style and has no overloads, so the view cannot be inflated
 * from XML.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zenberel.delivery.databinding.TextLinearBinding
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.setRelativeCompoundDrawables

class StatusView(
    context: Context,
    title: String,
    style: Style,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : LinearLayout(context, attrs, defStyleAttrs) {
    private val binding = TextLinearBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The when in init handles both subclasses, so a new subclass must get its own branch there.
     */
    sealed class Style {
        data class Text(
            @DrawableRes val iconResId: Int,
            val title: String
        ) : Style()

        data class Icon(
            @DrawableRes val iconResId: Int
        ) : Style()
    }

    init {
        orientation = VERTICAL

        binding.linearLayout.addView(
            when (style) {
                is Style.Text -> {
                    TextView(context).also {
                        // Puts the icon on the start edge, before the text.
                        it.setRelativeCompoundDrawables(start = getDrawable(context, style.iconResId))
                        // Leaves an 8dp gap between icon and text.
                        it.compoundDrawablePadding = it.dpToPxRounded(8)
                        it.gravity = Gravity.CENTER_VERTICAL
                        // Removing the extra font padding keeps the text centred against the icon.
                        it.includeFontPadding = false
                        it.text = style.title
                    }
                }
                is Style.Icon -> {
                    ImageView(context).also {
                        it.setImageResource(style.iconResId)
                    }
                }
            }
        )

        binding.textView.text = title
    }
}
