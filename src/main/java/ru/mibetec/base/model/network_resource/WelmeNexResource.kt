/*
 * Wraps a subclass-supplied network request as a cached resource: the response is handed to
 * onDataUpdated inside a database transaction, data is rebuilt with createData, and the last
 * successful update time is persisted per runtime class and resourceId. Every entry point first
 * runs loadInitialState, a cached Completable that restores the stored timestamp and builds the
 * initial data before state is read or written. Concurrent update calls share one SingleSubject.
 * Results go out through the BehaviorSubject stateSubject, and failures go to both the published
 * state and the errors stream.
 */
package ru.mibetec.base.model.network_resource

import app.clock.Clock
import app.context.AppSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.Seconds
import org.json.JSONException
import welmenex.NetworkResourceStateDao
import welmenex.WelmeNexResourceDataRecord
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.utils.Optional
import ru.mibetec.base.utils.verifyDisposable

/**
 * A network resource that keeps the time of its last successful update in the Room database.
 */
abstract class WelmeNexResource(
    private val clock: Clock,
    private val database: DatabaseAccess,
    private val resourceId: String
) : NetworkResource {
    /**
     * Changed only through copy; dataVersion grows by one each time update or notifyDataChanged
     * publishes rebuilt data.
     */
    data class State(
        override val lastSuccessfulUpdate: DateTime? = null,
        override val lastError: Throwable? = null,
        override val isUpdating: Boolean = false,
        override val dataVersion: Int = 0,
        override val isLoadingNextPage: Boolean = false,
        override val lastLoadMoreError: Throwable? = null,
        override val canLoadMore: Boolean = false
    ) : NetworkResource.ResourceState

    private val cacheDao = database.createDao(NetworkResourceStateDao::class.java)

    /**
     * Because of cache(), the stored-state read and the first createData call run once, and all
     * later callers replay the same outcome.
     */
    private var initialStateLoading: Completable? = null
    private var data: Any? = null
    private var state = State()
    /**
     * Non-null only while an update is in flight, so callers arriving meanwhile receive the same
     * result instead of starting another request.
     */
    private var updateSubject: SingleSubject<NetworkResource.NetworkResourceState>? = null
    private var refreshDisposable: Disposable? = null
    private val stateSubject = BehaviorSubject.create<NetworkResource.NetworkResourceState>()
    private val errors: PublishSubject<Throwable> = PublishSubject.create<Throwable>()

    protected abstract fun getUpdatePeriod(): Period
    protected abstract fun createUpdateRequest(): Single<out Any>

    @Synchronized
    private fun loadInitialState(): Completable {
        this.initialStateLoading?.let { return it }

        this.initialStateLoading =
            Single
                .fromCallable {
                    // The key pairs the runtime subclass name with resourceId, so two subclasses
                    // using the same resourceId keep separate timestamps.
                    val cachedState = cacheDao.readById(javaClass.canonicalName, resourceId)
                    val state = State(
                        lastSuccessfulUpdate = cachedState?.lastSuccessfulUpdate
                    )

                    // Only lastSuccessfulUpdate is restored; error, flags and dataVersion start
                    // from their defaults.
                    NetworkResource.NetworkResourceState(state, createData())
                }
                .subscribeOn(AppSchedulers.ioScheduler)
                .doOnSuccess { networkState ->
                    this.state = networkState.state as State
                    this.data = networkState.data
                    publishStateWithData(this.state, this.data)
                }
                .ignoreElement()
                .cache()

        return initialStateLoading!!
    }

    private fun persistState(): Completable {
        // Waiting for the initial load keeps this write from running before the read, whose
        // doOnSuccess would otherwise overwrite the new timestamp in memory.
        return loadInitialState()
            .andThen(Completable.fromAction {
                cacheDao.insert(
                    WelmeNexResourceDataRecord(
                        javaClass.canonicalName,
                        resourceId,
                        state.lastSuccessfulUpdate
                    )
                )
            })
    }

    protected abstract fun onDataUpdated(data: Any?)

    @Throws(JSONException::class)
    protected abstract fun createData(): Any?

    private fun publishState(state: State): NetworkResource.NetworkResourceState {
        // Replaces only the state and republishes the data already held.
        this.state = state
        val networkState = NetworkResource.NetworkResourceState(state = state, data = this.data)
        stateSubject.onNext(networkState)

        return networkState
    }

    private fun publishStateWithData(state: State, data: Any?): NetworkResource.NetworkResourceState {
        this.state = state
        this.data = data
        val networkState = NetworkResource.NetworkResourceState(state, this.data)
        stateSubject.onNext(networkState)

        return networkState
    }

    /**
     * Debounces data change notifications: only the last call within 50 ms reloads the data.
     */
    @Synchronized
    fun notifyDataChanged() {
        // Disposing the pending task restarts the 50 ms window: calls at 0, 30 and 60 ms lead to a
        // single reload at about 110 ms.
        refreshDisposable?.dispose()
        refreshDisposable = AppSchedulers.ioScheduler
            .scheduleDirect({
                loadInitialState()
                    .observeOn(AppSchedulers.ioScheduler)
                    .andThen(Single.fromCallable { Optional(createData()) })
                    .map { dataOptional ->
                        publishStateWithData(state.copy(dataVersion = state.dataVersion + 1), dataOptional.value)
                    }
                    .subscribe({ }, { errors.onNext(it) })
            }, 50, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    override fun update(): Single<NetworkResource.NetworkResourceState> {
        // A second caller during a running request gets the same subject, and createUpdateRequest
        // is not called again.
        updateSubject?.let { return it }

        updateSubject = SingleSubject.create()
        val request = loadInitialState()
            .observeOn(AppSchedulers.workerScheduler)
            .andThen(Completable.fromAction { publishState(state.copy(isUpdating = true)) })
            .andThen(createUpdateRequest())
            .observeOn(AppSchedulers.ioScheduler)
            .doOnSuccess { response ->
                database.runInTransaction { onDataUpdated(response) }

                // The new timestamp is set in memory before persistState writes it, and
                // dataVersion is bumped before the data is rebuilt.
                state = state.copy(
                    lastSuccessfulUpdate = clock.now(),
                    dataVersion = state.dataVersion + 1
                )
            }
            .flatMapCompletable { persistState() }
            .andThen(Single.fromCallable { Optional(createData()) })
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe({ dataOptional ->
                val finalNetworkState = publishStateWithData(
                    state.copy(lastError = null, isUpdating = false),
                    dataOptional.value
                )

                // Clearing the subject after emitting lets the next update call start a fresh
                // request.
                updateSubject!!.onSuccess(finalNetworkState)
                updateSubject = null
            }, {
                // lastSuccessfulUpdate is left as it was, so isUpdateNeeded keeps giving the same
                // answer after a failure.
                publishState(state.copy(lastError = it, isUpdating = false))
                errors.onNext(it)

                updateSubject!!.onError(it)
                updateSubject = null
            })

        verifyDisposable(request)
        return updateSubject!!
    }

    @Synchronized
    override fun updateIfNeeded(): Single<NetworkResource.NetworkResourceState> {
        // While an update is running, its shared subject is returned and the period check is
        // skipped.
        this.updateSubject?.let { return it }

        val update = loadInitialState()
            .andThen(Single.fromCallable { isUpdateNeeded(getUpdatePeriod()) })
            .flatMap {
                if (it) {
                    this.update()
                } else {
                    // The value is present here because loadInitialState has already published the
                    // restored state.
                    Single.just(stateSubject.value!!)
                }
            }
            .cache()

        // Subscribing at once starts the check even if the caller never subscribes; cache() lets
        // the caller's own subscription reuse that result rather than trigger a second update.
        val dummySubscription = update.subscribe({ }, { })
        verifyDisposable(dummySubscription)

        return update
    }

    /**
     * Null until the initial load or an update has published a state.
     */
    override val currentData: Any? get() {
        return stateSubject.value?.data
    }

    override fun observe(): Observable<NetworkResource.NetworkResourceState> {
        // Subscribers get nothing until the initial load completes, then the latest state replayed
        // by the BehaviorSubject and every later change.
        return loadInitialState().andThen(stateSubject)
    }

    /**
     * The comparison is strict: with a one-hour period (3600 s), an update 3600 s ago is not
     * stale, one 3601 s ago is, and a null timestamp always is.
     */
    override fun isUpdateNeeded(updatePeriod: Period): Boolean {
        return with(state) {
            this.lastSuccessfulUpdate == null || Seconds.secondsBetween(
                this.lastSuccessfulUpdate,
                clock.now()
            ).seconds > updatePeriod.toStandardSeconds().seconds
        }
    }

    override fun observeErrors(): Observable<Throwable> {
        return errors
    }

    @Synchronized
    override fun invalidate() {
        // Only the in-memory timestamp is cleared; nothing is published or persisted until the
        // next successful update writes a new time.
        state = state.copy(lastSuccessfulUpdate = null)
    }

    @Synchronized
    fun updateWithResponse(response: Any?): Single<NetworkResource.NetworkResourceState> {
        // Runs the success path of update with a given response but without the isUpdating flag,
        // dataVersion bump or shared subject; nothing happens until subscribed, and errors reach
        // only the subscriber.
        return loadInitialState()
            .observeOn(AppSchedulers.ioScheduler)
            .andThen(Completable.fromAction {
                database.runInTransaction {
                    onDataUpdated(response)
                }

                state = state.copy(
                    lastSuccessfulUpdate = clock.now()
                )
            })
            .andThen(persistState())
            .andThen(Single.fromCallable { Optional(createData()) })
            .map { dataOptional ->
                publishStateWithData(state, dataOptional.value)
            }
    }
}
