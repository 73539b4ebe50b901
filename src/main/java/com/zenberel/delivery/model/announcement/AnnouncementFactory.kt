/*
 * Wires the announcement repository. It builds the API client for ApiType.NEW_2_x and wraps it
 * with the cache database and clock in a network-backed list. It then hands both to
 * AnnouncementProvider, which shares the same API instance.
 */
package com.zenberel.delivery.model.announcement

import announcements.AnnouncementApi
import app.model.response.ApiBuilder
import com.zenberel.delivery.model.announcement.local.AnnouncementListNetworkResource
import ru.mibetec.base.model.database.CacheDatabase
import ru.mibetec.base.model.network.ApiType
import app.clock.Clock

class AnnouncementFactory {

    fun createProvider(
        apiBuilder: ApiBuilder,
        database: CacheDatabase,
        clock: Clock
    ): AnnouncementRepository {

        val api = apiBuilder
            .create(
                AnnouncementApi::class.java,
                ApiType.NEW_2_x,
                tag = "AnnouncementApi"
            )

        val announcementList = AnnouncementListNetworkResource(
            api,
            database,
            clock
        )

        // Constructing the provider at once starts marking active announcements on the server.
        return AnnouncementProvider(
            api = api,
            announcementList = announcementList
        )
    }
}
