/*
 * Builds a VehicleProvider from shared dependencies. One VehicleApi instance serves both the
 * provider and the vehicle type resource. The image API is created separately under the same name.
 * The database, raw resource reader and clock go only to the resource.
 */
package ru.mibetec.model.vehicle

import app.clock.Clock
import app.model.response.ApiBuilder
import app.resources.RawResourceReader2
import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.vehicle.local.VehicleTypeListNetworkResource
import api.VehicleApi
import api.VehicleImageRegistrationApi

class VehicleProviderFactory() {
    fun create(
        apiBuilder: ApiBuilder,
        courierProvider: CourierProvider,
        database: LocalDatabase,
        rawResourceReader: RawResourceReader2,
        clock: Clock
    ): VehicleRepository {
        val vehicleApi = apiBuilder.create(VehicleApi::class, "VehicleApi")

        return VehicleProvider(
            vehicleApi,
            courierProvider,
            apiBuilder.create(VehicleImageRegistrationApi::class, "VehicleApi"),
            VehicleTypeListNetworkResource(vehicleApi, database, rawResourceReader, clock)
        )
    }
}
