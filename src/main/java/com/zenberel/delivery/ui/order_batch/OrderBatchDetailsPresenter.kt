/*
 * Drives the order batch details screen. On attach it combines the batch stream, fed by a one-off
 * load, with the version history. Each emission redraws the screen through showBatch, which also
 * stores the batch for later clicks. Clicks come back through the public methods: taking goes to
 * the repository and then reloads the order lists, abandoning asks the view for a dialog and then
 * opens the abandon flow, and the bottom buttons close the screen, copy the number or refetch the
 * batch.
 */
package com.zenberel.delivery.ui.order_batch

import app.clipboard.MessageLogger
import app.clock.Clock
import app.context.AppSchedulers
import app.format.TemplateFormatter
import app.res.StringResourceIds
import com.zenberel.delivery.ui.order_batch.items.address.AddressViewItem
import com.zenberel.delivery.ui.orders.OrderActionsDelegate
import com.zenberel.delivery.ui.order_batch.items.address_point.AddressPointViewItem
import com.zenberel.delivery.ui.order_batch.items.details_item.DetailsItemViewItem
import com.zenberel.delivery.ui.order_batch.items.payment.PaymentViewItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.version_history.VersionHistoryService
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItemType
import settings.AppSettings
import versionhistory.OrderVersionHistory

/**
 * One order batch: its details, payment and address points with their orders, and the one action
 * its status allows (take an available batch, abandon an active one). The screen stays lit while
 * the batch is active.
 */
