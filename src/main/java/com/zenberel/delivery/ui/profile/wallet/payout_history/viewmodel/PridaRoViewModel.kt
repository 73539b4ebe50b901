/*
 * Loads the courier's payout transactions and turns them into the list that PridaRoLayout shows.
 * The first attach, reload, retry and a tap on a page-state row all go through load. load sets a
 * loading or refreshing state and fetches the transactions in a coroutine. It then publishes
 * either an error state with a snackbar effect or a loaded page. The sorted transactions are kept
 * so that a tapped row can be mapped back by id to the transaction given to the listener.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel

import app.clock.Clock
import app.res.DrawableIds
import app.res.StringResourceIds
import com.github.terrakok.cicerone.Router
import com.talledor.base.coroutines.deferSafe
import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.profile.wallet.payout_history.view.PridaRoColorScheme
import kotlinx.coroutines.launch
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.toApiError
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.model.analytics.events.PridaRoEvents
import ru.mibetec.model.courier.PayoutTransactionsProvider
import ru.mibetec.model.courier.local.PayoutTransaction

/**
 * The payout history: the courier's payouts grouped by day, newest first. A tap on a payout is
 * passed to the [listener], which opens its details.
 */
class PridaRoViewModel(
    private val listener: PridaRoListener,
    private val source: PridaRoEvents.Source,
    private val payoutTransactionsProvider: PayoutTransactionsProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateTimeFormatter: DateFormatter,
    private val clock: Clock,
    private val router: Router,
    private val stringProvider: Strings,
) : ViewModel<PridaRoViewState, PridaRoViewModel.Effect>() {

    /**
     * One-off events for the screen; the only one carries a snackbar message and its style.
     */
    sealed interface Effect {
        data class ShowMessageEffect(val message: String, val messageType: SnackbarPlus.Style) : Effect
    }

    /**
     * Holds the transactions of the last successful load, newest first; a failed load leaves them
     * as they were.
     */
    private var transactions: List<PayoutTransaction> = emptyList()

    override fun createInitialState() = PridaRoViewState(
        title = stringProvider.getString(R.string.payout_history_title),
        listState = PridaRoViewState.ListState.InitialPageIdle,
        isRefreshingListState = false,
    )

    override fun onFirstAttach() {
        super.onFirstAttach()
        load(isRefresh = false)
    }

    fun onCloseHistoryClicked() {
        router.exit()
    }

    fun onReloadHistoryClicked() {
        load(isRefresh = true)
    }

    fun onRetryClicked() {
        load(isRefresh = false)
    }

    fun onItemClicked(item: PridaRoViewState.ListItem) {
        // A payout row is matched by id against the transactions kept from the last successful
        // load, and if none matches the tap does nothing. Date headers and the end-of-list row
        // fall to the else branch and are ignored.
        when (item) {
            is PridaRoViewState.ListItem.PayoutTransactionItem ->
                transactions.firstOrNull { it.id == item.id }?.let { listener.onTransactionClicked(it) }
            // The page-state item carries the error of the last load; a tap retries it.
            is PridaRoViewState.ListItem.PageStateItem -> load(isRefresh = false)
            else -> {}
        }
    }

    /**
     * A refresh keeps the shown list and marks it refreshing; a first load or a retry shows the
     * loader in place of the list.
     */
    private fun load(isRefresh: Boolean) {
        // A refresh leaves listState untouched, so a loaded page stays on screen. Any other load
        // replaces listState with InitialPageLoading, which drops the shown rows.
        state = if (isRefresh) {
            state.copy(isRefreshingListState = true)
        } else {
            state.copy(listState = PridaRoViewState.ListState.InitialPageLoading)
        }
        launch {
            val result = payoutTransactionsProvider.loadTransactions().deferSafe(this).await()
            val error = result.error
            if (error != null) {
                // Only a network error gets its own message; every other error code maps to the
                // generic unknown-error text.
                val message = if (error.toApiError().code == ApiErrorCode.NETWORK_ERROR) {
                    stringProvider.getString(StringResourceIds.error_network)
                } else {
                    stringProvider.getString(StringResourceIds.error_unknown)
                }
                // A failed refresh keeps the list it had and only reports the error.
                state = if (isRefresh && state.listState is PridaRoViewState.ListState.LoadedInitialPage) {
                    state.copy(isRefreshingListState = false)
                } else {
                    // A first load, a retry, or a refresh with no loaded page yet ends in
                    // InitialPageError carrying the message, which the layout shows with a retry
                    // button.
                    state.copy(
                        listState = PridaRoViewState.ListState.InitialPageError(message),
                        isRefreshingListState = false
                    )
                }
                sendEffect(Effect.ShowMessageEffect(message, SnackbarPlus.Style.ERROR))
            } else {
                // Missing data counts as an empty list. Sorting newest first makes the day groups
                // built below come out newest first as well.
                transactions = result.data.orEmpty().sortedByDescending { it.created }
                state = state.copy(
                    listState = PridaRoViewState.ListState.LoadedInitialPage(
                        items = buildItems(transactions),
                        isLoadingNextPage = false,
                        emptyDataMessage = if (transactions.isEmpty()) {
                            PridaRoViewState.EmptyDataMessage(
                                icon = DrawableIds.ic_transactions_empty,
                                title = null,
                                message = stringProvider.getString(R.string.payout_history_empty)
                            )
                        } else {
                            null
                        }
                    ),
                    isRefreshingListState = false
                )
            }
        }
    }

    /**
     * Builds one header per day followed by that day's payouts, then one end-of-list row. groupBy
     * keeps the order in which days first appear. So with input already newest first, two payouts
     * on a later day and one on an earlier day give six rows: header, payout, payout, header,
     * payout, end.
     */
    private fun buildItems(transactions: List<PayoutTransaction>): List<PridaRoViewState.ListItem> {
        // With no transactions there is no end-of-list row either, so the empty message stands
        // alone.
        if (transactions.isEmpty()) {
            return emptyList()
        }
        val items = ArrayList<PridaRoViewState.ListItem>()
        val thisYear = clock.today().year
        transactions.groupBy { it.created.toLocalDate() }.forEach { (date, dayTransactions) ->
            // The year is only shown for days of other years.
            val format = if (date.year == thisYear) DateTimeFormat.DATE_SMART else DateTimeFormat.DATE_LONG
            items += PridaRoViewState.ListItem.DateHeader(dateTimeFormatter.formatLocalDate(format, date))
            dayTransactions.forEach { transaction ->
                items += PridaRoViewState.ListItem.PayoutTransactionItem(
                    id = transaction.id,
                    title = dateTimeFormatter.formatShortDateTime(transaction.created),
                    amountText = currencyFormatUtils.formatWithCurrency(transaction.amount),
                    statusTitle = transaction.status.statusTitle(stringProvider),
                    colorScheme = transaction.status.colorScheme()
                )
            }
        }
        items += PridaRoViewState.ListItem.EndOfScrollItem(stringProvider.getString(R.string.payout_history_end))
        return items
    }

    /**
     * Seven statuses fold into four colour schemes. As a when expression without else, it must
     * name every status, so any new status has to be placed here.
     */
    private fun PayoutTransaction.Status.colorScheme(): PridaRoColorScheme = when (this) {
        PayoutTransaction.Status.CREATED, PayoutTransaction.Status.FROZEN -> PridaRoColorScheme.CREATED
        PayoutTransaction.Status.APPROVED, PayoutTransaction.Status.PENDING -> PridaRoColorScheme.IN_PROGRESS
        PayoutTransaction.Status.CANCELED, PayoutTransaction.Status.FAILED -> PridaRoColorScheme.COMPLETED_WITH_ERROR
        PayoutTransaction.Status.COMPLETED -> PridaRoColorScheme.COMPLETED_SUCCESSFULLY
    }
}
