/*
 * Vertices of one surge area together with its price coefficient.
 */
package ru.mibetec.model.heatmap

import ru.mibetec.base.model.location.GeoPoint

data class PriceSurgePolygon(val points: List<GeoPoint>, val coefficient: Float)
