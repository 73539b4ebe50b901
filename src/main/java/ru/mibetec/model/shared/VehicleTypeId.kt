package ru.mibetec.model.shared

/**
 * Id of a vehicle type (VehicleType.id) kept apart from other ids; VehicleTypeIdKt holds its
 * static helpers as Java sees them.
 */
@JvmInline
value class VehicleTypeId(val value: Long)
