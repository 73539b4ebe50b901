/*
 * Drives the wallet transactions screen: it turns a paged list of balance transactions into
 * grouped list rows and builds the balance and filter headers. It opens filter pickers and routes
 * navigation through the coordinator and router. The four filter fields feed both the filter
 * header and the query that creates the paged list. When a filter changes, the old collector is
 * cancelled, a new paged list is created and collected, and the first page is requested.
 * Successful pages reach the screen only through that collector, while load errors are handled
 * where the load is started. Group expand state is kept by the id of a group's first transaction,
 * so it survives every re-render.
 */
package com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel

import balance.BalanceApi
import app.bank.BankProvider
import app.clock.Clock
import com.talledor.base.coroutines.deferSafe
import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.model.balance.local.BalanceCurrencyType
import com.zenberel.delivery.model.balance.local.BalanceMovementType
import com.zenberel.delivery.model.balance.local.BalanceTransactionsPagedList.State.LoadedInitialPage
import com.zenberel.delivery.model.balance.local.ContractOrderLinkStatus
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.top_up.TopUpService
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.wallet.transactions.view.WalletTransactionsView
import com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel.WalletTransactionsViewState.ListItem
import ru.mibetec.base.model.network.error.toApiError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import com.github.terrakok.cicerone.Router
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import app.currency.PointsFormatter
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.isAboveZero
import ru.mibetec.base.utils.isNegative
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.withdraw.WithdrawProvider
import settings.AppSettings

/**
 * When balance is null, the screen covers the courier's total: the header is the full variant
 * built from the courier, and the currency filter is offered. When balance is set, only that
 * balance's amount is shown and the currency filter is left out.
 */
