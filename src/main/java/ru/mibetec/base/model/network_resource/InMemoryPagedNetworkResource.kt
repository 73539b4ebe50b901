package ru.mibetec.base.model.network_resource

import app.clock.Clock
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.NetworkResource.NetworkResourceState
import ru.mibetec.base.utils.verifyDisposable
import app.context.AppSchedulers.mainScheduler

/**
 * An in-memory resource loaded page by page: [update] reloads the first page and replaces the
 * list, [loadNextPage] appends the page that follows the key of the last loaded element.
 */
abstract class InMemoryPagedNetworkResource<K, T>(clock: Clock) : InMemoryNetworkResource(clock) {

    /**
     * Loads the page after the element with [key], or the first page when [key] is null.
     */
    protected abstract fun fetchPage(key: K?): Single<List<T>>

    protected abstract fun getKey(element: T): K?

    protected abstract fun getPageSize(): Int

    protected abstract fun getCacheLifetime(): Period

    /**
     * A page shorter than the page size is the last one.
     */
    protected open fun hasMorePages(wasRefreshRequested: Boolean, loadedPage: List<T>): Boolean {
        return loadedPage.size >= getPageSize()
    }

    private var pendingPage: SingleSubject<NetworkResourceState>? = null

    override val updatePeriod: Period get() = getCacheLifetime()

    @Suppress("UNCHECKED_CAST")
    override val currentData: List<T>? get() = super.currentData as List<T>?

    override fun loadRemote(): Single<out Any> = fetchPage(null)

    @Suppress("UNCHECKED_CAST")
    override fun createSuccessState(value: Any?): State {
        return super.createSuccessState(value).copy(canLoadMore = hasMorePages(true, value as List<T>))
    }

    fun isOutdated(): Boolean = isUpdateNeeded(getCacheLifetime())

    @Synchronized
    fun loadNextPage(): Single<NetworkResourceState> {
        pendingPage?.let { return it }

        val loaded = currentData.orEmpty()
        val subject = SingleSubject.create<NetworkResourceState>()
        pendingPage = subject
        updateState(state.copy(isLoadingNextPage = true, lastLoadMoreError = null))

        val request = fetchPage(loaded.lastOrNull()?.let { getKey(it) })
            .observeOn(mainScheduler)
            .subscribe(
                { page ->
                    // Read before the list grows: hasMorePages may count what is already loaded.
                    val canLoadMore = hasMorePages(false, page)
                    val newState = state.copy(
                        isLoadingNextPage = false,
                        canLoadMore = canLoadMore,
                        dataVersion = state.dataVersion + 1
                    )
                    val current = currentData.orEmpty()
                    // A refresh replaced the list meanwhile: this page follows the old list, so drop it.
                    val result = if (current !== loaded) {
                        setStateWithData(state.copy(isLoadingNextPage = false), current)
                    } else {
                        setStateWithData(newState, loaded + page)
                    }
                    pendingPage = null
                    subject.onSuccess(result)
                },
                { e ->
                    updateState(state.copy(isLoadingNextPage = false, lastLoadMoreError = e))
                    errorSubject.onNext(e)
                    pendingPage = null
                    subject.onError(e)
                }
            )
        verifyDisposable(request)
        return subject
    }
}
