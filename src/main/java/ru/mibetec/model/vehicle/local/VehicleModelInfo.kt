package ru.mibetec.model.vehicle.local

interface VehicleModelInfo {

    val name: String?

    /**
     * Tonnage is boxed and may be null. Volume is kept as text.
     */
    val tonnage: Int?

    val volume: String?

}
