/*
 * Lists abandon methods and parses them from strings by constant name.
 */
package ru.mibetec.model.order.local

enum class OrderAbandonMethod {
    DISPATCHER_REQUEST, AUTO, AUTO_FEE_FREE;

    companion object {

        /**
         * Ignores case, so "auto_fee_free" gives AUTO_FEE_FREE, while null or unknown input
         * returns null.
         */
        fun findByName(name: String?): OrderAbandonMethod? {
            for (method in values()) {
                if (method.name.equals(name, ignoreCase = true)) {
                    return method
                }
            }
            return null
        }
    }
}
