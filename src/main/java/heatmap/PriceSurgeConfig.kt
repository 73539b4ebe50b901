package heatmap

import android.graphics.Color

/**
 * Fill colours of the three price surge bands, from the lowest coefficient to the highest.
 */
object PriceSurgeConfig {
    val DEMAND_INDEXES: List<Int> = listOf(
        Color.parseColor("#40FF9800"),
        Color.parseColor("#80FF9800"),
        Color.parseColor("#BFFF9800")
    )
}
