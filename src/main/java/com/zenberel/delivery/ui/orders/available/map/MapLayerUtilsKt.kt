/*
 * Gives each map layer its title string resource; the `when` has no `else`, so adding a layer
 * fails to compile until it is mapped here.
 */
package com.zenberel.delivery.ui.orders.available.map

import res.ResourceIds
import ru.mibetec.model.courier.local.models.MapLayer

fun MapLayer.getLayerTitleRes(): Int = when (this) {
    MapLayer.ORDERS -> ResourceIds.mapLayerOrders
    MapLayer.PRICE_SURGE_HEATMAP -> ResourceIds.mapLayerPriceSurgeHeatmap
    MapLayer.DEMAND_HEATMAP -> ResourceIds.mapLayerDemandHeatmap
}
