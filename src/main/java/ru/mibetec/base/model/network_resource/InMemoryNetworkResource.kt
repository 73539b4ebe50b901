/*
 * Keeps one remotely loaded value in memory and publishes its loading state to observers.
 * Subclasses supply loadRemote and updatePeriod. update runs one load at a time, shares its
 * pending result with overlapping callers, and stores the data with a new success State on the
 * main scheduler.
 */
package ru.mibetec.base.model.network_resource

import app.clock.Clock
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.Seconds
import ru.mibetec.base.model.network_resource.NetworkResource.NetworkResourceState
import ru.mibetec.base.model.network_resource.NetworkResource.ResourceState
import ru.mibetec.base.utils.verifyDisposable
import app.context.AppSchedulers.ioScheduler
import app.context.AppSchedulers.mainScheduler

abstract class InMemoryNetworkResource(private val clock: Clock) : NetworkResource {

    protected abstract val updatePeriod: Period

    protected abstract fun loadRemote(): Single<out Any>

    /**
     * Runs on the io scheduler before the result is stored and published.
     */
    protected open fun onDataLoaded(value: Any) {
    }

    private val stateSubject: BehaviorSubject<NetworkResourceState> = BehaviorSubject.create()

    protected val errorSubject: PublishSubject<Throwable> = PublishSubject.create()

    protected var state = State()
        private set

    private var data: Any? = null

    /**
     * Non-null only while a load is in flight. Both update and updateIfNeeded return it instead of
     * starting another load.
     */
    protected var pendingUpdate: SingleSubject<NetworkResourceState>? = null

    init {
        // Emits the initial empty State so the subject always holds a value, which updateIfNeeded
        // relies on.
        updateState(state)
    }

    @Synchronized
    override fun update(): Single<NetworkResourceState> {
        if (this.pendingUpdate != null) {
            return pendingUpdate!!
        }

        this.pendingUpdate = SingleSubject.create()

        updateState(state.copy(isUpdating = true))

        val request = loadRemote()
            .observeOn(ioScheduler)
            .doOnSuccess { value -> onDataLoaded(value) }
            .observeOn(mainScheduler)
            .subscribe(
                { value ->
                    val state = setStateWithData(createSuccessState(value), value)
                    // The subject is cleared only after it has been notified. So an update call
                    // made from a success observer gets this already completed subject back.
                    val pendingUpdate = this.pendingUpdate!!
                    pendingUpdate.onSuccess(state)
                    this.pendingUpdate = null
                },
                { e ->
                    updateState(state.copy(isUpdating = false, lastError = e))
                    // The previous data and lastSuccessfulUpdate are kept and lastError is
                    // recorded. Observers of observeErrors hear of the failure before the pending
                    // subject fails.
                    errorSubject.onNext(e)
                    val pendingUpdate = this.pendingUpdate!!
                    pendingUpdate.onError(e)
                    this.pendingUpdate = null
                }
            )
        val d = request
        verifyDisposable(d)
        return pendingUpdate!!
    }

    @Synchronized
    override fun updateIfNeeded(): Single<NetworkResourceState> {
        return when {
            this.pendingUpdate != null -> {
                this.pendingUpdate!!
            }
            this.isStale(updatePeriod) -> {
                this.fetch()
            }
            else -> {
                Single.just(stateSubject.value!!)
            }
        }
    }

    override val currentData: Any? get() {
        return stateSubject.value?.data
    }

    override fun observe(): Observable<NetworkResourceState> {
        return stateSubject
    }

    override fun isUpdateNeeded(updatePeriod: Period): Boolean {
        val lastUpdate = state.lastSuccessfulUpdate ?: return true
        // The comparison is strict: with a 300-second period, 300 elapsed seconds is still fresh
        // and 301 is stale. A resource that never succeeded always counts as stale. A period with
        // months or years makes toStandardSeconds throw.
        return Seconds.secondsBetween(lastUpdate, clock.now()).seconds > updatePeriod.toStandardSeconds().seconds
    }

    override fun observeUpdates(): Observable<NetworkResourceState> {
        return super.observeUpdates()
    }

    override fun observeErrors(): Observable<in Throwable> {
        return errorSubject
    }

    @Synchronized
    override fun invalidate() {
        // Clears only the timestamp and emits nothing. The data stays visible, while the next
        // staleness check reports true.
        state = state.copy(lastSuccessfulUpdate = null)
    }

    /**
     * Built from defaults, so lastError and isUpdating are reset. dataVersion goes up by one, for
     * example from 3 to 4.
     */
    protected open fun createSuccessState(value: Any?): State {
        return State(
            lastSuccessfulUpdate = clock.now(),
            dataVersion = this.state.dataVersion + 1
        )
    }

    fun snapshot(): NetworkResourceState {
        return NetworkResourceState(state, getData())
    }

    /**
     * Keeps the data already held; setStateWithData below replaces it as well.
     */
    protected fun updateState(newState: State): NetworkResourceState {
        this.state = newState
        val result = NetworkResourceState(newState, data)
        stateSubject.onNext(result)
        return result
    }

    protected fun setStateWithData(newState: State, data: Any?): NetworkResourceState {
        this.state = newState
        this.data = data
        val result = NetworkResourceState(newState, data)
        stateSubject.onNext(result)
        return result
    }

    data class State(
        override val lastSuccessfulUpdate: DateTime? = null,
        override val lastError: Throwable? = null,
        override val isUpdating: Boolean = false,
        override val dataVersion: Int = 0,
        override val isLoadingNextPage: Boolean = false,
        override val lastLoadMoreError: Throwable? = null,
        override val canLoadMore: Boolean = false
    ) : ResourceState

    fun reset(): Completable {
        // Runs only when subscribed. It restores an empty State with no data, so dataVersion
        // returns to 0, and leaves any pending update alone.
        return Completable.fromAction {
            setStateWithData(State(), null)
        }
    }
}
