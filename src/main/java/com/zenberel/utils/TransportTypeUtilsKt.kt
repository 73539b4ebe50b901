/*
 * Maps a transport type's first vehicle tag to an icon resource; first() throws if tags is empty.
 */
package com.zenberel.utils

import androidx.annotation.DrawableRes
import app.res.DrawableIds
import ru.mibetec.model.vehicle.local.CourierTransportType
import ru.mibetec.model.vehicle.local.VehicleTag

@get:DrawableRes
val CourierTransportType.typeIconRes: Int
    get() = when (tags.first()) {
        // 0 stands for no drawable, and all five large-vehicle tags share the truck icon.
        VehicleTag.UNKNOWN -> 0
        VehicleTag.BICYCLE -> DrawableIds.icBicycle
        VehicleTag.CAR -> DrawableIds.icCar
        VehicleTag.WALK -> DrawableIds.icWalk
        VehicleTag.MOTORBIKE -> DrawableIds.icMotorbike
        VehicleTag.TRUCK, VehicleTag.PICKUP, VehicleTag.MINIVAN, VehicleTag.PORTER, VehicleTag.VAN -> DrawableIds.icTruck
    }
