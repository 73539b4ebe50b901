/*
 * Sends a courier's responses to a dynamic-pricing order popup to the server. Accepting, rejecting
 * and marking a popup shown each build a request keyed by the popup's id converted to Int. Accept
 * and reject also attach the last tracked location; that location is read when the method is
 * called, not when the returned stream is subscribed. Reject always resolves to a ban status,
 * because the endpoint itself yields no value.
 */
package com.zenberel.delivery.model.dynamic_pricing_popup

import com.zenberel.delivery.model.order_popup.local.OrderPopup
import courier.ban.RejectionBanStatus
import dynamicprice.AcceptOfferRequest
import dynamicprice.DynamicPriceApi
import dynamicprice.MarkPopupDisplayedRequest
import dynamicprice.RejectOfferRequest
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.logging.Log2
import ru.mibetec.model.location.LocationTrackingProvider

class DynamicPricingPopupProvider(
    private val api: DynamicPriceApi,
    private val locationTrackingProvider: LocationTrackingProvider
) {

    fun acceptPopup(popup: OrderPopup): Completable {
        // Read once, at call time; if no fix is known, both coordinates go out as null and the
        // request is still sent.
        val lastLocation = locationTrackingProvider.lastLocation
        val request = AcceptOfferRequest(
            id = popup.popupId.toInt(),
            lat = lastLocation?.latitude,
            lon = lastLocation?.longitude,
            seconds = null
        )
        return api.accept(request)
    }

    fun markPopupDisplayed(popup: OrderPopup): Completable {
        return api.markPopupDisplayed(MarkPopupDisplayedRequest(popup.popupId.toInt()))
    }

    fun rejectPopup(popup: OrderPopup): Single<RejectionBanStatus> {
        val lastLocation = locationTrackingProvider.lastLocation
        val request = RejectOfferRequest(
            id = popup.popupId.toInt(),
            lat = lastLocation?.latitude,
            lon = lastLocation?.longitude,
            seconds = null
        )
        // The reject call signals only completion, so success maps to the shared DEFAULT_RESULT
        // built with false, while an error still reaches the subscriber as an error.
        return api.reject(request).toSingleDefault(DEFAULT_RESULT)
    }

    // Expiration is only logged locally; nothing is sent to the server.
    fun markPopupExpired(popup: OrderPopup): Completable {
        // Completes at once; the verbose log runs on each subscription, so a result that is never
        // subscribed logs nothing.
        return Completable.complete().doOnComplete {
            Log2.verbose(TAG) { "Virtual: markPopupExpired($popup)" }
        }
    }

    companion object {
        private const val TAG = "DynamicPricingPopupProvider"
        /**
         * One shared instance returned for every successful rejection.
         */
        private val DEFAULT_RESULT = RejectionBanStatus(false)
    }
}
