/*
 * Maps camel-case deny reason keys to enum constants, one key per constant, and finds a constant
 * by its key.
 */
package ru.mibetec.model.order.local

enum class DenyReasonCode(val key: String) {
    NON_CASH_ORDERS_ARE_AVAILABLE_FOR_SELF_EMPLOYED_ONLY(
        key = "nonCashOrdersAreAvailableForSelfEmployedOnly"
    ),
    NON_CASH_ORDERS_ARE_AVAILABLE_FOR_INDIVIDUAL_ENTREPRENEUR_ONLY(
        key = "nonCashOrdersAreAvailableForIndividualEntrepreneurOnly"
    ),
    COD_ORDERS_NOT_ALLOWED_FOR_COURIERS_WITH_COD_DEBT(
        key = "codOrdersNotAllowedForCouriersWithCodDebt"
    ),
    COD_ORDERS_NOT_ALLOWED_FOR_COURIERS_WITH_COD_ORDER(
        key = "codOrdersNotAllowedForCouriersWithCodOrder"
    );

    companion object {

        /**
         * Compares case-sensitively: "nonCashOrdersAreAvailableForSelfEmployedOnly" finds the
         * first constant, but any other capitalisation of it returns null. A null key never equals
         * a constant's key, so it also returns null.
         */
        fun findByKey(key: String?): DenyReasonCode? {
            for (reason in values()) {
                if (reason.key == key) {
                    return reason
                }
            }
            return null
        }
    }
}
