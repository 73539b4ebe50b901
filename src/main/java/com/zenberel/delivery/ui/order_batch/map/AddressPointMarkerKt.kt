/*
 * Converts map marker data into the two forms the map screen needs: marker view data with the
 * matching style and a one-based label, and a DirectionPoint built from address and coordinates.
 */
package com.zenberel.delivery.ui.order_batch.map

import com.zenberel.delivery.maps.DirectionPoint
import com.zenberel.delivery.ui.orders.maps.AddressMarkerView

fun AddressPointMarkerData.toAddressMarkerView(): AddressMarkerView.Data {
    val markerViewStyle = when (style) {
        AddressPointMarkerData.Style.APROXIMATE -> AddressMarkerView.Style.APROXIMATE
        AddressPointMarkerData.Style.PRECISE -> AddressMarkerView.Style.PRECISE
    }

    // The label is one-based, so index 0 shows as "1".
    return AddressMarkerView.Data(style = markerViewStyle, label = (index + 1).toString())
}

fun AddressPointMarkerData.toDirectionPoint(): DirectionPoint {
    return DirectionPoint(address, latitude, longitude, null, null, null)
}
