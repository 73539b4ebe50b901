/*
 * Builds an AttributionProvider from the given API builder and clock, plus private "attribution"
 * preferences and the "attribution.db" database opened with the global app context. Every call
 * creates a new provider, which opens its own database instance and schedules its own startup
 * check.
 */
package ru.mibetec.model.attribution

import android.content.Context
import app.context.App
import installation.InstallationDataService
import app.model.response.ApiBuilder
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.attribution.local.AttributionDatabase
import app.clock.Clock

/** Creates an attribution repository. */
class AttributionProviderFactory {

    fun createProvider(
        builder: ApiBuilder,
        clock: Clock,
    ): AttributionRepository {
        val api = builder.create(InstallationDataService::class.java, ApiType.NEW_2_x, tag = "AttributionApi")
        val preferences = App.appContext.getSharedPreferences("attribution", Context.MODE_PRIVATE)
        val database = AttributionDatabase.create(App.appContext, "attribution.db").wrapper
        return AttributionProvider(api, clock, preferences, database)
    }
}
