/*
 * Shows a tooltip beside target. It is built from a padded TextView in tooltip colors, with
 * rounded corners and a small arrow. A click hides it, and so does auto-hide after duration.
 */
package ru.mibetec.base.utils

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.joda.time.Duration
import resources.Colors

fun Fragment.showTooltip(
    message: String,
    target: View,
    duration: Duration = Duration.standardSeconds(45),
    position: PopUpViewTooltip.Position = PopUpViewTooltip.Position.BOTTOM
): PopUpViewTooltip.Tooltip {
    val text = TextView(requireContext())
    text.text = message
    text.setTextColor(getColor(Colors.tooltipText))
    // Padding is given in dp and converted by screen density; for example, 8 dp at density 2 gives
    // 16 pixels.
    text.setPaddingStartEnd(text.dpToPxRounded(8))
    text.setPaddingTopBottom(text.dpToPxRounded(6))

    // Auto-hide is on only for a positive duration, so a zero or negative duration turns it off;
    // the default hides after 45000 ms.
    return PopUpViewTooltip.on(target)
        .color(getColor(Colors.tooltipBackground))
        .customView(text)
        .cornerRadius(dpToPxRounded(6))
        .position(position)
        .arrowWidth(dpToPxRounded(6))
        .arrowHeight(dpToPxRounded(6))
        .autoHide(duration.isLongerThan(Duration.ZERO), duration.millis)
        .clickToHide(true)
        .show()
}
