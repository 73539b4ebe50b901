/*
 * Turns demand strings into polygon demand categories.
 */
package ru.mibetec.model.heatmap

enum class DemandPolygonType {
    NO_DEMAND,
    HIGH_DEMAND,
    LOW_DEMAND;

    companion object {
        fun fromValue(value: String): DemandPolygonType {
            // Matching is exact and case-sensitive, so "HIGH_DEMAND" or any unknown value becomes
            // NO_DEMAND.
            return when (value) {
                "low_demand" -> LOW_DEMAND
                "high_demand" -> HIGH_DEMAND
                else -> NO_DEMAND
            }
        }
    }
}
