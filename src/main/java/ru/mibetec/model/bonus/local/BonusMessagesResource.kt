/*
 * Holds bonus messages in memory, loading them from BonusMessagesApi and converting each response
 * into a BonusMessagesState.
 */
package ru.mibetec.model.bonus.local

import app.clock.Clock
import app.referral.BonusMessagesApi
import app.referral.toBonusMessagesState
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource

class BonusMessagesResource(
    private val api: BonusMessagesApi,
    clock: Clock
) : InMemoryNetworkResource(clock) {

    override fun loadRemote(): Single<BonusMessagesState> {
        return api.queryBonusMessages().map {
            it.toBonusMessagesState()
        }
    }

    /**
     * Ten-second period handed to the in-memory resource base class.
     */
    override val updatePeriod: Period
        get() = Period.seconds(10)
}
