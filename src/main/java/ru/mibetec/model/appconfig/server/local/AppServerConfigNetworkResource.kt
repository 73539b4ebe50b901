/*
 * Fetches the server config through ConfigService and keeps the newest answer in the database,
 * with a 15-minute update period handed to the base resource. onDataUpdated replaces the stored
 * config and its child lists; createData reads the stored payload back and attaches its lists to
 * the config. Until a payload is stored, createData returns the bundled config.
 */
package ru.mibetec.model.appconfig.server.local

import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.zenberel.delivery.R
import app.clock.Clock
import app.config.AppServerConfigDto
import app.config.ConfigResponse
import app.config.ConfigService
import app.resources.RawResourceReader2
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource

/**
 * The server config (`config`), kept in the AppServerConfig table with its three lists.
 */
class AppServerConfigNetworkResource(
    private val api: ConfigService,
    private val database: DatabaseAccess,
    private val rawResourceReader: RawResourceReader2,
    clock: Clock,
) : WelmeNexResource(clock, database, "single") {
    private val serverConfigDao = database.createDao(AppServerConfigDao::class.java)

    override fun getUpdatePeriod(): Period = Period.minutes(15)

    override fun createUpdateRequest(): Single<ConfigResponse> = api.queryConfig()

    override fun onDataUpdated(data: Any?) {
        // The cast and !! throw for an answer without a config before the transaction starts, so
        // the stored rows stay untouched.
        val dto = (data as ConfigResponse).config!!
        val config = dto.toAppServerConfig()
        // The delete and all inserts share one transaction, so a failing insert does not leave the
        // old config deleted.
        database.runInTransaction {
            serverConfigDao.deleteAll()
            // The new config row's id is the parent id of every child row; a null server list
            // writes no rows.
            val id = serverConfigDao.insertOne(config)
            serverConfigDao.insertAll(dto.courierInstructions.orEmpty().map { CourierInstruction(id, it) })
            serverConfigDao.replaceAll(dto.requestBalanceRules.orEmpty().map { RequestBalanceRule(id, it) })
            serverConfigDao.insertTopUpBalanceMethods(dto.topUpBalanceMethods.orEmpty().map { TopUpBalanceMethod(id, it) })
        }
    }

    /**
     * Until the first answer is stored: the config bundled with the app (the mapper's defaults for
     * what it leaves out), so the config's blocking readers get one at once.
     */
    private val bundledConfig by lazy {
        Gson().fromJson(rawResourceReader.read(R.raw.app_server_config), AppServerConfigDto::class.java).toAppServerConfig()
    }

    @WorkerThread
    override fun createData(): AppServerConfig? {
        val holder = serverConfigDao.getPayload() ?: return bundledConfig
        // A payload without a config gives null; otherwise the stored lists are set on the loaded
        // config object before it is returned.
        return holder.config?.apply {
            orderBatchFilters = holder.batches
            courierCities = holder.instructions
            districtList = holder.balanceRules
        }
    }
}
