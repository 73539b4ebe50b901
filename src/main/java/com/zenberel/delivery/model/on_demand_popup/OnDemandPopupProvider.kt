/*
 * Reports a courier's responses to on-demand order popups to OnDemandOrderApi, attaching the
 * device's coordinates to each request. Every operation resolves a location through
 * getCurrentLocation, combines it with the popup id into a request, and then calls the API. show
 * and hide both post a displayed mark and differ only in the push status sent. shouldShow posts a
 * rejection and returns the ban status. dismiss posts an acceptance and, for single orders, then
 * waits until that order is active.
 */
package com.zenberel.delivery.model.on_demand_popup

import android.location.Location
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPushStatus
import app.ondemand.AcceptOrderRequest
import app.ondemand.MarkPopupDisplayedRequest
import app.ondemand.OnDemandOrderApi
import app.ondemand.RejectOrderRequest
import com.zenberel.delivery.model.order.awaitOrderIsActive
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import courier.ban.RejectionBanStatus
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.shared.order_list.OrderListItemType

class OnDemandPopupProvider(
    private val api: OnDemandOrderApi,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val orderProvider: OrderDataSource
) : OnDemandPopupHandler {

    /**
     * Uses the cached last location when there is one; only when it is null does it request a
     * fresh fix, resubscribing with exponential backoff after each failure. The cache is read when
     * this method is called, not at subscription.
     */
    private fun getCurrentLocation(): Single<Location> {
        return (
            locationTrackingProvider.lastLocation
                ?.let { lastLocation -> Single.just(lastLocation) }
                ?: locationTrackingProvider.acquireCurrentLocation()
                    .retryWhen(ExponentialBackoff())
        )
    }

    /**
     * Sends the displayed mark with RECEIVED_TOO_LATE, whereas hide sends RECEIVED for the same
     * popup id and coordinates.
     */
    override fun show(popup: OrderPopup): Completable {
        return getCurrentLocation()
            .map { currentLocation ->
                MarkPopupDisplayedRequest(
                    popup.popupId,
                    currentLocation.latitude,
                    currentLocation.longitude,
                    OnDemandPushStatus.RECEIVED_TOO_LATE
                )
            }.flatMapCompletable {
                api.markPopupDisplayed(it)
            }
    }

    override fun hide(popup: OrderPopup): Completable {
        return getCurrentLocation()
            .map { currentLocation ->
                MarkPopupDisplayedRequest(
                    popup.popupId,
                    currentLocation.latitude,
                    currentLocation.longitude,
                    OnDemandPushStatus.RECEIVED
                )
            }.flatMapCompletable {
                api.markPopupDisplayed(it)
            }
    }

    /**
     * Sends a reject request and wraps the server's reply in RejectionBanStatus.
     */
    override fun shouldShow(popup: OrderPopup): Single<RejectionBanStatus> {
        return getCurrentLocation()
            .map { currentLocation ->
                RejectOrderRequest(
                    popup.popupId,
                    currentLocation.latitude,
                    currentLocation.longitude)
            }.flatMap {
                api.rejectOrder(it)
            }
            .map { RejectionBanStatus(it) }
    }

    override fun dismiss(popup: OrderPopup): Completable {
        return getCurrentLocation()
            .map { currentLocation ->
                AcceptOrderRequest(
                    popup.popupId,
                    currentLocation.latitude,
                    currentLocation.longitude)
            }.flatMapCompletable {
                api.acceptOrder(it)
            }
            .andThen(Completable.defer {
                when (popup.orderListItemType) {
                    OrderListItemType.ORDER -> {
                        orderProvider.awaitOrderIsActive(popup.orderListItemId)
                    }
                    OrderListItemType.BATCH -> {
                        Completable.complete()
                    }
                }
            })
    }
}
