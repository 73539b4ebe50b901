/*
 * Defaults describe no polygons and a maximum coefficient of one.
 */
package ru.mibetec.model.heatmap

data class PriceSurgeState(
    val polygons: List<PriceSurgePolygon> = emptyList(),
    val maxPossibleCoefficient: Float = 1f
)
