/*
 * Drives the manual-assignment screen from a contract that is read once from the provider when the
 * presenter is built. When the view attaches, each order becomes one list item described by its
 * first point, or the empty view is requested if there are no orders. Expanding an order sends all
 * its points to the bottom panel. Accepting passes the order id to provider.loadContract, and the
 * result either leaves the screen through the router or shows an error message.
 */
package com.zenberel.delivery.ui.contract.manualassign

import com.github.terrakok.cicerone.Router
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenberel.delivery.model.contract.manualassign.ManualAssignProvider2
import network.errors.ApiErrorState as AddOrderToContractResult
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import io.reactivex.Scheduler
import ui.items.AddressNoteItem
import items.FooterItem
import ui.items.HintItem
import ui.items.NamedAddressItem
import moxy.InjectViewState
import order.ManualAssignOrder
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.fold

@InjectViewState
@Suppress("UseDataClass")
class ManualAssignPresenter(
    private val mainThreadScheduler: Scheduler,
    private val provider: ManualAssignProvider2,
    private val strings: Strings,
    private val router: Router,
) : BaseMoxyPresenter<ManualAssignView>() {
    /**
     * The same FooterItem instance is placed after the hint and after every order row.
     */
    private val footer = FooterItem()
    private var contract: DetailedContract = provider.getDetailedContract()

    //region Text getters
    private fun getPointTitle(point: ManualAssignOrder.Point): String? {
        // A point without a client order id gets no title, and otherwise its id is formatted into
        // POINT_TITLE_FORMAT.
        point.clientOrderId ?: return null
        return strings.formatString(
            StringResourceIds.POINT_TITLE_FORMAT,
            point.clientOrderId,
        )
    }
    //endregion

    //region List data
    private fun getHeaderItems() =
        listOf(
            HintItem(hint = strings.getString(StringResourceIds.MANUAL_ASSIGN_HINT)),
            footer,
        )

    /**
     * Every order must have at least one point, because first() throws on an empty list. The order
     * id is stored in the item's timestamp field.
     */
    private fun buildOrderItems(contract: DetailedContract): List<ListItem> {
        return contract
            .manualAssignOrders
            // We only show the first point
            .map { order -> order to order.points.first() }
            .map { (order, firstPoint) ->
                NamedAddressItem(
                    title = getPointTitle(firstPoint),
                    address = firstPoint.address,
                    timestamp = order.id,
                )
            }
            // Merge them into one list, each item followed by the footer
            .fold { list, item ->
                list + item + footer
            }
    }

    // Notice that we assume that all orderIds are unique here
    private fun getOrderPoints(id: Long): List<AddressNoteItem> {
        // first throws NoSuchElementException when no order has this id.
        return contract
            .manualAssignOrders
            .first { it.id == id }
            .points
            .map {
                // The point's client order id is shown as its note.
                AddressNoteItem(address = it.address, note = it.clientOrderId)
            }
    }
    //endregion

    //region Event handlers
    private fun onAcceptFailure(error: Throwable) {
        // A thrown error is reported to the user as the Unknown result and is then recorded in
        // Crashlytics.
        onAcceptSuccess(AddOrderToContractResult.Unknown)
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    private fun onAcceptSuccess(result: AddOrderToContractResult) {
        // Generic is the only result with no message, and every other result selects a string
        // resource for the alert.
        val errorMessageResId = when (result) {
            is AddOrderToContractResult.Generic -> null
            is AddOrderToContractResult.NetworkError -> StringResourceIds.NETWORK_ERROR
            is AddOrderToContractResult.NoActiveContract -> StringResourceIds.NO_ACTIVE_CONTRACT
            is AddOrderToContractResult.ManualAssignDisabled ->
                StringResourceIds.MANUAL_ASSIGN_DISABLED
            is AddOrderToContractResult.ManualOrderAssignFailed ->
                StringResourceIds.MANUAL_ORDER_ASSIGN_FAILED
            is AddOrderToContractResult.Unknown ->
                StringResourceIds.UNKNOWN_ERROR
        }
        // A null id, which comes from Generic, closes the screen through router.exit. Any other id
        // is shown as an alert and the screen stays open.
        when (errorMessageResId) {
            null -> router.exit()
            else -> viewState.showAssignmentFailure(
                strings.getString(errorMessageResId),
            )
        }
    }
    //endregion

    fun onAcceptPressed(orderId: Long) {
        // Results are observed on the main scheduler, so view and router calls run on the main
        // thread. disposeOnDetach ties the subscription to the view's attachment.
        provider
            .loadContract(orderId)
            .observeOn(mainThreadScheduler)
            .subscribe(
                { onAcceptSuccess(result = it) },
                { onAcceptFailure(it) },
            )
            .disposeOnDetach()
    }

    override fun onViewAttached(view: ManualAssignView) {
        super.onViewAttached(view)
        // The items are rebuilt from the stored contract on every attach, so a recreated view
        // receives the same list.
        val orderItems = buildOrderItems(contract)
        if (orderItems.isNotEmpty()) {
            // The header comes first, made of the hint and then a footer, followed by the order
            // rows.
            view.show(getHeaderItems() + orderItems)
        } else {
            view.showEmptyView()
        }
    }

    /**
     * The fragment calls this when an order row is pressed.
     */
    fun onOrderExpanded(orderId: Long) {
        viewState.showAssignmentConfirmation(
            orderId,
            getOrderPoints(id = orderId),
        )
    }
}
