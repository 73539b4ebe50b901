/*
 * Keeps the courier activity config cached in the local database and refreshes it from the network
 * through the base resource. It supplies a fifteen-minute update period, the request, the loading
 * step and the saving step. When nothing is stored, a config with default values is returned.
 */
package ru.mibetec.model.courieractivity.local

import app.clock.Clock
import app.courier.CourierActivityApi
import app.courier.CourierActivityConfigResponse
import org.joda.time.Period
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource

class CourierActivityConfigNetworkResource(
    private val api: CourierActivityApi,
    private val database: DatabaseAccess,
    clock: Clock
) : WelmeNexResource(clock, database, "single") {

    private val configDao = database.createDao(CourierActivityConfigDao::class.java)
    private val refreshPeriod = Period.minutes(15)

    override fun getUpdatePeriod(): Period = refreshPeriod

    override fun createUpdateRequest() = api.queryCourierActivityConfig()

    override fun onDataUpdated(data: Any?) {
        saveData(data as CourierActivityConfigResponse)
    }

    override fun createData(): Any? = configDao.load() ?: CourierActivityConfig()

    protected fun saveData(response: CourierActivityConfigResponse) {
        // Replaces the stored config with the received one
        database.runInTransaction {
            configDao.deleteAll()
            // The DTO constructor sets paramsVersion to 0 and fills any missing field with its
            // default.
            configDao.insert(CourierActivityConfig(response.dto))
        }
    }
}
