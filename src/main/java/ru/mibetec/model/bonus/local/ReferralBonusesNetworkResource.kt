/*
 * Loads referral bonuses ten at a time into an in-memory paged resource with a five-minute cache
 * lifetime. Each bonus is keyed by its overall index in the list. fetchPage turns the last key
 * into a 1-based page number and records the server's totalCount. hasMorePages then compares
 * loaded counts with that total.
 */
package ru.mibetec.model.bonus.local

import app.referral.CourierBonusApi
import app.referral.toLocalReferralBonus
import app.clock.Clock
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryPagedNetworkResource

class ReferralBonusesNetworkResource(
    private val api: CourierBonusApi,
    private val clock: Clock
) : InMemoryPagedNetworkResource<Int, ReferralBonus>(clock) {
    var totalCount: Int? = null
        private set

    override fun fetchPage(page: Int?): Single<List<ReferralBonus>> {
        // The key is the index of the last loaded bonus, so the next page follows from it
        val pageToLoad = if (page == null) 1 else 1 + (page + 1) / getPageSize()

        return api.queryCourierReferralBonuses(getPageSize(), pageToLoad).map { response ->
            response.totalReferralCouriersCount?.let { totalCount = it.toInt() }
            // Falls back to the requested page when the server omits its number; for page 2 the
            // offset is 10, so indices run 10 to 19.
            val responsePage = (response.currentPageNumber ?: pageToLoad) - 1
            val offset = responsePage * getPageSize()

            response.courierReferralBonuses.orEmpty().mapIndexed { index, responseBonus ->
                responseBonus.toLocalReferralBonus(offset + index)
            }
        }
    }

    override fun getKey(element: ReferralBonus): Int? {
        return element.indexInResponse
    }

    override fun getPageSize(): Int {
        return 10
    }

    override fun hasMorePages(wasRefreshRequested: Boolean, loadedPage: List<ReferralBonus>): Boolean {
        return totalCount?.let {
            // After a refresh, earlier items do not count toward the loaded total.
            val totalLoadedBefore = if (wasRefreshRequested) 0 else currentData.orEmpty().size
            val totalLoadedAfter = totalLoadedBefore + loadedPage.size
            // Stops once totalCount items are loaded or a page comes back short; with a total of
            // 25, loads reach 10, 20 and then 25, which ends paging. With no totalCount yet, more
            // pages are assumed.
            !(totalLoadedAfter >= it || loadedPage.size < getPageSize())
        } ?: true
    }

    override fun getCacheLifetime(): Period {
        return Period.minutes(5)
    }
}
