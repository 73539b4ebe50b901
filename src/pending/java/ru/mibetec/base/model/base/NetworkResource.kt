package ru.mibetec.base.model.base

import io.reactivex.Observable
import io.reactivex.Single

/**
 * A base interface for network models that store a cache of [DataType],
 * can load and cache data from the network, and check whether it's time
 * to load the data from network.
 */
interface NetworkResource<out DataType : Any> {
    interface LoadState {
        val isLoading: Boolean
        val status: Int
    }

    /**
     * data may be null, and retrieveCurrentData treats that as having no data.
     */
    data class Snapshot<out DataType : Any>(
        val state: LoadState,
        val data: DataType?,
    )

    enum class Source {
        /**
         * Loads from the network only.
         */
        NETWORK_ONLY,

        /**
         * Loads from the network and falls back to the cached value
         * if the load fails.
         */
        PREFER_NETWORK,

        /**
         * Loads from the network only if an update is needed and falls back
         * to the cached value if that fails.
         */
        PREFER_CACHE,

        /**
         * Returns the cached value.
         */
        CACHE_ONLY,
    }

    // Cache access and persistence

    /**
     * The currently cached data. Use [observable] for an
     * observable sequence of updates.
     */
    val currentData: DataType?

    // Network access

    /**
     * Triggers a load from the network, if necessary, and notifies this resource
     * observers of the updated data.
     *
     * The [Single] will fail with an error if the operation could not succeed.
     */
    fun updateIfNeeded(): Single<Snapshot<DataType>>

    /**
     * Triggers a load from the network and notifies this resource observers of the updated data.
     *
     * The [Single] will fail with an error if the operation could not succeed.
     */
    fun update(): Single<Snapshot<DataType>>

    /**
     * Observable sequence of snapshots of this resource.
     */
    val observable: Observable<Snapshot<DataType>>

    /**
     * Returns an observable sequence of errors of this resource.
     */
    fun observeErrors(): Observable<Throwable>

    // State management

    /**
     * Check if this resource should trigger a network load.
     */
    fun needsUpdate(): Boolean

    // Additional methods with default implementation.

    /**
     * Retrieves the current data according to [source]. The [Single] fails
     * when no data could be produced.
     */
    fun retrieveCurrentData(source: Source = Source.PREFER_NETWORK): Single<DataType> =
        when (source) {
            // A snapshot with null data makes the map throw, failing the Single, and there is no
            // cache fallback here.
            Source.NETWORK_ONLY ->
                update().map { it.data!! }
            // Any failure falls back to the cache, including the error thrown when a successful
            // update carries null data. If the cache is also empty, the original error is passed
            // on.
            Source.PREFER_NETWORK ->
                update()
                    .map { it.data!! }
                    .onErrorResumeNext { e ->
                        currentData
                            ?.let {
                                Single.just(it)
                            } ?: Single.error(e)
                    }
            // Same fallback as PREFER_NETWORK, but a network load happens only when updateIfNeeded
            // decides one is needed.
            Source.PREFER_CACHE ->
                updateIfNeeded()
                    .map { it.data!! }
                    .onErrorResumeNext { e ->
                        currentData
                            ?.let {
                                Single.just(it)
                            } ?: Single.error(e)
                    }
            Source.CACHE_ONLY ->
                Single.fromCallable {
                    // The cache is read on subscription, not when the Single is built, so a reused
                    // Single sees later cache contents. An empty cache fails the Single instead of
                    // emitting null.
                    currentData
                        ?: throw Exception("Cache is empty")
                }
        }

    /**
     * [updateIfNeeded], ignore any errors, and return [observable].
     */
    fun updateThenObserve(): Observable<Snapshot<DataType>> =
        updateIfNeeded()
            .ignoreElement()
            .onErrorComplete()
            .andThen(observable)
}
