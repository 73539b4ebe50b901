package heatmap

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * Picks a readable text colour for a coloured background.
 */
object TextColorUtils {

    /**
     * Black on light backgrounds, white on dark ones.
     */
    @JvmStatic
    fun contrastColor(backgroundColor: Int): Int =
        if (ColorUtils.calculateLuminance(backgroundColor) > 0.5) Color.BLACK else Color.WHITE
}
