/*
 * Stacks a tinted icon, centred in the frame, with a small badge view added after it so it draws
 * on top near the top-end corner. Callers swap the icon drawable and toggle the badge, which
 * starts out visible.
 */
package app.screens.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.res.ColorIds
import app.res.DrawableIds
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.getDrawable

class IconBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val icon = AppCompatImageView(context)
    private val badge = View(context)

    private var badgeVisible: Boolean = false

    init {
        // Icon
        icon.imageTintList = ColorStateList.valueOf(getColor(context, ColorIds.icon_tint))
        addView(icon, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })
        // Badge
        badge.background = getDrawable(context, DrawableIds.badge_background)
        // The badge is a fixed 14 dp square, inset 11 dp from the end edge and 12 dp from the top
        // of the frame.
        addView(badge, LayoutParams(dpToPxRounded(14), dpToPxRounded(14)).apply {
            gravity = Gravity.END or Gravity.TOP
            marginEnd = dpToPxRounded(11)
            topMargin = dpToPxRounded(12)
        })

        badgeVisible = true
    }

    /**
     * GONE rather than INVISIBLE, so a hidden badge takes no layout space; badgeVisible only
     * mirrors the last value set.
     */
    fun setBadgeVisible(isVisible: Boolean) {
        badgeVisible = isVisible
        badge.visibility =
            if (badgeVisible) View.VISIBLE else View.GONE
    }

    fun setIconDrawable(iconDrawable: Drawable?) {
        icon.setImageDrawable(iconDrawable)
    }
}