class WalletTransactionsViewModel(
    private val coordinator: WalletTransactionsView,
    private val balance: Balance?,
    private val courierProvider: CourierProvider,
    private val balanceProvider: BalanceApi,
    private val bankProvider: BankProvider,
    private val appConfigProvider: AppConfigRepository,
    private val topUpBalanceProvider: TopUpService,
    private val withdrawProvider: WithdrawProvider,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val country: Country,
    private val dateTimeFormatter: DateFormatter,
    private val timeZoneProvider: AppSettings,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val pointsFormatProvider: PointsFormatter,
    private val router: Router,
    private val strings: Strings,
    private val clock: Clock
): ViewModel<WalletTransactionsViewState, WalletTransactionsViewModel.Action>() {

    /**
     * Picker options that remember which enum value they stand for. They are private, so
     * onFilterItemSelected can cast any picked option back to FilterItem and read the value.
     */
    private interface FilterItem: Action.ShowItemPicker.ItemPickerOption {
        data class BalanceCurrencyTypeFilterItem(
            val type: BalanceCurrencyType,
            override val title: String,
            override val isSelected: Boolean
        ) : FilterItem

        data class BalanceMovementTypeFilterItem(
            val type: BalanceMovementType,
            override val title: String,
            override val isSelected: Boolean
        ) : FilterItem

        data class ContractOrderLinkStatusFilterItem(
            val status: ContractOrderLinkStatus,
            override val title: String,
            override val isSelected: Boolean
        ) : FilterItem
    }

    /**
     * One-shot effects passed to sendEffect, as opposed to the persistent view state.
     */
    sealed interface Action {
        data class ShowItemPicker(val title: String, val items: List<ShowItemPicker.ItemPickerOption>) :
            Action {

            /**
             * What a picker row shows. The view hands the chosen instance back to
             * onFilterItemSelected.
             */
            interface ItemPickerOption {
                val title: String
                val isSelected: Boolean
            }
        }

        /**
         * initialDate is the active date filter, or the current clock time when no date filter is
         * set.
         */
        data class ShowDatePicker(val title: String, val initialDate: DateTime, val confirmButtonTitle: String) :
            Action

        data class ShowWithdrawalInfoAlert(
            val title: String,
            val message: String,
            val positiveButtonTitle: String,
        ) : Action

        data class ShowSnackbar(val message: String, val style: SnackbarPlus.Style) : Action
        data class ShowCriticalBalanceAlert(
            val title: String,
            val message: String,
            val positiveButtonTitle: String,
            val negativeButtonTitle: String
        ) : Action
    }

    /**
     * Casts the base state to this screen's state type. It assumes createInitialState has already
     * supplied a WalletTransactionsViewState.
     */
    private val viewState: WalletTransactionsViewState
        get() = state as WalletTransactionsViewState

    /**
     * The active filters; null means the filter is off. They are passed to getBalanceTransactions
     * and read by buildFiltersHeader.
     */
    private var date: DateTime? = null
    private var movementType: BalanceMovementType? = null
    private var orderLinkStatus: ContractOrderLinkStatus? = null
    private var currencyType: BalanceCurrencyType? = null

    /**
     * The filter the user last set. It is cleared to null whenever any filter is cleared, and is
     * passed to the header as its type.
     */
    private var filterType: WalletTransactionsViewState.FiltersHeader.Filter.Type? = null

    /**
     * The coroutine that collects the current paged list's states. It is replaced in
     * onFiltersChanged so that the old list can no longer render.
     */
    private var loadJob: Job? = null

    /**
     * This runs after the filter fields above are set to null, so the first list is created with
     * no filters applied. onFiltersChanged replaces it.
     */
    private var pagedList = balanceProvider.getBalanceTransactions(balance, date, movementType, orderLinkStatus, currencyType)

    /**
     * Maps a group's first transaction id to whether the group is expanded. Entries are never
     * removed, so a group keeps its state across re-renders and filter changes.
     */
    private val expandedGroups = HashMap<Long, Boolean>()

    private val defaultExpanded = true

    /**
     * Rendering is driven by the list's state stream, and only LoadedInitialPage states are drawn.
     * Loading and error states for the first page are set in loadInitialState instead.
     */
    override fun onAttach() {
        super.onAttach()
        loadJob = launch(coroutineContext) {
            pagedList.stateObservable.asFlow().collect { loadState ->
                if (loadState is LoadedInitialPage) {
                    renderLoadedPage(loadState)
                }
            }
        }
    }

    /**
     * Stops the collector while detached. onAttach starts a new one on the next attach.
     */
    override fun onDetach() {
        super.onDetach()
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * The first page is requested again on every resume, not only the first time.
     */
    override fun onResume() {
        super.onResume()
        loadInitialState()
    }

    /**
     * Builds a flat list of date headers and transactions, then merges contract-linked runs and
     * order-linked runs into groups, and finally adds a footer or page-state row.
     */
    private fun renderLoadedPage(loadedList: LoadedInitialPage) {
        if (loadedList.items.isEmpty()) {
            // With filters active, the empty state says no matches were found. Without filters it
            // shows the plain empty message, which has no title.
            val emptyState = if (hasActiveFilters) {
                WalletTransactionsViewState.EmptyState(
                    DrawableIds.ic_transactions_empty_filtered,
                    strings.getString(StringResourceIds.transactions_empty_filtered_title),
                    strings.getString(StringResourceIds.transactions_empty_filtered_message),
                )
            } else {
                WalletTransactionsViewState.EmptyState(
                    DrawableIds.ic_transactions_empty,
                    null,
                    strings.getString(StringResourceIds.transactions_empty_message),
                )
            }
            setState(
                viewState.copy(
                    content = WalletTransactionsViewState.ContentState.Items(
                        items = emptyList(),
                        showLoader = false,
                        emptyState = emptyState
                    )
                )
            )
        } else {
            val items = mutableListOf<ListItem>()
            // A date header is added whenever the day changes from the previous item. For example,
            // items on 5, 5 and 4 March give: header, item, item, header, item. This relies on
            // items arriving ordered by day; otherwise the same day gets several headers.
            var groupDate: LocalDate? = null
            loadedList.items.forEach { details ->
                val detailsDate = details.createdDate.toLocalDate()
                if (groupDate != detailsDate) {
                    items.add(
                        ListItem.DateHeader(
                            if (detailsDate.year == clock.today().year) {
                                dateTimeFormatter.formatLocalDate(DateTimeFormat.DATE_SMART, detailsDate)
                            } else {
                                dateTimeFormatter.formatLocalDate(DateTimeFormat.DATE_LONG, detailsDate)
                            }
                        )
                    )
                    groupDate = detailsDate
                }
                val orderNumberText = details.orderId?.let {
                    strings.formatWithMap(StringResourceIds.transactions_order_title, mapOf("order_id" to it.toString()))
                }
                val description = details.description
                // Only positive amounts that are neither a courier split nor a payout or write-off
                // are clickable. Those rows get a leading plus, for example "150.00" becomes
                // "+150.00". Zero and negative amounts are never prefixed.
                val isClickable = !details.isCourierSplit && !details.isPayoutOrWriteOff && details.amount.isAboveZero()
                // The first matching branch wins. A points transaction always gets a points icon,
                // even when it is also a split or a fee.
                val icon = when {
                    details.isPointsCurrency -> if (details.amount.isNegative()) DrawableIds.ic_transaction_points_outgoing else DrawableIds.ic_transaction_points_incoming
                    details.isCourierSplit -> DrawableIds.ic_transaction_split
                    details.isPayoutOrWriteOff -> DrawableIds.ic_transaction_payout
                    details.isCourierFee -> DrawableIds.ic_transaction_fee
                    details.amount.isNegative() -> DrawableIds.ic_transaction_outgoing
                    else -> DrawableIds.ic_transaction_incoming
                }
                // When the item has an order, the order title is the title and the description
                // becomes the subtitle. Without an order, the description is the title and there
                // is no subtitle.
                val title = orderNumberText ?: description
                val subtitle = if (!orderNumberText.isNullOrBlank()) description else null
                val amount = if (details.isPointsCurrency) {
                    pointsFormatProvider.formatDecimal(details.amount)
                } else {
                    currencyFormatUtils.formatWithCurrency(details.amount)
                }
                items.add(
                    ListItem.RegularTransactionItem(
                        details.id,
                        details.orderId,
                        details.contractSummary?.id,
                        icon,
                        title,
                        subtitle,
                        if (isClickable) amount.withPlusSign() else amount,
                        isClickable
                    )
                )
            }
            // Builds a timeslot group from items that share one contract. The contract period is
            // read from the source transaction of the first item. The non-null assertion holds
            // because contractId comes from contractSummary, and both callers pass only items
            // whose contractId is set.
            fun createTimeslotGroup(items: List<ListItem.RegularTransactionItem>): ListItem {
                val item = items.first()
                val contractSummary = loadedList.items.first { it.id == item.id }.contractSummary!!
                return ListItem.Group(
                    items = items,
                    icon = DrawableIds.ic_transaction_timeslot_group,
                    count = "x" + items.size,
                    title = strings.formatWithMap(
                        StringResourceIds.transactions_timeslot_title,
                        mapOf(
                            "from_time" to dateTimeFormatter.formatShortDateTime(contractSummary.since),
                            "to_time" to dateTimeFormatter.formatShortDateTime(contractSummary.until)
                        )
                    ),
                    isExpanded = expandedGroups.getOrPut(item.id) { defaultExpanded }
                )
            }
            // First pass: adjacent transactions with the same non-null contract id become one
            // timeslot group. Date headers break runs, because they are not transaction items.
            groupConsecutive(
                items,
                predicate = { item1, item2 -> item1.contractId != null && item1.contractId == item2.contractId },
                group = ::createTimeslotGroup
            )
            // Contract-linked transactions left alone after the first pass are wrapped in a group
            // of one. This way every contract-linked transaction ends up inside a timeslot group,
            // and the existing groups are no longer transaction items.
            items.replaceAll { item ->
                if (item is ListItem.RegularTransactionItem && item.contractId != null) {
                    createTimeslotGroup(listOf(item))
                }
                else {
                    item
                }
            }
            // Second pass: only items that are still plain transactions, which are those with no
            // contract, are merged by matching order id. A lone order transaction stays an
            // ungrouped row.
            groupConsecutive(
                items,
                predicate = { item1, item2 -> item1.orderId != null && item1.orderId == item2.orderId },
                group = { transactions ->
                    val firstTransaction = transactions.first()
                    ListItem.Group(
                        items = transactions,
                        icon = DrawableIds.ic_transaction_order_group,
                        count = "x" + transactions.size,
                        title = strings.formatWithMap(
                            StringResourceIds.transactions_order_title,
                            mapOf("order_id" to firstTransaction.orderId.toString())
                        ),
                        isExpanded = expandedGroups.getOrPut(firstTransaction.id) { defaultExpanded }
                    )
                }
            )
            // When no older pages remain, an end-of-list footer is added. Otherwise a page-state
            // row is added to show loading or a retry message.
            if (loadedList.olderTransactionsPageState is LoadedInitialPage.OlderTransactionsPageState.NoMore) {
                items += ListItem.Footer(strings.getString(StringResourceIds.transactions_list_end))
            } else {
                items += loadedList.olderTransactionsPageState.createPageStateItem(ListItem.PageStateItem.Type.BOTTOM_ITEM)
            }
            setState(
                viewState.copy(
                    content = WalletTransactionsViewState.ContentState.Items(
                        items = items,
                        showLoader = loadedList.olderTransactionsPageState is LoadedInitialPage.OlderTransactionsPageState.OlderLoading,
                        emptyState = null
                    )
                )
            )
        }
    }

    // Merges runs of adjacent transactions accepted by the predicate into one item built by group
    private fun groupConsecutive(
        list: MutableList<ListItem>,
        predicate: (ListItem.RegularTransactionItem, ListItem.RegularTransactionItem) -> Boolean,
        group: (List<ListItem.RegularTransactionItem>) -> ListItem
    ) {
        // index walks forward while each item matches the next, and groupStart marks where the
        // current run began. For example, with [A,B,C,H,D] where A to C match, index reaches 2;
        // those three items are replaced by one group at 0; then both counters move on past the
        // group.
        var index = 0
        var groupStart = 0
        // The loop compares pairs, so it stops before the last item, and lists of zero or one item
        // are not changed.
        while (index < list.size - 1) {
            val current = list[index] as? ListItem.RegularTransactionItem
            val next = list[index + 1] as? ListItem.RegularTransactionItem
            // The predicate is only checked between neighbours. A run is therefore a chain of
            // pairwise matches.
            if (current != null && next != null && predicate(current, next)) {
                index++
                continue
            }
            // A run of two or more items ends at index. Those items are removed from groupStart
            // and one group is put in their place, so the list shrinks by the run length minus
            // one.
            if (index != groupStart) {
                val grouped = ArrayList<ListItem.RegularTransactionItem>()
                repeat(index - groupStart + 1) {
                    grouped.add(list.removeAt(groupStart) as ListItem.RegularTransactionItem)
                }
                list.add(groupStart, group(grouped))
                // After the merge, the group sits at groupStart, so scanning continues just past
                // it.
                groupStart++
            } else {
                // No run here, so the next possible run starts after the current item.
                groupStart = index + 1
            }
            index = groupStart
        }
        // Handles a run that reaches the end of the list, which the loop leaves unmerged. For
        // example, [H,A,B] ends with index 2 and groupStart 1, so A and B become a group.
        if (index == list.size - 1 && index != groupStart) {
            val grouped = ArrayList<ListItem.RegularTransactionItem>()
            repeat(index - groupStart + 1) {
                grouped.add(list.removeAt(groupStart) as ListItem.RegularTransactionItem)
            }
            list.add(groupStart, group(grouped))
        }
    }

    /**
     * The message is set only for a failed load: the network error text for network failures, and
     * the unknown error text for any other failure. loading is true only while older transactions
     * are being fetched.
     */
    private fun LoadedInitialPage.OlderTransactionsPageState.createPageStateItem(type: ListItem.PageStateItem.Type): ListItem.PageStateItem {
        val message = if (this is LoadedInitialPage.OlderTransactionsPageState.FailedToLoad) {
            if (error.code == ApiErrorCode.NETWORK_ERROR) {
                strings.getString(StringResourceIds.error_network)
            } else {
                strings.getString(StringResourceIds.error_unknown)
            }
        } else {
            null
        }
        return ListItem.PageStateItem(
            type = type,
            message = message,
            loading = this == LoadedInitialPage.OlderTransactionsPageState.OlderLoading
        )
    }

    /**
     * Adds a leading plus to a formatted amount.
     */
    private fun String.withPlusSign() = "+$this"


    override fun createInitialState() = buildState()

    /**
     * Rebuilds every header from the current filters and the current balance data, with empty
     * content. Callers replace content as they need.
     */
    private fun buildState(): WalletTransactionsViewState {
        return WalletTransactionsViewState(
            title = balance?.name ?: strings.getString(StringResourceIds.wallet_transactions_title),
            balanceHeader = buildBalanceHeader(),
            filtersHeader = buildFiltersHeader(),
            content = WalletTransactionsViewState.ContentState.Empty
        )
    }

    /**
     * A single balance shows only its amount, formatted as points or as currency. Without one, the
     * courier's totals are shown, which needs courierProvider to already hold a courier.
     */
    private fun buildBalanceHeader(): WalletTransactionsViewState.BalanceHeader {
        if (balance != null) {
            return WalletTransactionsViewState.BalanceHeader.Simple(
                amount = if (balance.isPointsBalance) {
                    pointsFormatProvider.formatDecimal(balance.amount)
                } else {
                    currencyFormatUtils.formatWithCurrency(balance.amount)
                }
            )
        } else {
            return WalletTransactionsViewState.BalanceHeader.Full(
                title = strings.getString(StringResourceIds.balance_total_title),
                amount = currencyFormatUtils.formatWithCurrency(courier2.balanceTotal),
                isAmountNegative = courier2.balanceTotal.isNegative(),
                isWithdrawEnabled = courier2.balanceTotal.isNegative() && (topUpBalanceProvider.isTopUpAvailable() || !topUpInstructionsUrl.isNullOrBlank()),
                isPremium = appConfigProvider.getClientAppConfigStore().isPremium(),
                hasContracts = courier2.paymentData != null,
                withdrawAction = if (withdrawProvider.isAvailable()) {
                    WalletTransactionsViewState.BalanceHeader.Full.Action(
                        icon = DrawableIds.ic_balance_withdraw,
                        title = strings.getString(StringResourceIds.balance_action_withdraw),
                        isActive = false
                    )
                } else {
                    null
                },
                topUpAction = if (appConfigProvider.getClientAppConfigStore().canSeeServices() && courier2.balanceTotal.isAboveZero()) {
                    WalletTransactionsViewState.BalanceHeader.Full.Action(
                        icon = DrawableIds.ic_balance_top_up,
                        title = strings.getString(StringResourceIds.balance_action_top_up),
                        isActive = false
                    )
                } else {
                    null
                },
                bankDetailsAction = if (topUpBalanceProvider.isTopUpAvailable() || !topUpInstructionsUrl.isNullOrBlank()) {
                    WalletTransactionsViewState.BalanceHeader.Full.Action(
                        icon = DrawableIds.ic_balance_bank_details,
                        title = strings.getString(StringResourceIds.balance_action_bank_details),
                        isActive = false
                    )
                } else {
                    null
                },
                courierPointsInfo = courier2.balances.firstOrNull { it.type == "balance_points" }?.takeIf { it.isVisible }?.let {
                    WalletTransactionsViewState.BalanceHeader.Full.Info(
                        title = strings.getString(StringResourceIds.balance_points_title),
                        value = pointsFormatProvider.formatDecimal(courier2.balancePoints)
                    )
                }
            )
        }
    }

    /**
     * There are three filters always, plus the currency filter when no single balance is set. They
     * are sorted so that active filters come first; the stable sort keeps the listed order
     * otherwise. With only a date set, the order is DATE, OPERATION_TYPE, ORDER_TYPE,
     * CURRENCY_TYPE.
     */
    private fun buildFiltersHeader(): WalletTransactionsViewState.FiltersHeader {
        return WalletTransactionsViewState.FiltersHeader(
            type = filterType,
            items = listOf(
                WalletTransactionsViewState.FiltersHeader.Filter(
                    WalletTransactionsViewState.FiltersHeader.Filter.Type.OPERATION_TYPE,
                    movementType?.title ?: strings.getString(StringResourceIds.filter_operation_type),
                    movementType != null
                ),
                WalletTransactionsViewState.FiltersHeader.Filter(
                    WalletTransactionsViewState.FiltersHeader.Filter.Type.DATE,
                    date?.let {
                        // The year is dropped from the label when the date falls in the current
                        // year.
                        if (it.year == clock.now().year) {
                            dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_LONG_NO_YEAR, it)
                        } else {
                            dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_LONG, it)
                        }
                    } ?: strings.getString(StringResourceIds.filter_date),
                    date != null
                ),
                WalletTransactionsViewState.FiltersHeader.Filter(
                    WalletTransactionsViewState.FiltersHeader.Filter.Type.ORDER_TYPE,
                    orderLinkStatus?.title ?: strings.getString(StringResourceIds.filter_order_type),
                    orderLinkStatus != null
                ),
                if (balance == null) {
                    WalletTransactionsViewState.FiltersHeader.Filter(
                        WalletTransactionsViewState.FiltersHeader.Filter.Type.CURRENCY_TYPE,
                        currencyType?.title ?: strings.getString(StringResourceIds.filter_currency_type),
                        currencyType != null
                    )
                } else {
                    null
                },
            ).filterNotNull().sortedWith(FilterComparator())
        )
    }

    /**
     * Decides which empty-state text renderLoadedPage shows.
     */
    private val hasActiveFilters get() = date != null || movementType != null || orderLinkStatus != null || currencyType != null

    /**
     * Picker and header labels for each filter value.
     */
    private val BalanceCurrencyType.title: String
        get() = when (this) {
            BalanceCurrencyType.MONEY -> strings.getString(StringResourceIds.currency_type_money)
            BalanceCurrencyType.POINTS -> strings.getString(StringResourceIds.currency_type_points)
        }

    private val BalanceMovementType.title: String
        get() = when(this) {
            BalanceMovementType.INCOMING -> strings.getString(StringResourceIds.movement_type_incoming)
            BalanceMovementType.OUTGOING -> strings.getString(StringResourceIds.movement_type_outgoing)
        }

    private val ContractOrderLinkStatus.title: String
        get() = when(this) {
            ContractOrderLinkStatus.LINKED -> strings.getString(StringResourceIds.order_link_linked)
            ContractOrderLinkStatus.NOT_LINKED -> strings.getString(StringResourceIds.order_link_not_linked)
        }

    /**
     * The order matters. The old collector is cancelled first so the previous list cannot render
     * over the new state. The headers are reset with empty content. Then a new filtered list is
     * created, collected, and loaded.
     */
    private fun onFiltersChanged() {
        loadJob?.cancel()
        setState(buildState())
        pagedList = balanceProvider.getBalanceTransactions(balance, date, movementType, orderLinkStatus, currencyType)
        loadJob = launch(coroutineContext) {
            pagedList.stateObservable.asFlow().collect { loadState ->
                if (loadState is LoadedInitialPage) {
                    renderLoadedPage(loadState)
                }
            }
        }
        loadInitialState()
    }

    /**
     * Loads the first page. Success is drawn by the collector. Only failures are handled here:
     * they set an error state and show a snackbar with the same text.
     */
    private fun loadInitialState() {
        launch {
            // After an error, Loading is shown at once. Otherwise, setting Loading is left to the
            // first block passed to withDelayedProgressAsync.
            if (viewState.content is WalletTransactionsViewState.ContentState.ErrorState) {
                setState(buildState().copy(content = WalletTransactionsViewState.ContentState.Loading))
            }
            val result = withDelayedProgressAsync({
                setState(buildState().copy(content = WalletTransactionsViewState.ContentState.Loading))
            }) {
                pagedList.loadInitialPage().deferSafe(this).await()
            }.await()
            result.error?.let { error ->
                val message = if (error.toApiError().code == ApiErrorCode.NETWORK_ERROR) {
                    strings.getString(StringResourceIds.error_network)
                } else {
                    strings.getString(StringResourceIds.error_unknown)
                }
                setState(
                    buildState().copy(
                        content = WalletTransactionsViewState.ContentState.ErrorState(message)
                    )
                )
                sendEffect(Action.ShowSnackbar(message, SnackbarPlus.Style.ERROR))
            }
        }
    }

    /**
     * Shows a static information alert; no state changes.
     */
    fun onWithdrawalInfoClicked() {
        sendEffect(
            Action.ShowWithdrawalInfoAlert(
                title = strings.getString(StringResourceIds.withdrawal_info_title),
                message = strings.getString(StringResourceIds.withdrawal_info_message),
                positiveButtonTitle = strings.getString(StringResourceIds.button_ok)
            )
        )
    }

    /**
     * Navigation goes through the coordinator.
     */
    fun onWithdrawClicked() {
        coordinator.openWithdrawal()
    }

    fun onBankDetailsClicked() {
        // The non-null assertion needs the profile settings to contain a bank-details section;
        // otherwise this throws.
        val section = profileSettingsProvider.findSectionByTag(ProfilePath.Settings.Block.BANK_DETAILS.tag)!!
        coordinator.openProfileSection(section)
    }

    fun onDateSelected(date: LocalDate) {
        // The chosen day is stored as 23:59:59 in the app's time zone. For example, picking 12
        // March gives 12 March 23:59:59.
        this.date = date.toDateTime(LocalTime(23, 59, 59), timeZoneProvider.getTimeZone())
        filterType = WalletTransactionsViewState.FiltersHeader.Filter.Type.DATE
        onFiltersChanged()
    }

    fun onPointsBalanceClicked() {
        coordinator.openPointsBalance()
    }

    fun onPayoutHistoryClicked() {
        coordinator.openPayoutHistory()
    }

    fun onBalanceTotalClicked() {
        coordinator.openBalancePicker()
    }

    fun onVirtualAccountClicked() {
        coordinator.openVirtualAccount()
    }

    /**
     * Older pages are requested only when the list reports more remain. The loaded rows arrive
     * through the collector.
     */
    fun onListBottomReached() {
        if (pagedList.canLoadOlderTransactions()) {
            launch {
                pagedList.loadOlderTransactions().deferSafe(this@WalletTransactionsViewModel).await()
            }
        }
    }

    /**
     * Leaves the screen through the router.
     */
    fun onCloseClicked() {
        router.exit()
    }

    fun onTopUpClicked() {
        // Opens in-app top-up when it is available; otherwise opens the instructions page.
        if (topUpBalanceProvider.isTopUpAvailable()) {
            coordinator.openTopUp()
        } else {
            // When top-up is disabled, the top-up instructions URL must be configured here, or the
            // non-null assertion throws.
            coordinator.openDebtInstructions(topUpInstructionsUrl!!)
        }
    }

    /**
     * The alert message embeds the courier's formatted total balance.
     */
    fun onCriticalBalanceClicked() {
        sendEffect(
            Action.ShowCriticalBalanceAlert(
                title = strings.getString(StringResourceIds.critical_balance_title),
                message = strings.formatWithMap(
                    StringResourceIds.critical_balance_message,
                    mapOf("amount" to currencyFormatUtils.formatWithCurrency(courier2.balanceTotal))
                ),
                positiveButtonTitle = strings.getString(StringResourceIds.critical_balance_positive),
                negativeButtonTitle = strings.getString(StringResourceIds.critical_balance_negative)
            )
        )
    }

    /**
     * Each picker lists every value of its enum and marks the one currently active. The choice
     * comes back through onFilterItemSelected, or onDateSelected for dates.
     */
    fun onFilterClicked(type: WalletTransactionsViewState.FiltersHeader.Filter.Type) {
        when (type) {
            WalletTransactionsViewState.FiltersHeader.Filter.Type.OPERATION_TYPE -> {
                sendEffect(
                    Action.ShowItemPicker(
                        title = strings.getString(StringResourceIds.filter_operation_type),
                        items = BalanceMovementType.values().map { movementType ->
                            FilterItem.BalanceMovementTypeFilterItem(
                                movementType,
                                movementType.title,
                                movementType == this.movementType
                            )
                        }
                    )
                )
            }

            WalletTransactionsViewState.FiltersHeader.Filter.Type.DATE -> {
                sendEffect(
                    Action.ShowDatePicker(
                        title = strings.getString(StringResourceIds.filter_date),
                        initialDate = date ?: clock.now(),
                        confirmButtonTitle = strings.getString(StringResourceIds.button_ok)
                    )
                )
            }

            WalletTransactionsViewState.FiltersHeader.Filter.Type.ORDER_TYPE -> {
                sendEffect(
                    Action.ShowItemPicker(
                        title = strings.getString(StringResourceIds.filter_order_type),
                        items = ContractOrderLinkStatus.values().map { orderLinkStatus ->
                            FilterItem.ContractOrderLinkStatusFilterItem(
                                orderLinkStatus,
                                orderLinkStatus.title,
                                orderLinkStatus == this.orderLinkStatus
                            )
                        }
                    )
                )
            }

            WalletTransactionsViewState.FiltersHeader.Filter.Type.CURRENCY_TYPE -> {
                sendEffect(
                    Action.ShowItemPicker(
                        title = strings.getString(StringResourceIds.filter_currency_type),
                        items = BalanceCurrencyType.values().map { currencyType ->
                            FilterItem.BalanceCurrencyTypeFilterItem(
                                currencyType,
                                currencyType.title,
                                currencyType == this.currencyType
                            )
                        }
                    )
                )
            }
        }
    }

    /**
     * Clearing any filter also resets filterType before the reload.
     */
    fun onFilterCleared(type: WalletTransactionsViewState.FiltersHeader.Filter.Type) {
        when (type) {
            WalletTransactionsViewState.FiltersHeader.Filter.Type.OPERATION_TYPE -> movementType = null
            WalletTransactionsViewState.FiltersHeader.Filter.Type.DATE -> date = null
            WalletTransactionsViewState.FiltersHeader.Filter.Type.ORDER_TYPE -> orderLinkStatus = null
            WalletTransactionsViewState.FiltersHeader.Filter.Type.CURRENCY_TYPE -> currencyType = null
        }
        filterType = null
        onFiltersChanged()
    }

    /**
     * The cast assumes the option came from a picker built in onFilterClicked; any other option
     * type throws here.
     */
    fun onFilterItemSelected(item: Action.ShowItemPicker.ItemPickerOption) {
        when (val filterItem = item as FilterItem) {
            is FilterItem.BalanceMovementTypeFilterItem -> {
                movementType = filterItem.type
                filterType = WalletTransactionsViewState.FiltersHeader.Filter.Type.OPERATION_TYPE
            }
            is FilterItem.ContractOrderLinkStatusFilterItem -> {
                orderLinkStatus = filterItem.status
                filterType = WalletTransactionsViewState.FiltersHeader.Filter.Type.ORDER_TYPE
            }
            is FilterItem.BalanceCurrencyTypeFilterItem -> {
                currencyType = filterItem.type
                filterType = WalletTransactionsViewState.FiltersHeader.Filter.Type.CURRENCY_TYPE
            }
        }
        onFiltersChanged()
    }

    /**
     * Date headers and other rows ignore clicks. A page-state row asks for older transactions
     * directly, which also retries after a failure.
     */
    fun onListItemClicked(item: ListItem) {
        when (item) {
            is ListItem.DateHeader -> {}
            is ListItem.PageStateItem -> {
                pagedList.loadOlderTransactions()
            }
            is ListItem.RegularTransactionItem -> {
                // Only items with an order id open the payout transaction.
                item.orderId?.let { coordinator.openPayoutTransaction(it) }
            }
            is ListItem.Group -> {
                // Toggles the stored state. When nothing is stored yet, the group goes to the
                // opposite of the default, so the first click collapses it. The re-render reads
                // the list's current state, which must be LoadedInitialPage.
                val id = item.items.first().id
                val isExpanded = expandedGroups[id]?.not() ?: !defaultExpanded
                expandedGroups[id] = isExpanded
                renderLoadedPage(pagedList.state as LoadedInitialPage)
            }
            else -> {}
        }
    }

    /**
     * Throws if courierProvider holds no courier. Every header, alert and top-up path that uses it
     * depends on a loaded courier.
     */
    private val courier2: CourierWithRelations
        get() = courierProvider.courier!!

    /**
     * A blank URL is treated as missing.
     */
    private val topUpInstructionsUrl: String?
        get() = appConfigProvider.getServerAppConfigStore().balanceTopUpInstructionsUrl.takeIf { !it.isNullOrBlank() }

    /**
     * Active filters sort before inactive ones: comparing an active o1 with an inactive o2 gives
     * false.compareTo(true) = -1.
     */
    private class FilterComparator : Comparator<WalletTransactionsViewState.FiltersHeader.Filter> {
        override fun compare(o1: WalletTransactionsViewState.FiltersHeader.Filter, o2: WalletTransactionsViewState.FiltersHeader.Filter): Int {
            return o2.isSelected.compareTo(o1.isSelected)
        }
    }
}
