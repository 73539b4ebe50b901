/*
 * Room query result that pairs a stored vehicle type with the model rows whose typeId equals its
 * id.
 */
package ru.mibetec.model.vehicle.local

import androidx.room.Embedded
import androidx.room.Relation

@Suppress("unused")
class VehicleTypeNode {
    @Embedded
    var type: VehicleType? = null
    @Relation(parentColumn = "id", entityColumn = "typeId")
    var children: List<VehicleModel> = ArrayList()
}
