package ru.mibetec.model.heatmap

/**
 * A single outline of points sharing one surge coefficient.
 */
data class PriceSurgePolygon(val points: List<LatLng>, val coefficient: Float)
