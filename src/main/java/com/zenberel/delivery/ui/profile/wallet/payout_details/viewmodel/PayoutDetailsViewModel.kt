/*
 * Turns one PayoutTransaction into the payout details view state once, during construction, and
 * gives it to the base ViewModel through createInitialState. Labels come from Strings, the amount
 * from CurrencyFormatUtils, and dates and times from DateFormatter. The status picks the block:
 * the five active or finished statuses get a three-step timeline, and canceled or failed ones get
 * an error message. Close taps leave the screen through the router, and link taps go to the
 * coordinator.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel

import app.clock.Clock
import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel.statusTitle
import com.github.terrakok.cicerone.Router
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.local.PayoutTransaction

class PayoutDetailsViewModel(
    private val coordinator: PayoutDetailsListener,
    private val transaction: PayoutTransaction,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateTimeFormatter: DateFormatter,
    private val clock: Clock,
    private val router: Router,
    private val strings: Strings
) : ViewModel<PayoutDetailsViewState, PayoutDetailsViewModel.Effect>() {

    /**
     * Assigned exactly once, at the end of init.
     */
    private val initialState: PayoutDetailsViewState

    override fun createInitialState() = initialState

    init {
        val title = strings.getString(StringResourceIds.payoutDetailsTitle)
        val transactionIdLabel = strings.getString(StringResourceIds.payoutDetailsTransactionId)
        val transactionIdValue = transaction.id.toString()
        val createdLabel = strings.getString(StringResourceIds.payoutDetailsCreated)
        // The created timestamp is formatted twice: with DATE_LONG for the header row here and
        // with DATE_MEDIUM for the first timeline step below.
        val createdDate = dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_LONG, transaction.created)
        val createdTime = dateTimeFormatter.formatShortDateTime(transaction.created)
        val amountLabel = strings.getString(StringResourceIds.payoutDetailsAmount)
        val amount = currencyFormatUtils.formatWithCurrency(transaction.amount)
        // Used as an expression with no else branch, this when must cover every status, so a new
        // status will not compile until it is added to one of the two groups.
        val statusBlock: PayoutDetailsViewState.PayoutStatusBlock = when (transaction.status) {
            // Step completion follows the timestamps, not the status. The created step is always
            // done; approved and completed are done only when their timestamp is non-null, and
            // otherwise their date and time stay null. For example, a PENDING transaction with no
            // approved or completed time shows one done step and two empty ones, while blockTitle
            // still shows the PENDING title.
            PayoutTransaction.Status.CREATED, PayoutTransaction.Status.PENDING, PayoutTransaction.Status.FROZEN,
            PayoutTransaction.Status.APPROVED, PayoutTransaction.Status.COMPLETED ->
                PayoutDetailsViewState.PayoutStatusBlock.NormalBlock(
                    title = strings.getString(StringResourceIds.payoutDetailsStatus),
                    blockTitle = transaction.status.statusTitle(strings),
                    steps = listOf(
                        PayoutDetailsViewState.PayoutStatusBlock.NormalBlock.Step(isDone = true,
                            title = PayoutTransaction.Status.CREATED.statusTitle(strings),
                            date = dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_MEDIUM, transaction.created),
                            time = dateTimeFormatter.formatShortDateTime(transaction.created)),
                        PayoutDetailsViewState.PayoutStatusBlock.NormalBlock.Step(isDone = transaction.approved != null,
                            title = PayoutTransaction.Status.APPROVED.statusTitle(strings),
                            date = transaction.approved?.let {
                                dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_MEDIUM, it)
                            },
                            time = transaction.approved?.let {
                                dateTimeFormatter.formatShortDateTime(it)
                            }),
                        PayoutDetailsViewState.PayoutStatusBlock.NormalBlock.Step(isDone = transaction.completed != null,
                            title = PayoutTransaction.Status.COMPLETED.statusTitle(strings),
                            date = transaction.completed?.let {
                                dateTimeFormatter.formatDateTime(DateTimeFormat.DATE_MEDIUM, it)
                            },
                            time = transaction.completed?.let {
                                dateTimeFormatter.formatShortDateTime(it)
                            })
                    ))
            // A null failedMessage is shown as an empty string.
            PayoutTransaction.Status.CANCELED, PayoutTransaction.Status.FAILED ->
                PayoutDetailsViewState.PayoutStatusBlock.ErrorBlock(
                    title = strings.getString(StringResourceIds.payoutDetailsStatus),
                    blockTitle = transaction.status.statusTitle(strings),
                    errorMessage = transaction.failedMessage.orEmpty()
                )
        }

        // The arguments are positional, so their order must match the PayoutDetailsViewState
        // constructor.
        initialState = PayoutDetailsViewState(title, transactionIdLabel, transactionIdValue, createdLabel, createdDate, createdTime,
            amountLabel, amount, statusBlock)
    }

    fun onCloseClicked() {
        // Leaves this screen through the Cicerone router's exit command.
        router.exit()
    }

    fun onLinkClicked(link: String) {
        // The coordinator is the ancestor listener found by PayoutDetailsPresentationModule.
        coordinator.onLinkClicked(link)
    }

    interface Effect
}
