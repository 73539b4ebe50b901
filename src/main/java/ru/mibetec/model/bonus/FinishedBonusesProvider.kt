/*
 * Exposes finished bonus transactions from a paged in-memory resource, both as one-off reads and
 * as Rx streams. Every property reads the resource's state snapshot, and the list getters cast the
 * snapshot data to the transaction list type.
 */
package ru.mibetec.model.bonus

import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.model.bonus.local.FinishedBonusesResource
import ru.mibetec.model.bonus.local.FinishedBonusesTransaction

class FinishedBonusesProvider(private val finishedBonusesResource: FinishedBonusesResource) {

    /**
     * This flag and the three after it call blockingFirst, so the calling thread waits until the
     * state stream emits its first item.
     */
    val isLoaded: Boolean
        get() = finishedBonusesResource.observeState().blockingFirst().state.lastSuccessfulUpdate != null

    val isEndReached: Boolean
        get() = !finishedBonusesResource.observeState().blockingFirst().state.canLoadMore

    val isLoading: Boolean
        get() = finishedBonusesResource.observeState().blockingFirst().state.isUpdating

    val isLoadingNextPage: Boolean
        get() = finishedBonusesResource.observeState().blockingFirst().state.isLoadingNextPage

    val isLoadingObservable: Observable<Boolean>
        get() = finishedBonusesResource.observeState().map { it.state.isUpdating }

    // Emits only when the state version changes and data is present
    val finishedBonusesTransactionsObservable: Observable<List<FinishedBonusesTransaction>>
        get() = finishedBonusesResource.observeState()
            .distinctUntilChanged { snapshot -> snapshot.state.dataVersion }
            .filter { it.data != null }
            .map { it.data as List<FinishedBonusesTransaction> }

    /**
     * Returns a copy of the cached list, or an empty list when nothing has been loaded yet.
     */
    fun getFinishedBonuses(): List<FinishedBonusesTransaction> {
        return finishedBonusesResource.currentData?.toList() ?: emptyList()
    }

    /**
     * Asks the resource for the following page and maps the resulting snapshot to its data list.
     */
    fun loadNextReferralBonusesPage(): Single<List<FinishedBonusesTransaction>> {
        return finishedBonusesResource.loadNextPage().map { it.data as List<FinishedBonusesTransaction> }
    }

    fun update(): Single<List<FinishedBonusesTransaction>> {
        return finishedBonusesResource.fetch().map { it.data as List<FinishedBonusesTransaction> }
    }
}
