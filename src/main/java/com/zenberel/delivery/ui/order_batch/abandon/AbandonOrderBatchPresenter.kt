/*
 * Drives a screen for abandoning one order batch: each time a view attaches it shows a header,
 * then the batch title and button text and the list of abandon reasons. The batch and reasons are
 * cached in fields, so a returning view is redrawn from them and only missing data is fetched from
 * the repository. Picking a reason stores it and redraws the list with that item marked.
 * Confirming sends the stored reason's id and reports success or failure through the view. Every
 * subscription observes on the main scheduler and is registered with addDisposable.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason.DalveDorViewItem
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_batch.local.AbandonOrderBatchReason
import ru.mibetec.model.order_batch.local.OrderBatch
import app.context.AppSchedulers

/**
 * Presenter for [AbandonOrderBatchView].
 * Manages displaying and sending selected reason.
 */

class AbandonOrderBatchPresenter(
    private val orderBatchId: Long,
    private val orderBatchProvider: OrderBatchRepository,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings
) : BasePresenter<AbandonOrderBatchView>() {

    /**
     * Kept across view attachments; onViewAttached reuses a non-null value instead of fetching
     * again.
     */
    private var batch: OrderBatch? = null
    /**
     * Must be loaded before selectReason or showReasons runs, since both dereference it with !!.
     */
    private var reasons: List<AbandonOrderBatchReason>? = null
    /**
     * Null means no item is marked and confirmAbandon shows a dialog instead of sending anything.
     */
    private var selectedReason: AbandonOrderBatchReason? = null

    private fun loadReasons() {
        // The empty state is shown on subscribe. On error, reasons stays null, so reloadReasons or
        // the next attach fetches the list again.
        val disposable = orderBatchProvider.fetchAbandonReasons(orderBatchId)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { view?.showEmptyState() }
            .subscribe({

                reasons = it
                showReasons()
            },
                {
                    view!!.showReasonsLoadError(
                        strings.getString(StringResourceIds.reasonsLoadErrorTitle),
                        strings.getString(StringResourceIds.reasonsLoadErrorMessage)
                    )
                })

        disposable.addDisposable()
    }

    private fun loadOrderBatch() {
        val disposable = orderBatchProvider.fetchBatch(orderBatchId)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe({
                batch = it
                showBatchInfo(it)
            },
                {
                    // batch stays null, so the next bindView fetches it again.
                })

        disposable.addDisposable()
    }

    /**
     * The title and the button text both start with the same pluralized orders-count string. The
     * only difference is the optional fee suffix.
     */
    private fun showBatchInfo(batch: OrderBatch) = with(view!!) {
        showTitle(
            strings.formatWithMap(
                StringResourceIds.abandonBatchOrders,
                mapOf(
                    "orders_count" to strings.getQuantityString(
                        batch.orders.size,
                        StringResourceIds.ordersCountOne,
                        StringResourceIds.ordersCountFew,
                        StringResourceIds.ordersCountMany
                    )
                )
            )
        )

        // The fee is appended only when present and nonzero. Otherwise listOfNotNull drops it, so
        // the joined button text has no trailing space.
        showButtonText(
            listOfNotNull(
                strings.formatWithMap(
                    StringResourceIds.abandonBatchOrders,
                    mapOf(
                        "orders_count" to strings.getQuantityString(
                            batch.orders.size,
                            StringResourceIds.ordersCountOne,
                            StringResourceIds.ordersCountFew,
                            StringResourceIds.ordersCountMany
                        )
                    )
                ),
                batch.abandonFee
                    ?.takeIf { it.isNotZero() }
                    ?.let { fee -> "(-${currencyFormatUtils.formatWithCurrency(fee)})" }
            ).joinToString(" ")
        )
    }

    /**
     * Rebuilds every item from the cached list and marks only the one equal to selectedReason. It
     * runs after loading and after each selection.
     */
    private fun showReasons() = with(view!!) {
        showReasonItems(reasons!!.map {
            DalveDorViewItem(
                reason = it,
                isSelected = it == selectedReason
            )
        })
    }

    fun confirmAbandon() {
        // Without a selection, no request is made.
        val selected = selectedReason ?: run {
            view!!.showReasonMissingDialog(strings.getString(StringResourceIds.noReasonSelectedMessage))
            return
        }

        // Progress is shown on subscribe and hidden in doFinally, so it is hidden after both
        // success and error.
        val disposable = orderBatchProvider.abandonBatch(
            orderBatchId = orderBatchId,
            reasonId = selected.id
        )
            .observeOn(AppSchedulers.mainScheduler)
            .doOnSubscribe { view!!.showProgress() }
            .doFinally { view!!.hideProgress() }
            .subscribe(
                {
                    // The screen stays open here; it is closed only when onSuccessDialogDismissed
                    // is called.
                    view!!.showMessage(strings.getString(StringResourceIds.abandonSuccessMessage))
                },
                {
                    view!!.showAbandonErrorDialog(strings.getString(StringResourceIds.abandonErrorMessage))
                })

        disposable.addDisposable()
    }

    fun selectReason(reasonId: Long) {
        // Throws if reasons has not loaded yet or if no reason has this id.
        selectedReason = reasons!!.find { it.id == reasonId }!!
        showReasons()
    }

    fun onSuccessDialogDismissed() {
        view!!.closeScreen()
    }

    fun reloadReasons() {
        loadReasons()
    }

    /**
     * The header is shown on every attach. Batch and reasons are handled independently, so a
     * failed batch fetch does not block the reasons list.
     */
    override fun onViewAttached(view: AbandonOrderBatchView) {
        view.showHeader(
            strings.getString(StringResourceIds.abandonHeaderTitle),
            strings.getString(StringResourceIds.abandonHeaderSubtitle)
        )
        batch?.let {
            showBatchInfo(it)
        } ?: loadOrderBatch()

        reasons?.let {
            showReasons()
        } ?: loadReasons()
    }
}
