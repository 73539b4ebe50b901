/*
 * Room entity for a vehicle type in a tree linked by parentTypeId. The DTO constructor builds a
 * node together with its models. Children and models are excluded from the table and are filled in
 * afterwards by the code that loads the types. Equality ignores these two fields and special.
 */
package ru.mibetec.model.vehicle.local

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import remote.VehicleTypeDto
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.PreferenceCountryProvider

@Entity(tableName = "vehicle_types")
class VehicleType(
        @PrimaryKey val id: Int,
        val parentTypeId: Int?,
        val name: String,
        val description: String?,
        val tags: List<VehicleTag>,
        val isTransportType: Boolean,
        val sortOrder: Int) {

    /**
     * The DTO id and name are required, and a null value throws. Null tags give an empty list,
     * isTransportType is true only for an explicit true, and a missing sortOrder becomes 0.
     */
    constructor(parent: VehicleType?, type: VehicleTypeDto) : this(
            id = type.id!!,
            parentTypeId = parent?.id,
            name = type.name!!,
            description = type.description,
            tags = type.tags?.map { VehicleTag.fromString(it) } ?: emptyList(),
            isTransportType = type.isTransportType == true,
            sortOrder = type.sortOrder ?: 0
    ) {
        // Each model gets this type's id as its typeId, so the model rows reference their owning
        // type.
        models = type.models?.map { VehicleModel(type.id!!, it) } ?: emptyList()
    }

    @Ignore
    var children = emptyList<VehicleType>()

    @Ignore
    var models = emptyList<VehicleModel>()

    /**
     * Computed once at construction: true when the current country is Country.IN or the tags
     * include TRUCK. Because it reads the country provider, that provider must be available before
     * any VehicleType is built.
     */
    val special = (PreferenceCountryProvider.requireInstance().currentCountry == Country.IN) || tags.contains(VehicleTag.TRUCK)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleType) return false

        if (id != other.id) return false
        if (parentTypeId != other.parentTypeId) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (tags != other.tags) return false
        if (isTransportType != other.isTransportType) return false
        if (sortOrder != other.sortOrder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (parentTypeId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        result = 31 * result + (if (isTransportType) 1 else 0)
        result = 31 * result + sortOrder
        return result
    }

    override fun toString(): String {
        return "VehicleType(id=$id, parentTypeId=$parentTypeId, name=$name, description=$description, tags=$tags, isTransportType=$isTransportType, sortOrder=$sortOrder)"
    }

}
