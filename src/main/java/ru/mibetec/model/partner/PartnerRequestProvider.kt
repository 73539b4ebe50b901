/*
 * Wraps the partner request API calls for accepting, rejecting, fetching and marking requests
 * viewed. It also keeps an accepted partner id in shared preferences, stored next to the courier's
 * phone. getSavedPartner returns that id only while the current courier's phone still matches the
 * stored one, so a different courier sees no saved partner.
 */
package ru.mibetec.model.partner

import android.content.SharedPreferences
import app.partner.PartnerRequest
import app.partner.PartnerRequestResult
import app.partner2.PartnerRequestIdReq
import io.reactivex.Completable
import io.reactivex.Single
import partnerapi.PartnerRequestApi
import partnerapi.PartnerRequestMapper
import ru.mibetec.base.logging.Log2
import ru.mibetec.model.courier.CourierProvider

class PartnerRequestProvider internal constructor(
  private val api: PartnerRequestApi,
  private val courierProvider: CourierProvider,
  private val prefs: SharedPreferences
) {

  companion object {
    const val SETTINGS_KEY = "ru.mibetec.model.partner"
    private const val SETTINGS_COURIER_PHONE = "request.courier.number"
    private const val SETTINGS_COURIER_PARTNER = "request.partner"
  }

  private val viewedRequests: MutableList<PartnerRequest> = mutableListOf()

  fun acceptRequest(request: PartnerRequest): Single<PartnerRequestResult> {
    return api.acceptPartnerRequest(PartnerRequestIdReq(request.codeId))
      .map { response ->
        if (response.reasons.isNotEmpty()) {
          // Any non-empty reasons list turns the result into an error in the Single, and the
          // reasons themselves are not passed on.
          throw RuntimeException()
        }

        PartnerRequestResult(response.isCourierNeedsLogout)
      }
  }

  fun fetchPartnerRequest(): Single<List<PartnerRequest?>> {
    return api.getPartnerRequest()
      .map {
        val dto = it.request
        // A missing request gives an empty list rather than a list holding null.
        listOfNotNull(dto?.let(PartnerRequestMapper::map))
      }
  }

  fun getSavedPartner(): String? {
    prefs.getString(SETTINGS_COURIER_PHONE, null)?.let {
      if (it == courierProvider.courier?.phone) {
        return prefs.getString(SETTINGS_COURIER_PARTNER, null)
      }
    }

    return null
  }

  fun markViewed(request: PartnerRequest) {
    // The subscription is not kept. The request is added to viewedRequests at once, before the
    // call finishes and even if it fails.
    api.markPartnerRequestViewed(PartnerRequestIdReq(request.codeId))
      .subscribe(
        { logMarkViewedSuccess() },
        { invokeErrorHandler(it) }
      )
    viewedRequests.add(request)
  }

  private fun logMarkViewedSuccess() {
    Log2.verbose("PartnerRequestProvider") { "markPartnerRequestViewed: success" }
  }

  private fun invokeErrorHandler(e: Throwable) {
    Log2.error(e, "PartnerRequestProvider") { "markPartnerRequestViewed: failure" }
  }

  fun rejectRequest(request: PartnerRequest): Completable {
    return api.rejectPartnerRequest(PartnerRequestIdReq(request.codeId))
  }

  fun savePartner(request: PartnerRequest) {
    // Nothing is written when no courier is present.
    val courier = courierProvider.courier ?: return

    prefs.edit()
      .putString(SETTINGS_COURIER_PHONE, courier.phone)
      .putString(SETTINGS_COURIER_PARTNER, request.partner.id)
      .apply()
  }

  fun clearSavedPartner()
  {
    // Putting null removes both keys, so getSavedPartner returns null afterwards.
    prefs.edit()
      .putString(SETTINGS_COURIER_PHONE, null)
      .putString(SETTINGS_COURIER_PARTNER, null)
      .apply()
  }
}
