/*
 * Turns demand and price-surge heatmap models into BasePolygon map shapes with a fill colour.
 * Demand polygons are coloured by type. Surge polygons pick from PriceSurgeConfig.DEMAND_INDEXES
 * by their coefficient.
 */
package heatmap

import android.graphics.Color
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.model.heatmap.DemandPolygon
import ru.mibetec.model.heatmap.DemandPolygonType
import ru.mibetec.model.heatmap.PriceSurgePolygon

internal fun DemandPolygon.toBasePolygon(): BasePolygon = BasePolygon(points, demandColor())

internal fun PriceSurgePolygon.toBasePolygonWithLevel(level: Float): BasePolygon =
    BasePolygon(points, demandIndex(level))

/**
 * The when covers every DemandPolygonType. parseColor reads #AARRGGBB, so only the leading alpha
 * byte differs between low and high demand.
 */
internal fun DemandPolygon.demandColor(): Int = when (type) {
    DemandPolygonType.NO_DEMAND -> Color.TRANSPARENT
    // 25%
    DemandPolygonType.LOW_DEMAND -> Color.parseColor("#40A62EFF")
    // 75%
    DemandPolygonType.HIGH_DEMAND -> Color.parseColor("#BFA62EFF")
}

internal fun PriceSurgePolygon.demandIndex(level: Float): Int {
    // Splits the range from 1 to level into three equal bands. With level 4 the interval is 1: a
    // coefficient up to 2 takes index 0, up to 3 takes index 1, and above 3 takes index 2. Values
    // below 1 also take index 0.
    val interval = ((level - 1) / 3).toDouble()
    return when {
        coefficient <= 1 + interval * 1 -> PriceSurgeConfig.DEMAND_INDEXES[0]
        coefficient <= 1 + interval * 2 -> PriceSurgeConfig.DEMAND_INDEXES[1]
        else -> PriceSurgeConfig.DEMAND_INDEXES[2]
    }
}
