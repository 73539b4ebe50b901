/*
 * A frame-layout row for an address point that adds an HTML address line to the index, name and
 * distance. The styling constructor first delegates to the plain one, so the binding is inflated
 * and the padding set before the badge, the name tint and the texts are applied.
 */
package ui.address2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.QuadTextBinding
import app.res.ColorIds
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColorCompat as resolveColor
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.setTextOrHide

/**
 * AddressRow shows an address point with its index, name, address and distance.
 */
class AddressRow : FrameLayout {
    private val binding: QuadTextBinding

    /**
     * Inflates and pads only, leaving texts and colours as the layout defines them.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        binding = QuadTextBinding.inflate(LayoutInflater.from(context), this, true)
        setPadding(0, dpToPxRounded(4), 0, dpToPxRounded(4))
    }

    constructor(
        context: Context,
        color: Int,
        index: String,
        name: String,
        address: String? = null,
        distance: CharSequence? = null
    ) : this(context) {
        binding.thirdText.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(dpToPxRounded(1), color)
            setColor(context.resolveColor(ColorIds.markerFill))
        }
        binding.thirdText.setTextColor(color)
        // Tints the name view's existing layout background, so that view must have one.
        binding.fourthText.background.setTint(color)

        binding.thirdText.text = index
        binding.fourthText.text = name

        binding.addressView.setHtmlText(address)
        binding.distanceView.setTextOrHide(distance)
    }
}
