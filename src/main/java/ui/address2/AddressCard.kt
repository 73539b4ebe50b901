/*
 * A constraint-layout card showing an address point: a circular index badge drawn in the marker
 * colour, the point name and an optional distance, with 4dp vertical padding.
 */
package ui.address2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TripleTextBinding
import app.res.ColorIds
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColorCompat as resolveColor
import ru.mibetec.base.utils.setTextOrHide

class AddressCard(
    context: Context,
    color: Int = context.resolveColor(ColorIds.defaultMarker),
    index: String,
    name: String,
    distanceText: CharSequence? = null,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflates into this view itself, so the layout's views become its children before init styles
     * them.
     */
    private val binding = TripleTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setPadding(0, dpToPxRounded(4), 0, dpToPxRounded(4))

        // A 1dp oval outline in the marker colour over the marker fill forms the index badge.
        binding.subtitleText.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(dpToPxRounded(1), color)
            setColor(context.resolveColor(ColorIds.markerFill))
        }
        binding.subtitleText.setTextColor(color)
        binding.subtitleText.text = index
        binding.detailText.text = name
        binding.distanceView.setTextOrHide(distanceText)
    }
}
