/*
 * Loads finished bonus transactions page by page from CourierBonusApi and numbers each one by its
 * server position.
 */
package ru.mibetec.model.bonus.local

import app.clock.Clock
import app.referral.CourierBonusApi
import app.referral.toLocalSummary
import app.referral.toLocalTransaction
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryPagedNetworkResource

class FinishedBonusesResource(
    private val api: CourierBonusApi,
    clock: Clock
) : InMemoryPagedNetworkResource<Int, FinishedBonusesTransaction>(clock) {

    override fun getKey(element: FinishedBonusesTransaction): Int? = element.index

    override fun fetchPage(key: Int?): Single<List<FinishedBonusesTransaction>> {
        // Keys come from getKey, which is a transaction index, so key 19 gives offset 20, and a
        // null key starts at 0.
        val offset = key?.let { it + 1 } ?: 0
        return api.queryFinishedBonuses(getPageSize(), offset).map { response ->
            val totals = response.summaries.map { it.toLocalSummary() }
            // Entries that fail to convert are skipped
            response.transactions.mapIndexedNotNull { index, bonus ->
                try {
                    // The index uses the raw position, so with offset 20 the third item gets 22
                    // even if the second was skipped.
                    bonus.toLocalTransaction(offset + index, totals)
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }

    override fun getPageSize(): Int = 20

    override fun getCacheLifetime(): Period = Period.minutes(5)
}
