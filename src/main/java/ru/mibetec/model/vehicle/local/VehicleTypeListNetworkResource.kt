/*
 * Keeps the vehicle-type tree in sync with the server through WelmeNexResource.
 * createUpdateRequest fetches DTOs, onDataUpdated replaces the stored types and models in one
 * transaction, and createData rebuilds the tree from the database. When the database holds no
 * types, createData returns a tree parsed once from a bundled JSON resource instead.
 * getUpdatePeriod gives the base class a 15-minute period.
 */
package ru.mibetec.model.vehicle.local

import com.google.gson.GsonBuilder
import io.reactivex.Single
import org.joda.time.Period
import api.VehicleApi
import remote.VehicleTypeDto
import app.resources.RawResourceReader2
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource
import ru.mibetec.model.vehicle.VehicleResources
import app.clock.Clock

class VehicleTypeListNetworkResource(
    private val api: VehicleApi,
    database: DatabaseAccess,
    private val rawResourceReader: RawResourceReader2,
    clock: Clock
) : WelmeNexResource(clock, database, "single") {

    private val database14: DatabaseAccess = database
    private val vehicleCache: VehicleDao = database.createDao(VehicleDao::class.java)
    private val refreshPeriod: Period = Period.minutes(15)

    // Bundled vehicle types, used while the database holds none
    private val cachedTypes by lazy {
        val defaultTypes = rawResourceReader
            .read(VehicleResources.layoutId)
        val type = CachedTypesToken().type
        val dtoTypes = GsonBuilder().create().fromJson<List<VehicleTypeDto>>(defaultTypes, type)
        // Flattens each bundled root with its descendants, then keeps only the roots and links
        // their children, matching what createData builds from the database.
        val allTypes = dtoTypes.flatMap { buildTypeTree(null, it) }
        val rootTypes = allTypes.filter { it.parentTypeId == null }
        rootTypes.forEach { attachChildren(it, allTypes) }
        rootTypes
    }

    override fun createUpdateRequest(): Single<List<VehicleTypeDto>> {
        return api.queryVehicleTypes()
                .map { it.vehicleTypes }
    }

    /**
     * Depth-first pre-order flatten: a root A with children B (which has child D) and C yields [A,
     * B, D, C], and each child carries its parent's id.
     */
    private fun buildTypeTree(parent: VehicleType?, typeDto: VehicleTypeDto): List<VehicleType> {
        val typeList = ArrayList<VehicleType>()
        val node = VehicleType(parent, typeDto)
        typeList.add(node)
        typeDto.children?.forEach { typeList.addAll(buildTypeTree(node, it)) }
        return typeList
    }

    override fun getUpdatePeriod(): Period = refreshPeriod

    override fun onDataUpdated(data: Any?) {
        data as List<VehicleTypeDto>
        database14.runInTransaction {
            vehicleCache.deleteAllTypes()
            vehicleCache.deleteAllModels()
            val types = data.flatMap { buildTypeTree(null, it) }
            val modelsChildren = ArrayList<VehicleModel>()
            types.forEach { modelsChildren.addAll(it.models) }
            // Types are inserted before models so every model's typeId points at a stored type
            // row.
            vehicleCache.insertTypes(types)
            vehicleCache.insertModels(modelsChildren)
        }
    }

    override fun createData(): List<VehicleType> {
        val nodeList = vehicleCache.getAllTypes()

        if (nodeList.isEmpty()) {
            return cachedTypes
        }

        // Copies the relation-loaded model rows onto each type, because the models field is not
        // stored in the type row.
        nodeList.forEach { it.type!!.models = it.children }
        val typeList = nodeList.map { it.type!! }

        val lastChecked = typeList.filter { it.parentTypeId == null }
        lastChecked.forEach { attachChildren(it, typeList) }
        return lastChecked
    }


    private fun attachChildren(parent: VehicleType, fromList: List<VehicleType>) {
        parent.children = fromList.filter { it.parentTypeId == parent.id }
        parent.children.forEach { attachChildren(it, fromList) }
    }
}
