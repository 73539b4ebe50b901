/*
 * Lists the map layers that can be shown and maps a name to one case-insensitively.
 */
package ru.mibetec.model.courier.local.models

/**
 * Слои карты
 */
enum class MapLayer
{
    DEMAND_HEATMAP,
    ORDERS,
    PRICE_SURGE_HEATMAP;

    companion object {
        /**
         * Returns null, not a default, when nothing matches.
         */
        fun fromName(string: String): MapLayer? = values().find { it.name.equals(string, ignoreCase = true) }
    }
}
