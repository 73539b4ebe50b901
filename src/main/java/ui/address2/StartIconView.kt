/*
 * An image view showing the start-point drawable, scaled to fit and aligned to the start, with the
 * same 4dp vertical padding as the address rows and cards.
 */
package ui.address2

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.res.DrawableIds
import ru.mibetec.base.utils.dpToPxRounded

class StartIconView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    init {
        setImageResource(DrawableIds.startPoint)
        scaleType = ImageView.ScaleType.FIT_START
        setPadding(0, dpToPxRounded(4), 0, dpToPxRounded(4))
    }
}
