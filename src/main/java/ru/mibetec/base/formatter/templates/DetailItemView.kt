/*
 * A compound row view that shows an icon, tinted through a color filter, beside two text views:
 * one holds a styled primary-plus-accent line and the other an optional muted line. The init block
 * runs in a set order: it fills sample content when shown in the layout editor, then applies the
 * tint from the XML attribute, then sets 3dp top and bottom padding. Callers then push content
 * through setTexts and can change the tint later with setIconColor.
 */
package ru.mibetec.base.formatter.templates

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ui.binding.ImageTextBinding
import res.Attrs
import resources.Bools
import resources.Colors
import resources.Drawables
import ru.mibetec.base.utils.CustomTypefaceSpan
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setVisibleOrGone

class DetailItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ImageTextBinding = ImageTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each assignment loads that drawable resource into the image at once; the stored value is
     * only kept so the getter can return it.
     */
    var icon: Int = 0
        set(value) {
            field = value
            binding.image.setImageResource(field)
        }

    init {
        // Only the layout editor gets the sample start icon and texts; at runtime the row stays
        // empty until setTexts is called.
        if (isInEditMode) {
            binding.subtitle.setCompoundDrawablesWithIntrinsicBounds(Drawables.startIcon, 0, 0, 0)
            setTexts(
                "4300 Р нужно на выкуп, и ещё 100000 Р на страховку и прочие услуги",
                "Описание",
                "ООО \"Пример\", ИНН 0000000000"
            )
        }

        // When the XML does not set iconColor, the tint falls back to Colors.primary; the
        // TypedArray is recycled right after its one read.
        val array = context.obtainStyledAttributes(attrs, intArrayOf(Attrs.iconColor))
        setIconColor(array.getResourceId(0, Colors.primary))
        array.recycle()

        val verticalPadding = context.dpToPxRounded(3)
        setPaddings(top = verticalPadding, bottom = verticalPadding)
    }

    /**
     * Builds one spannable for the subtitle view. For example, ("Total", "due", null) gives "Total
     * due", with "Total" in the primary font and "due" in the primary color, and the title view
     * gone. In edit mode the font is not loaded, so the primary text stays unstyled.
     */
    fun setTexts(primaryText: CharSequence, accentText: CharSequence?, mutedText: CharSequence?) {
        binding.subtitle.text = SpannableStringBuilder().apply {
            if (isInEditMode) {
                append(primaryText)
            } else {
                val typeface = ResourcesCompat.getFont(context, Bools.primaryFont)!!
                append(primaryText, CustomTypefaceSpan(typeface), 0)
            }

            // A null or blank accent adds neither the separating space nor a colored span.
            if (!accentText.isNullOrBlank()) {
                append(" ")
                append(
                    accentText,
                    ForegroundColorSpan(context.getColorCompat(Colors.primary)),
                    0
                )
            }
        }
        binding.title.text = mutedText
        // The muted text goes to the title view, which is removed from layout (gone) rather than
        // left blank when that text is null or blank.
        binding.title.setVisibleOrGone(!mutedText.isNullOrBlank())
    }

    fun setIconColor(colorRes: Int) {
        // SRC_IN keeps the icon's alpha shape and replaces every visible pixel with the resolved
        // color.
        binding.image.colorFilter = PorterDuffColorFilter(context.getColorCompat(colorRes), PorterDuff.Mode.SRC_IN)
    }
}
