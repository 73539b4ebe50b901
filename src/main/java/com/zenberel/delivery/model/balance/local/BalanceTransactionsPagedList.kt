/*
 * Loads a balance's transactions 20 at a time and publishes progress as a stream of State values.
 * loadInitialPage fetches the newest page, up to requestTime when it is set; loadOlderTransactions
 * then asks for entries up to the createdDate of the last loaded item and appends them without
 * duplicate ids. Each method keeps its running request in a SingleSubject, so calls made while it
 * loads get the same Single. A full page means more may exist, and a shorter one marks the end.
 * Older pages can load only after the initial page has succeeded.
 */
package com.zenberel.delivery.model.balance.local

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import api.BalanceTransactionApi
import api.TransactionsResponse
import org.joda.time.DateTime
import ru.mibetec.base.utils.toLowerCaseUS
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.shared.contracts.toContractSummary
import dates.ApiDateFormatter
import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.toApiError
import com.zenberel.delivery.model.balance.local.BalanceTransactionsPagedList.State.LoadedInitialPage

class BalanceTransactionsPagedList(
    private val balance: Balance?,
    private val requestTime: DateTime?,
    private val movementType: BalanceMovementType?,
    private val linkStatus: ContractOrderLinkStatus?,
    private val currencyType: BalanceCurrencyType?,
    private val api: BalanceTransactionApi
) {
    companion object {
        private const val PAGE_SIZE = 20
    }

    /**
     * Seeding with Idle means the BehaviorSubject always holds a value, so the !! in state cannot
     * fail.
     */
    private val stateSubject = BehaviorSubject.create<State>().apply { onNext(State.Idle) }
    private var initialPageSubject: SingleSubject<State.LoadedInitialPage>? = null
    private var olderPageSubject: SingleSubject<State.LoadedInitialPage>? = null

    sealed interface State {
        object Idle : State
        object Loading : State
        data class InitialPageError(val error: ApiError) : State
        data class LoadedInitialPage(
            val items: List<BalanceTransaction>,
            val olderTransactionsPageState: OlderTransactionsPageState
        ) : State {
            sealed interface OlderTransactionsPageState {
                object HasMore : OlderTransactionsPageState
                data class FailedToLoad(val error: ApiError) : OlderTransactionsPageState
                object OlderLoading : OlderTransactionsPageState
                object NoMore : OlderTransactionsPageState
            }
        }
    }

    val stateObservable: Observable<State> = stateSubject.hide()
    val state get() = stateSubject.value!!

    /**
     * A contract is matched by comparing timeSlotContractId with dto.contractId converted to Long.
     * With no match or no contracts the summary is null, and null items give an empty list.
     */
    private fun mapTransactions(response: TransactionsResponse) = response.items?.map { dto ->
        BalanceTransaction(
            balance,
            dto,
            response.contracts?.firstOrNull { it.timeSlotContractId == dto.contractId?.toLong() }
                ?.toContractSummary()
        )
    }.orEmpty()

    /**
     * For a "balance_points" balance the type filter is dropped and the currency is forced to
     * "points". Otherwise the type comes from the balance and the currency from currencyType. Enum
     * names are lowercased, so NOT_LINKED is sent as "not_linked".
     */
    private fun queryTransactions(time: DateTime?): Single<TransactionsResponse> {
        return api.queryBalanceTransactions(
            type = balance?.type?.takeIf { it != "balance_points" },
            limit = PAGE_SIZE,
            timeTo = time?.let { ApiDateFormatter.format(it) },
            movementType = movementType?.name?.toLowerCaseUS(),
            linkedToOrder = linkStatus?.name?.toLowerCaseUS(),
            currency = if (balance?.type == "balance_points") "POINTS".toLowerCaseUS() else currencyType?.name?.toLowerCaseUS()
        )
    }

    /**
     * This is also true while an older page is loading or after it failed, so a failed load can be
     * retried.
     */
    fun canLoadOlderTransactions(): Boolean {
        return state.let { state ->
            state is LoadedInitialPage && state.olderTransactionsPageState !is LoadedInitialPage.OlderTransactionsPageState.NoMore
        }
    }

    @Synchronized
    fun loadInitialPage(): Single<LoadedInitialPage> {
        // Returning the pending subject shares the request already running. doFinally clears the
        // field so that the next call starts a new request.
        initialPageSubject?.let { return it }

        initialPageSubject = SingleSubject.create()

        stateSubject.onNext(State.Loading)
        queryTransactions(requestTime)
            .map { response ->
                val transactions = mapTransactions(response)
                State.LoadedInitialPage(
                    transactions,
                    if (transactions.size == PAGE_SIZE) {
                        LoadedInitialPage.OlderTransactionsPageState.HasMore
                    } else {
                        LoadedInitialPage.OlderTransactionsPageState.NoMore
                    }
                )
            }
            .doFinally { initialPageSubject = null }
            .subscribe(
                { response ->
                    stateSubject.onNext(response)
                    // RxJava runs doFinally after this callback returns, so the subject is still
                    // set here; the same holds for the error path and for the older-page
                    // callbacks.
                    initialPageSubject!!.onSuccess(response)
                },
                { error ->
                    stateSubject.onNext(State.InitialPageError(error.toApiError()))
                    initialPageSubject!!.onError(error)
                }
            )
            .verifyDisposable()

        return initialPageSubject!!
    }

    @Synchronized
    fun loadOlderTransactions(): Single<LoadedInitialPage> {
        val oldState = state
        // Idle, Loading, InitialPageError and NoMore end in the Single.error below without any
        // state change. HasMore and FailedToLoad start a request, and OlderLoading returns the
        // pending one.
        if (oldState is LoadedInitialPage && oldState.olderTransactionsPageState !is LoadedInitialPage.OlderTransactionsPageState.NoMore) {
            olderPageSubject?.let { return it }

            olderPageSubject = SingleSubject.create()

            stateSubject.onNext(
                oldState.copy(
                    olderTransactionsPageState = LoadedInitialPage.OlderTransactionsPageState.OlderLoading
                )
            )
            // An empty page always produces NoMore, so items is non-empty here. Because timeTo is
            // the oldest item's own time, that item can come back again.
            queryTransactions(oldState.items.last().createdDate)
                .map { response ->
                    val transactions = mapTransactions(response)
                    val olderState = if (transactions.size == PAGE_SIZE) {
                        LoadedInitialPage.OlderTransactionsPageState.HasMore
                    } else {
                        LoadedInitialPage.OlderTransactionsPageState.NoMore
                    }
                    // The state is read again because it may have changed during the request. If a
                    // new initial load has replaced it, this throws, and the error path then
                    // leaves the state alone.
                    val latestOldState = state as? LoadedInitialPage ?: throw IllegalStateException()
                    // seenIds.add returns false for an id already seen, so the first copy is kept:
                    // old [5,4,3] plus new [3,2] gives [5,4,3,2].
                    val seenIds = mutableSetOf<Long>()
                    latestOldState.copy(
                        items = (latestOldState.items + transactions).filter { seenIds.add(it.id) },
                        olderTransactionsPageState = olderState
                    )
                }
                .doFinally { olderPageSubject = null }
                .subscribe(
                    { response ->
                        stateSubject.onNext(response)
                        olderPageSubject!!.onSuccess(response)
                    },
                    { error ->
                        (state as? LoadedInitialPage)?.let { latestOldState ->
                            stateSubject.onNext(
                                latestOldState.copy(
                                    olderTransactionsPageState = LoadedInitialPage.OlderTransactionsPageState.FailedToLoad(
                                        error.toApiError()
                                    )
                                )
                            )
                        }
                        olderPageSubject!!.onError(error)
                    }
                )
                .verifyDisposable()

            return olderPageSubject!!
        } else {
            return Single.error(IllegalStateException())
        }
    }
}
