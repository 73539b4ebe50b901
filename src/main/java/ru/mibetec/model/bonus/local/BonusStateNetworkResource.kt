/*
 * Keeps the courier bonus state in the database and refreshes it from the network.
 * createUpdateRequest supplies the raw JSON query, onDataUpdated takes that JSON, checks that it
 * maps to the local model and stores it as text, and createData reads the stored state back
 * through the DAO. The update period is fifteen minutes.
 */
package ru.mibetec.model.bonus.local

import app.referral.toLocalBonusState
import app.referral.BonusStateResponse
import app.referral.CourierBonusApi
import app.data.bonus.BonusStateDao
import app.clock.Clock
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource

class BonusStateNetworkResource(
    private val api: CourierBonusApi,
    private val database: DatabaseAccess,
    clock: Clock
) : WelmeNexResource(clock, database, "single") {
    private val bonusStateDao = database.createDao(BonusStateDao::class.java)

    private val cachePeriod = Period.minutes(15)

    override fun createUpdateRequest(): Single<JsonElement> {
        return api.queryBonusState()
    }

    override fun getUpdatePeriod(): Period {
        return cachePeriod
    }

    override fun createData(): BonusState? {
        return bonusStateDao.bonusState
    }

    override fun onDataUpdated(data: Any?) {
        // The cast assumes the update result is the JsonElement from createUpdateRequest; any
        // other type throws ClassCastException.
        saveResponse(data as JsonElement)
    }

    protected fun saveResponse(response: JsonElement) {
        // Mapping validates the response before the raw JSON is stored
        val responseModel = Gson().fromJson(response, BonusStateResponse::class.java)
        responseModel.toLocalBonusState()
        // The original JSON string is saved rather than the mapped model, so the DAO's bonusState
        // getter converts it back on read.
        bonusStateDao.save(response.toString())
    }
}
