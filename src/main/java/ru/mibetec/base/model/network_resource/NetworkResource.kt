package ru.mibetec.base.model.network_resource

import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period

/**
 * A resource loaded from the network and kept in a cache; observers get a [NetworkResourceState]
 * (the load state plus the current data) on every change.
 */
interface NetworkResource {

    interface ResourceState {
        val lastSuccessfulUpdate: DateTime?
        val lastError: Throwable?
        val isUpdating: Boolean
        val dataVersion: Int
        val isLoadingNextPage: Boolean
        val lastLoadMoreError: Throwable?
        val canLoadMore: Boolean
    }

    data class NetworkResourceState(
        val state: ResourceState,
        val data: Any?
    )

    /**
     * The cached data, or null when nothing is loaded yet.
     */
    val currentData: Any?

    /**
     * Loads from the network; concurrent callers share one request.
     */
    fun update(): Single<NetworkResourceState>

    /**
     * Loads from the network only when [isUpdateNeeded], else gives the current state.
     */
    fun updateIfNeeded(): Single<NetworkResourceState>

    fun observe(): Observable<NetworkResourceState>

    fun isUpdateNeeded(updatePeriod: Period): Boolean

    fun observeErrors(): Observable<in Throwable>

    /**
     * Marks the data outdated, so the next [updateIfNeeded] loads from the network.
     */
    fun invalidate()

    // The same calls under their other names.

    fun fetch(): Single<NetworkResourceState> = update()

    /**
     * Starts an update and forgets it: the result reaches observers through [observe], a failure
     * through [observeErrors].
     */
    fun refresh() {
        update().subscribe({}, {})
    }

    fun getOrFetch(): Single<NetworkResourceState> = updateIfNeeded()

    fun getData(): Any? = currentData

    fun observeState(): Observable<NetworkResourceState> = observe()

    fun isStale(updatePeriod: Period): Boolean = isUpdateNeeded(updatePeriod)

    /**
     */
    fun observeUpdates(): Observable<NetworkResourceState> = observe()
}
