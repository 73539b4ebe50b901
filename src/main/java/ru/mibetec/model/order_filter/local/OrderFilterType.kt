/*
 * Kinds of order filter, resolved from type names received as text.
 */
package ru.mibetec.model.order_filter.local

enum class OrderFilterType {
    FILTER_BICYCLE_ORDERS,
    FILTER_BRANDED_BACKPACK,
    FILTER_BUYOUT_AMOUNT,
    FILTER_CAR_ORDERS,
    FILTER_MOTORBIKE_ORDERS,
    FILTER_THERMOBOX,
    FILTER_WALK_ORDERS,
    FILTER_WEIGHT;

    companion object {
        /**
         * Matching ignores case, so "filter_weight" yields FILTER_WEIGHT; a null or unmatched name
         * gives null.
         */
        fun findByName(typeName: String?): OrderFilterType? = OrderFilterType.values()
            .firstOrNull { it.name.equals(typeName, ignoreCase = true) }
    }
}
