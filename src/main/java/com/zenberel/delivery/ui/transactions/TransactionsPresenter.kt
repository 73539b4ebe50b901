/*
 * Loads an order's balance transactions, sorts them newest first and turns them into a flat list
 * of header and transaction rows for the view. Loading starts when the first view attaches and
 * again on reload. Each load replaces the stored transactions and renders them again. Headers are
 * added while walking the sorted list, by comparing each transaction with the previous one's day
 * and contract summary.
 */
package com.zenberel.delivery.ui.transactions

import balance.BalanceApi
import com.zenberel.delivery.model.balance.local.BalanceTransaction
import app.currency.PointsFormatter
import dates.isSameDay
import items.DateHeaderItem
import items.TransactionListItem
import moxy.InjectViewState
import org.joda.time.DateTime
import app.res.ColorIds
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isAboveZero
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.shared.contracts.ContractSummary

@InjectViewState
class TransactionsPresenter(
    private val orderId: Long,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateTimeFormatter: DateFormatter,
    private val strings: Strings,
    private val pointsFormatProvider: PointsFormatter,
    balanceProvider: BalanceApi
) : BaseMoxyPresenter<TransactionsView>() {

    private val balanceResource = balanceProvider.fetchResource(orderId)
    private var transactions = emptyList<BalanceTransaction>()

    override fun onFirstViewAttach() {
        loadTransactions()
    }

    fun reload() {
        loadTransactions()
    }

    private fun createTransactionItem(transaction: BalanceTransaction): TransactionListItem {
        return TransactionListItem(
            id = transaction.id,
            time = "",
            description = transaction.description,
            doodleFillId = if (transaction.amount.isAboveZero()) {
                ColorIds.amount_positive
            } else {
                ColorIds.amount_default
            },
            formattedAmount = if (transaction.isPointsCurrency) {
                pointsFormatProvider.formatDecimal(transaction.amount)
            } else {
                // Only positive currency amounts get a "+" prefix here. Zero and negative amounts
                // are formatted as they are, and points amounts never get a prefix.
                val sign = if (transaction.amount.isAboveZero()) "+" else ""
                "$sign${currencyFormatUtils.formatWithCurrency(transaction.amount)}"
            }
        )
    }

    /**
     * A contract bound on the same day as the transaction shows only the time; on any other day it
     * shows a medium date and time.
     */
    private fun pickDateFormat(date: DateTime, relativeTo: DateTime): DateTimeFormat {
        return if (date.isSameDay(relativeTo)) DateTimeFormat.TIME else DateTimeFormat.DATE_TIME_MEDIUM
    }

    private fun loadTransactions() {
        balanceResource
            .fetch()
            .map { state ->
                (state.data as List<BalanceTransaction>).sortedWith(TransactionDateComparator())
            }
            .observeSingleOnMain()
            .doOnSubscribe {
                viewState.showLoadingProgress()
            }
            .subscribe({ transactions = it; renderTransactions() }, viewState::showLoadingError)
            .disposeOnDetach()
    }

    private fun renderTransactions() {
        val items = ArrayList<ListItem>()
        var previousDate: String? = null
        var previousContract: ContractSummary? = null

        // Headers are checked in this order. A new non-null contract gets a header with the day
        // plus the interval. Otherwise a new day gets a plain day header. Otherwise, leaving a
        // contract on the same day adds an empty header. Example: two same-day transactions, the
        // first with contract C and the second without, give the rows "day, C interval", the first
        // transaction, "", then the second transaction.
        for (transaction in transactions) {
            val transactionDate = dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_SMART, transaction.createdDate)
            val contract = transaction.contractSummary
            if (contract != null && previousContract != contract) {
                val start = dateTimeFormatter.formatDateTime(
                    pickDateFormat(contract.since, transaction.createdDate),
                    contract.since
                )
                val end = dateTimeFormatter.formatDateTime(
                    pickDateFormat(contract.until, transaction.createdDate),
                    contract.until
                )

                // Both bounds are lowercased so the interval reads as one phrase inside the
                // header, where it replaces the {interval} placeholder.
                val interval = "${start.lowercase()} - ${end.lowercase()}"
                val balanceForIntervalHeader = strings
                    .getString(StringResourceIds.contract_interval_header)
                    .replace("{interval}", interval)

                items.add(
                    DateHeaderItem(
                        "$transactionDate, $balanceForIntervalHeader"
                    )
                )
            } else if (transactionDate != previousDate) {
                // will only display header if current day != day of previous transaction
                items.add(
                    DateHeaderItem(
                        transactionDate
                    )
                )
            } else if (contract == null && previousContract != null) {
                items.add(
                    DateHeaderItem("")
                )
            }
            items.add(
                createTransactionItem(transaction)
            )

            previousDate = transactionDate
            previousContract = contract
        }

        // Each transaction adds at least its own row, so the list is empty only when no
        // transactions were loaded.
        if (items.isNotEmpty()) {
            viewState.showTransactions(items)
        } else {
            viewState.showEmptyDataMessage()
        }
    }
}
