/*
 * Lists what triggered an orders update, each constant carrying a lowercase snake-case label.
 */
package ru.mibetec.model.order.local

enum class OrdersUpdateContext(val label: String) {
    MANUAL_BY_COURIER("manual_by_courier"),
    MANUAL_FROM_MAP("manual_from_map"),
    AUTO_BY_UI("auto_by_ui"),
    AUTO_BY_PUSH("auto_by_push"),
    AUTO_BY_INTERVAL("auto_by_interval")
}
