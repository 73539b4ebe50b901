/*
 * Serves the courier's vehicle types and vehicles. A network resource supplies a tree of vehicle
 * types, and this tree is flattened depth-first for lookups. Adding, editing and deleting vehicles
 * and downloading their images go straight to the APIs. getVehicles blocks the calling thread
 * until the resource holds data, and getTransportType relies on it to find the current courier's
 * vehicle type.
 */
package ru.mibetec.model.vehicle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.utils.bitmapToBase64
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.vehicle.local.CourierTransportType
import ru.mibetec.model.vehicle.local.VehicleType
import ru.mibetec.model.vehicle.local.VehicleTypeListNetworkResource
import api.VehicleAddRequest
import api.VehicleApi
import api.VehicleDeleteRequest
import api.VehicleEditRequest
import api.VehicleImageRegistrationApi

class VehicleProvider(
    private val api: VehicleApi,
    private val courierProvider: CourierProvider,
    private val vehicleImageRegistrationApi: VehicleImageRegistrationApi,
    private val vehicleTypeListNetworkResource: VehicleTypeListNetworkResource
) : VehicleRepository {

    override fun getVehiclesResource(): VehicleTypeListNetworkResource =
        vehicleTypeListNetworkResource

    override fun getVehicleTypes(): List<VehicleType> =
        (getVehiclesResource().currentData as List<VehicleType>?).orEmpty().map { it.expandTree() }.flatten()

    override fun getVehicles(): List<CourierTransportType> {
            // Blocks until the resource emits non-null data, then flattens every tree into one
            // list.
            val vehiclesList = (getVehiclesResource().observe()
                .filter { it.data != null }
                .firstElement()
                .blockingGet()
                .data as List<VehicleType>)
                .fold(mutableListOf<VehicleType>()) { acc, vehicle ->
                    vehicle.flattenInto(acc)
                }
            // Non-transport types stay in the tree for getVehicleTypes but are dropped here. The
            // rest are ordered by sortOrder.
            return vehiclesList.filter { it.isTransportType }
                .sortedBy { it.sortOrder }
                .map { vehicleType ->
                    CourierTransportType(vehicleType.id, vehicleType.name, vehicleType.tags)
                }
        }

    override fun getTransportType(): CourierTransportType? {
        val courier = courierProvider.getCurrentCourier()
        // With no current courier, each code is compared with null.
        return getVehicles().find { it.code == courier?.vehicleTypeId }
    }

    override fun deleteVehicle(id: String) = api.deleteVehicleById(VehicleDeleteRequest(id))

    override fun createVehicle(
        id: String?,
        typeId: String?,
        brand: String?,
        model: String?,
        plate: String,
        color: String?,
        year: String?,
        description: String?,
        bitmap: Bitmap?
    ): Completable {
        val icon = bitmap?.let { it.bitmapToBase64() }
        // A null id means a new vehicle; otherwise the same fields edit the existing one. In both
        // cases the image, if any, is sent as Base64 text.
        if (id == null) {
            return api.add(
                VehicleAddRequest(
                    typeId,
                    brand,
                    model,
                    plate,
                    color,
                    year,
                    description,
                    icon
                )
            )
        } else {
            return api.edit(
                VehicleEditRequest(
                    id,
                    typeId,
                    brand,
                    model,
                    plate,
                    color,
                    year,
                    description,
                    icon
                )
            )
        }
    }

    override fun loadVehicle(id: String): Single<Bitmap> =
        vehicleImageRegistrationApi.download(id).map {
            // The downloaded data is Base64 text, decoded with default flags into raw image bytes.
            val imageBytes = Base64.decode(it.data, 0)
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        }

    /**
     * Appends this node before its children, recursing depth-first. It returns the same list so
     * that fold can pass it on as the accumulator.
     */
    private fun VehicleType.flattenInto(list: MutableList<VehicleType>): MutableList<VehicleType> {
        list.add(this)
        this.children.forEach { child ->
            child.flattenInto(list)
        }
        return list
    }

    /**
     * Produces the same pre-order sequence as flattenInto, but builds new lists at each level
     * instead of filling one list.
     */
    private fun VehicleType.expandTree(): List<VehicleType> =
        if (this.children.isEmpty()) {
            listOf(this)
        } else {
            listOf(this) + this.children.map { it.expandTree() }.flatten()
        }
}
