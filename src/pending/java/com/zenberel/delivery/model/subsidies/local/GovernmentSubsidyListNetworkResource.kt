/*
 * Fetches the government subsidy list from GovernmentSubsidyApi and caches it through
 * GovernmentSubsidyDao, using the hooks of WelmeNexResource. Each response item is stored as a
 * GovernmentSubsidyEntity, and the base class receives a fixed refresh mode and a 15-minute
 * refresh period.
 */
package com.zenberel.delivery.model.subsidies.local

import com.zenberel.delivery.model.network.subsidies.GovernmentSubsidyApi
import com.zenberel.delivery.model.network.subsidies.SubsidyResponseItem
import core.base.common.data.database.AppDatabase
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.base.WelmeNexResource

class GovernmentSubsidyListNetworkResource(
        private val api: GovernmentSubsidyApi,
        private val database: AppDatabase
) : WelmeNexResource<List<SubsidyResponseItem>>(database) {
    private val subsidyDao = database.getDao(GovernmentSubsidyDao::class.java)
    private val refreshMode = "single"
    private val refreshPeriod = Period.minutes(15)

    override fun fetchRemoteSubsidies(): Single<List<SubsidyResponseItem>> {
        return api.queryGovernmentSubsidies().map { it.subsidies }
    }

    override fun loadCachedSubsidies(): List<GovernmentSubsidyEntity> {
        return subsidyDao.getAll()
    }

    override fun saveSubsidies(response: List<SubsidyResponseItem>) {
        database.runInTransaction {
            // Every stored row is removed before the insert, so the cache holds only the latest
            // response, and an empty response leaves it empty.
            subsidyDao.deleteAll()
            val entities = response.map { GovernmentSubsidyEntity(it) }
            subsidyDao.insertAll(entities)
        }
    }

    override fun getRefreshMode(): String {
        return refreshMode
    }

    override fun getRefreshPeriod(): Period {
        return refreshPeriod
    }
}
