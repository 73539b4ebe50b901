/*
 * Supplies the client config as key/value entries. Update requests go to api.queryConfig, and each
 * response replaces all stored entries in the database. createData reads those entries back into a
 * LocalAppConfig along with the country. When the table is empty, entries parsed from a bundled
 * raw JSON resource are used instead, so data exists before the first successful request.
 */
package ru.mibetec.model.appconfig.client.local

import androidx.annotation.WorkerThread
import clientconfig.AppClientConfigApi
import clientconfig.AppClientConfigResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import io.reactivex.Single
import org.joda.time.Period
import app.resources.RawResourceReader2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource
import ru.mibetec.model.appconfig.AppConfigIds
import app.clock.Clock

class AppClientConfigNetworkResource(
    private val api: AppClientConfigApi,
    private val database: DatabaseAccess,
    private val rawResourceReader: RawResourceReader2,
    clock: Clock,
    private val country: Country,
) : WelmeNexResource(clock, database, "single") {
    private val clientConfigDao = database.createDao(AppClientConfigDao::class.java)
    override fun getUpdatePeriod(): Period = Period.minutes(15)

    override fun createUpdateRequest(): Single<AppClientConfigResponse> = api.queryConfig()

    override fun onDataUpdated(data: Any?) {
        saveData(data as AppClientConfigResponse)
    }

    /**
     * Expects a JSON array of objects with string key and value fields. A missing field or a
     * non-array file throws on first use.
     */
    private val cachedEntries by lazy {
        val rawJson = rawResourceReader.read(AppConfigIds.appConfigTitleRes)
        val initRawJson = GsonBuilder().create().fromJson(rawJson, JsonArray::class.java)
        parseEntries(initRawJson!!)
    }

    @WorkerThread
    override fun createData(): LocalAppConfig {
        // An empty table falls back to the bundled entries. The lazy parse runs at most once and
        // is then reused.
        val entries = clientConfigDao.getAll().takeIf { it.isNotEmpty() } ?: cachedEntries
        return LocalAppConfig(country, entries)
    }

    @WorkerThread
    protected fun saveData(response: AppClientConfigResponse) {
        // Throws if the response has no config or if the config is not a JSON array.
        val rawJson = response.config!!.asJsonArray
        val entries = parseEntries(rawJson)

        // The delete and the insert run in one transaction, so they are applied together.
        database.runInTransaction {
            clientConfigDao.run {
                deleteAll()
                insertAll(entries)
            }
        }
    }

    private fun parseEntries(rawJson: JsonArray): List<AppClientConfigEntry> {
        return rawJson.map {
            val obj = it.asJsonObject
            val key = obj["key"].asString
            val value = obj["value"].asString
            AppClientConfigEntry(key, value)
        }
    }
}
