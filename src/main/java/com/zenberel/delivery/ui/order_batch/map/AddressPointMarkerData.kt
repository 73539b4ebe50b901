package com.zenberel.delivery.ui.order_batch.map

/**
 * One address of an order batch on the map: its zero-based position in the batch, how precisely
 * it is shown, and where it is.
 */
data class AddressPointMarkerData(
    val index: Int,
    val style: Style,
    val address: String,
    val latitude: Double,
    val longitude: Double
) {
    enum class Style {
        PRECISE,
        APROXIMATE
    }
}
