package chart

/**
 * One bar of a LineChartView: its share of the total ([value]) and its colour (ARGB int).
 */
data class LineChartEntry(
    val value: Double,
    val color: Int,
)