class OrderBatchDetailsPresenter(
    private val orderBatchId: Long,
    private val orderBatchListRefreshId: RefreshId?,
    private val orderBatchProvider: OrderBatchRepository,
    private val orderListItemsProvider: OrderListItemsContract,
    private val orderVersionHistoryProvider: VersionHistoryService,
    private val appConfigProvider: AppConfigRepository,
    private val clipboardProvider: MessageLogger,
    private val timeZoneProvider: AppSettings,
    private val dateTimeFormatter: DateFormatter,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val apiTemplateFormatter: TemplateFormatter,
    private val clock: Clock
) : BasePresenter<OrderBatchDetailsView>() {

    /**
     * Holds the last batch shown. It stays null until the first emission, and the click handlers
     * read it to find orders and the fee.
     */
    private var batch: OrderBatch? = null

    override fun onViewAttached(view: OrderBatchDetailsView) {
        super.onViewAttached(view)
        // The spinner shows only before the first batch arrives, so a later attach does not show
        // it again.
        if (batch == null) view.showLoading()
        // A batch opened from a list brings the list's refresh id, so the list entry is brought
        // up to date along with the screen.
        orderBatchListRefreshId?.let { refreshId ->
            orderListItemsProvider.updateItem(orderBatchId, OrderListItemType.BATCH, refreshId)
                .onErrorComplete()
                .subscribe()
                .addDisposable()
        }
        // combineLatest emits only after both the batch and the history have emitted once, then
        // again whenever either changes. Any error ends the stream with a closing error dialog.
        Observable.combineLatest(
            // A load that fails ends the stream with its error.
            orderBatchProvider.observeBatch(orderBatchId).mergeWith(orderBatchProvider.loadBatch(orderBatchId).ignoreElement()),
            orderVersionHistoryProvider.observeHistory(),
            BiFunction { batch: OrderBatch, history: OrderVersionHistory -> batch to history }
        )
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe(
                { (batch, history) -> showBatch(batch, history) },
                { error -> this.view?.displayCriticalClosingError(errorMessage(error)) }
            )
            .addDisposable()
    }

    override fun onViewDetached() {
        // The screen is not kept lit once the view goes, whatever the batch status.
        view?.releaseScreenWakeLock()
        super.onViewDetached()
    }

    private fun showBatch(batch: OrderBatch, history: OrderVersionHistory) = with(view!!) {
        this@OrderBatchDetailsPresenter.batch = batch
        hideLoading()
        showDetails()
        // For batch 42, the title reads the header string followed by " #42".
        showTitle(strings.getString(StringResourceIds.batchHeader) + " #" + batch.id)
        showOrders(buildItems(batch, history))
        // The first matching branch wins. An available batch can be taken, an active one can be
        // abandoned only when isAbandonAvailable, and any other case shows no button.
        when {
            batch.status == OrderBatch.Status.AVAILABLE -> showActionButton(
                OrderBatchDetailsActionButton(
                    strings.getString(StringResourceIds.take_order),
                    null,
                    OrderBatchDetailsActionButton.Style.PRIMARY,
                    OrderBatchDetailsActionButton.Action.ACCEPT
                )
            )
            // The description is set only for a nonzero fee: a fee of 150 becomes "(-" plus the
            // formatted amount plus ")". A null or zero fee leaves the description null.
            batch.status == OrderBatch.Status.ACTIVE && batch.isAbandonAvailable -> showActionButton(
                OrderBatchDetailsActionButton(
                    strings.getString(StringResourceIds.abandon_title),
                    batch.abandonFee?.takeIf { it.isNotZero() }
                        ?.let { fee -> "(-${currencyFormatUtils.formatWithCurrency(fee)})" },
                    OrderBatchDetailsActionButton.Style.DANGER,
                    OrderBatchDetailsActionButton.Action.ABANDON
                )
            )
            else -> hideActionButton()
        }
        // This is checked again on each emission, so a batch that leaves ACTIVE lets the screen
        // sleep again.
        if (batch.status == OrderBatch.Status.ACTIVE) acquireScreenWakeLock() else releaseScreenWakeLock()
    }

    /**
     * Rows go in this order: the details, one payment row, then each address point followed by its
     * address rows. Point A with ids a and b, and point B with id c, give A, a, b, B, c after the
     * payment row.
     */
    private fun buildItems(batch: OrderBatch, history: OrderVersionHistory): List<ListItem> {
        val items = mutableListOf<ListItem>()
        batch.fullDetails.mapTo(items) { DetailsItemViewItem(it, apiTemplateFormatter) }
        items.add(PaymentViewItem(batch, currencyFormatUtils, strings))
        batch.addressPoints.forEachIndexed { index, addressPoint ->
            items.add(AddressPointViewItem(index, addressPoint))
            // Every order point standing at this address point gets its own row.
            addressPoint.addressIds.forEach { pointId ->
                val order = batch.orders.firstOrNull { it.getPoint(pointId) != null } ?: return@forEach
                // A point id that no order holds is skipped. Otherwise the first order holding it
                // is used, its time is shown in the settings time zone, and the history flag is
                // set when the history has an entry for that order.
                items.add(
                    AddressViewItem(
                        addressPoint,
                        order.getPoint(pointId)!!,
                        order,
                        addressPoint.time.withZone(timeZoneProvider.timeZone),
                        dateTimeFormatter,
                        currencyFormatUtils,
                        history.getEntry(order) != null,
                        strings
                    )
                )
            }
        }
        return items
    }

    /**
     * An address row opens the order that the point belongs to.
     */
    fun onAdapterItemClicked(pointId: String) {
        // Nothing happens before the batch loads, or when no order holds the point.
        val order = batch?.orders?.firstOrNull { it.getPoint(pointId) != null } ?: return
        view?.openOrderDetails(order)
    }

    fun onActionButtonClicked(button: OrderBatchDetailsActionButton) {
        when (button.action) {
            OrderBatchDetailsActionButton.Action.ACCEPT -> acceptBatch()
            OrderBatchDetailsActionButton.Action.ABANDON -> {
                // The fee is read again from the stored batch, not from the button, and a zero fee
                // counts as no fee.
                val fee = batch?.abandonFee?.takeIf { it.isNotZero() }
                // Abandoning with a fee is warned about first; without one it is only confirmed.
                if (fee != null) {
                    // The dialog title repeats the fee, and its message is the button's fee text,
                    // or empty when there is none.
                    view?.displayAbandonWarningDialog(
                        strings.getString(StringResourceIds.abandon_title) + " (-${currencyFormatUtils.formatWithCurrency(fee)})",
                        button.description ?: "",
                        strings.getString(StringResourceIds.abandonConfirm),
                        strings.getString(StringResourceIds.cancel)
                    )
                } else {
                    // Without a fee, the message states how many orders the batch holds through
                    // the orders_count placeholder.
                    view?.showAlertDialog(
                        strings.getString(StringResourceIds.abandon_title),
                        strings.formatWithMap(
                            StringResourceIds.abandonBatchOrders,
                            mapOf("orders_count" to batch?.orders?.size.toString())
                        ),
                        strings.getString(StringResourceIds.abandonConfirm),
                        strings.getString(StringResourceIds.cancel)
                    )
                }
            }
        }
    }

    /**
     * Both confirmations lead to the same abandon screen for this batch.
     */
    fun onAbandonWarningConfirmed() {
        view?.openAbandonOrderBatch(orderBatchId)
    }

    fun onAbandonConfirmed() {
        view?.openAbandonOrderBatch(orderBatchId)
    }

    private fun acceptBatch() {
        // doFinally hides this progress dialog on success, error or disposal.
        view?.showProgressDialog()
        // The accepted change is applied locally first. The list refresh and the next page load
        // then run in turn with their errors dropped, so only a failure to accept or apply reaches
        // the error handler. Completable.defer builds the page request only once the refresh has
        // completed.
        orderBatchProvider.acceptBatch(orderBatchId)
            .flatMapCompletable { change -> orderBatchProvider.applyChanges(listOf(change), change.changedBy) }
            .andThen(orderListItemsProvider.refreshList().onErrorComplete())
            // The active list is reloaded too, so the taken batch appears among the courier's orders.
            .andThen(Completable.defer { orderListItemsProvider.loadNextPage().ignoreElement().onErrorComplete() })
            .observeOn(AppSchedulers.mainScheduler)
            .doFinally { view?.hideProgressDialog() }
            .subscribe(
                { view?.showSuccessMessage(strings.getString(StringResourceIds.batchAcceptedTitle)) },
                // A refused take reads as the order card's does.
                { error -> view?.showError(errorMessage(error)) }
            )
            .addDisposable()
    }

    /** Back to the list. */
    fun onFirstBottomButtonClicked() {
        view?.close()
    }

    /** The title button copies the batch number. */
    fun onSecondBottomButtonClicked() {
        clipboardProvider.log(orderBatchId.toString())
        // The id is logged through clipboardProvider and echoed in a success message.
        view?.showSuccessMessage(orderBatchId.toString())
    }

    /** Loads the batch again from the server. */
    fun onThirdBottomButtonClicked() {
        // A success needs no handling here. Only a failure is shown, mapped the same way as a
        // refused take.
        orderBatchProvider.fetchBatch(orderBatchId)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe({ }, { error -> view?.showError(errorMessage(error)) })
            .addDisposable()
    }

    /** A refused load reads as a refused take does (e.g. the batch taken by another courier). */
    private fun errorMessage(error: Throwable): String =
        strings.getString(OrderActionsDelegate.takeErrorMessage(error))
}
