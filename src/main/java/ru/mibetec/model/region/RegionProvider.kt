/*
 * Holds the region list from a network resource in memory and answers region lookups, the default
 * region and its time zone from it. It also reports the courier's current region to analytics.
 * Construction blocks until the resource emits data, then keeps subscriptions that refresh the
 * list and report again on new region data or courier changes. saveRegion changes the region on
 * the server, refreshes app config and courier data, then reports. The constructed object is the
 * one requireInstance returns.
 */
package ru.mibetec.model.region

import app.clock.Clock
import app.context.AppSchedulers
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.DateTimeZone
import app.resources.RawResourceReader2
import region.RegionApi
import region.RegionIdRequest
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.properties.UserProperties
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.region.local.Region
import ru.mibetec.model.region.local.RegionListNetworkResource
import settings.AppSettings

class RegionProvider(
    private val appConfigProvider: AppConfigRepository,
    private val courierProvider: CourierProvider,
    private val api: RegionApi,
    database: DatabaseAccess,
    resources: RawResourceReader2,
    clock: Clock,
) : RegionProvider2, AppSettings {

    /**
     * Stops the list and courier subscriptions; the companion instance stays registered.
     */
    override fun dispose() {
        disposables.dispose()
    }

    override fun getTimeZone(): DateTimeZone {
        // Shares getDefaultRegion's fallback to the first region and its failure on an empty list.
        return getDefaultRegion().dateTimeZone
    }

    override fun saveRegion(newRegion: Region): Completable {
        // defer builds the refresh only after the region change completes. Refresh errors are
        // swallowed, so only a failed change call fails the result.
        return api.changeCurrentRegion(RegionIdRequest(newRegion.id))
            .andThen(Completable.defer { buildRefreshSource() })
            .doOnComplete { trackCurrentRegion() }
    }

    override fun getRegionById(id: Int): Region? {
        return allRegions.find { it.id == id }
    }

    override fun observeRegions(): Observable<List<Region>> {
        // States without data map to an empty list here instead of being skipped.
        return regionListResource
            .observe()
            .map { data -> (data.data as List<Region>?) ?: emptyList<Region>() }
    }

    override fun getAllRegions(): List<Region> {
        // Reads the resource directly, not allRegions, and returns an empty list when it holds no
        // data.
        return (regionListResource.currentData as List<Region>?) ?: emptyList()
    }

    override fun fetchRegions(): Single<List<Region>> {
        // Forces an update. The cast assumes the new state carries data; a null list fails the
        // Single.
        return regionListResource
            .update()
            .map { data -> data.data as List<Region> }
    }

    override fun fetchCurrentRegion(): Single<List<Region>> {
        // Updates only if the resource decides it is needed, and uses the same non-null cast as
        // fetchRegions.
        return regionListResource
            .updateIfNeeded()
            .map { data -> data.data as List<Region> }
    }

    override fun getDefaultRegion(): Region {
        // For example, with no courier the id is -1, which matches no region, so the first region
        // is returned. An empty list makes first() throw NoSuchElementException.
        return allRegions.find { it.id == currentRegionId } ?: allRegions.first()
    }

    /**
     * -1 when the courier, its entity or its region id is null.
     */
    private val currentRegionId: Int
        get() = courierProvider.courier?.entity?.regionId ?: -1

    // ----------------------------------------------------------------------------
    // FIELDS
    // ----------------------------------------------------------------------------
    private val disposables = CompositeDisposable()
    /**
     * Assigned once in init; it is the single source for the list, observation and updates.
     */
    private val regionListResource: NetworkResource
    /**
     * Replaced by the init subscription each time the resource emits data.
     */
    private var allRegions: List<Region>

    /**
     * Runs after the field initializers above, so disposables already exists when subscriptions
     * are added.
     */
    init {
        regionListResource = RegionListNetworkResource(api, database, resources, clock)

        // Экземпляр доступен через requireInstance()
        instance = this
        // Blocks the constructing thread until the resource emits a state with data. allRegions
        // must be set before trackCurrentRegion or any lookup reads it.
        allRegions = regionListResource.observe()
            .filter { data -> data.data != null }
            .map { data -> data.data as List<Region> }
            .blockingFirst()

        // Reports the region once, as soon as the initial list exists.
        trackCurrentRegion()

        // States without data are skipped, so the last known list stays in place.
        disposables.add(
            regionListResource.observe()
                .filter { data -> data.data != null }
                .subscribe { data ->
                    allRegions = data.data as List<Region>
                    trackCurrentRegion()
                },
        )
        // Reports again on each courier emission, because currentRegionId reads the courier.
        disposables.add(
            courierProvider.observeCourier().subscribe { trackCurrentRegion() },
        )
    }

    /**
     * Обновляет конфигурацию приложения и данные курьера.
     */
    private fun buildRefreshSource(): CompletableSource {
        // Both refreshes run concurrently, and each swallows its own error, so the merge always
        // completes.
        return Completable.mergeArray(
            appConfigProvider.getAppConfigResource().update().ignoreElement().onErrorComplete(),
            courierProvider.updateCourier().onErrorComplete(),
        )
    }

    /**
     * Отправляет параметры текущего региона курьера в аналитику.
     */
    private fun trackCurrentRegion() {
        // Skips reporting while the list is empty.
        if (allRegions.isEmpty()) return
        // If the courier's region id matches no region, nothing is reported.
        val region = allRegions.find { it.id == currentRegionId }
        region?.let {
            // Analytics calls are posted to the main scheduler, so they run later even when
            // triggered from a background subscription.
            AppSchedulers.mainScheduler.scheduleDirect { trackRegion(it) }
        }
    }

    // ----------------------------------------------------------------------------
    // COMPANION
    // ----------------------------------------------------------------------------
    companion object {
        // ----------------------------------------------------------------------------
        // INSTANCE
        // ----------------------------------------------------------------------------
        private var instance: RegionProvider2? = null

        @JvmStatic
        fun requireInstance(): RegionProvider2 {
            // Throws until a provider has been constructed; dispose does not clear the instance.
            return instance
                ?: throw IllegalStateException("Inject ${Companion::class.java.simpleName} at Application.onCreate()")
        }

        /**
         * Sets both the region id and the region name user properties.
         */
        private fun trackRegion(region: Region) {
            Analytics.setUserProperty(UserProperties.RegionIdUserProperty(region.id))
            Analytics.setUserProperty(UserProperties.RegionNameUserProperty(region.name))
        }
    }
}
