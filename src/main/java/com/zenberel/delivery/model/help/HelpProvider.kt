/*
 * Serves help content for each HelpType by keeping one lazily created HelpNetworkResource per type
 * and exposing its data as lists of sections and loose instructions. Loading instructions always
 * asks the resource to update, while loading sections updates only when the resource judges it
 * needed. getSections reads whatever is already cached without making any request.
 * observeInstructions streams the resource's later data.
 */
package com.zenberel.delivery.model.help

import app.clock.Clock
import com.zenberel.delivery.model.help.api.HelpInstructionsApi
import com.zenberel.delivery.model.help.local.HelpNetworkResource
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.model.help.local.HelpVersionSource
import io.reactivex.Observable
import io.reactivex.Single
import java.util.EnumMap
import ru.mibetec.base.model.database.DatabaseAccess

class HelpProvider(
        private val api: HelpInstructionsApi,
        private val database: DatabaseAccess,
        private val clock: Clock
) : HelpProvider2 {

    /**
     * Keyed by the enum, so at most two resources ever exist here, one for DEFAULT and one for
     * CONTRACTS.
     */
    private val resourceCache: MutableMap<HelpType, HelpNetworkResource> =
        EnumMap<HelpType, HelpNetworkResource>(HelpType::class.java)

    private fun getResource(type: HelpType): HelpNetworkResource {
        return resourceCache.getOrPut(type) {
            HelpNetworkResource(api, database, type, clock)
        }
    }

    override fun loadInstructions(type: HelpType): Single<List<HelpVersionSource>> {
        return getResource(type).update().map { it.data as List<HelpVersionSource> }
    }

    override fun loadSections(type: HelpType): Single<List<HelpVersionSource>> {
        return getResource(type).updateIfNeeded().map { it.data as List<HelpVersionSource> }
    }

    override fun getSections(type: HelpType): List<HelpVersionSource> {
        // Returns an empty list both when no resource was created for the type and when its
        // current data is null; it never creates a resource.
        return resourceCache[type]?.currentData as List<HelpVersionSource>? ?: emptyList()
    }

    override fun observeInstructions(type: HelpType): Observable<List<HelpVersionSource>> {
        return getResource(type)
            .observe().filter { !(it.data as? Collection<*>).isNullOrEmpty() }
            .map { it.data as List<HelpVersionSource> }
    }
}
