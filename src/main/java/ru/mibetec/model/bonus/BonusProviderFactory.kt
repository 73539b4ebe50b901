/*
 * Wires the bonus feature together by building API clients from an ApiBuilder and giving each
 * provider the resources it reads from. All resources share the passed clock, and one
 * CourierBonusApi can serve both the bonus and the finished-bonus providers.
 */
package ru.mibetec.model.bonus

import app.clock.Clock
import app.model.response.ApiBuilder
import app.referral.BonusMessagesApi
import app.referral.CourierBonusApi
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.model.bonus.local.BonusStateNetworkResource
import ru.mibetec.model.bonus.local.BonusMessagesResource
import ru.mibetec.model.bonus.local.FinishedBonusesResource
import ru.mibetec.model.bonus.local.ReferralBonusesNetworkResource

class BonusProviderFactory {
    fun createBonusApi(builder: ApiBuilder): CourierBonusApi {
        return builder.build(CourierBonusApi::class, "BonusApi")
    }

    fun createBonusProvider(api: CourierBonusApi, database: CacheDatabase, clock: Clock): BonusProvider {
        // The same api instance goes to the provider and to both resources, and only the state
        // resource also gets the cache database.
        return BonusProvider(
            api,
            BonusStateNetworkResource(api, database, clock),
            ReferralBonusesNetworkResource(api, clock)
        )
    }

    fun createBonusMessagesProvider(builder: ApiBuilder, clock: Clock): BonusMessagesProvider {
        // This client is built inside the method rather than passed in, so each call asks the
        // builder for its own client.
        val api = builder.build(BonusMessagesApi::class, "BonusMessagesApi")
        return BonusMessagesProvider(
            api,
            BonusMessagesResource(api, clock)
        )
    }

    fun createFinishedBonusesProvider(api: CourierBonusApi, clock: Clock): FinishedBonusesProvider {
        return FinishedBonusesProvider(
            FinishedBonusesResource(api, clock)
        )
    }
}
