/*
 * Maps each vehicle tag to an icon drawable. Walk, bicycle and unknown return 0 instead of a
 * drawable, and the five van-like tags share one icon.
 */
package com.zenberel.delivery.ui.orders

import app.R
import ru.mibetec.model.vehicle.local.VehicleTag

fun VehicleTag.getIconRes(): Int {
    return when (this) {
        VehicleTag.WALK,
        VehicleTag.BICYCLE,
        VehicleTag.UNKNOWN -> 0
        VehicleTag.CAR -> R.drawable.it_car
        VehicleTag.MOTORBIKE -> R.drawable.ic_moto
        VehicleTag.TRUCK, VehicleTag.PICKUP,
        VehicleTag.MINIVAN, VehicleTag.PORTER,
        VehicleTag.VAN -> R.drawable.ic_van
    }
}
