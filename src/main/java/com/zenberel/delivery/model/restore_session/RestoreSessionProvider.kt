/*
 * Restores a user's session by reading a session saved by the legacy app for each country where
 * the global app is available, then loading that user's profile from the server. Countries are
 * streamed with the default country first. Session reads run on the io scheduler and profile
 * requests on the worker scheduler. The first user emitted completes the Maybe, which is empty if
 * no user is found.
 */
package com.zenberel.delivery.model.restore_session

import android.content.Context
import api.LegacyProfileApi
import io.reactivex.Maybe
import io.reactivex.Observable
import app.legacy.LegacyUser
import network.ApiBuilderFactory
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.session.LegacySession
import ru.mibetec.base.model.session.SessionContentProvider
import app.context.AppSchedulers

class RestoreSessionProvider(
    private val deviceIdProvider: DeviceIdProvider2,
    private val countryProvider: CountryStore,
    private val apiBuilderFactory: ApiBuilderFactory,
    private val context: Context
) : RestoreSessionProvider2 {

    override fun restoreSession(): Maybe<LegacyUser> {
        val suggestedCountry = countryProvider.defaultCountry
        // The suggested country is checked first, the others keep their order
        return Observable.fromIterable(Country.values()
            .filter { it.isGlobalAppAvailable }
            .sortedWith(Comparator { country1, country2 ->
                when {
                    // If defaultCountry is not in the filtered list, no pair ranks differently and
                    // the declared enum order is kept.
                    country1 == suggestedCountry -> -1
                    country2 == suggestedCountry -> 1
                    else -> 0
                }
            }))
            .observeOn(AppSchedulers.ioScheduler)
            .flatMapMaybe {
                SessionContentProvider.loadSessionFromLegacyApp(context, it)
            }
            .observeOn(AppSchedulers.workerScheduler)
            .flatMapMaybe { legacySession ->
                loadLegacyProfileFromServer(legacySession)
            }
            .firstElement()
    }

    /**
     * Builds a country-specific API client, loads the user for the stored session and device id,
     * and wraps the result with that country and session; an error here fails the whole restore
     * unless a user was already emitted.
     */
    private fun loadLegacyProfileFromServer(legacySession: LegacySession): Maybe<LegacyUser> {
        return apiBuilderFactory.create(legacySession.country)
            .build(LegacyProfileApi::class, "RestoreUserApi")
            .loadLegacyUser(legacySession.session, deviceIdProvider.getDeviceId())
            .map { user -> LegacyUser(legacySession.country, user, legacySession.session) }.toMaybe()
    }
}
