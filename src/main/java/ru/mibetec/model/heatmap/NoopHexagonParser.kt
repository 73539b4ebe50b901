package ru.mibetec.model.heatmap

import com.uber.h3core.util.GeoCoord

// Parser stub: never enabled and yields no polygons
class NoopHexagonParser : HeatmapFilter {

    /**
     * Since isEnabled stays false, isHeatmapAvailable is false and fetches return empty results.
     */
    private var hexagonParsingAvailable = false

    override fun isEnabled(): Boolean
        = hexagonParsingAvailable

    override fun filterPoints(indexes: List<String>): List<List<GeoCoord>> {
        return emptyList()
    }
}
