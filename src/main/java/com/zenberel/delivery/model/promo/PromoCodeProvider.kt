/*
 * Sends promo codes to the promo API and reports the outcome as RxJava Completables. The apply
 * path validates a code and turns any response warnings into an ApiException. The remove path
 * submits a code, ignores the response body and tracks an activation event once the submission
 * completes.
 */
package com.zenberel.delivery.model.promo

import ru.mibetec.base.model.network.error.ApiError
import io.reactivex.Completable
import app.referral2.PromoCodeApi
import app.referral2.PromoCodeRequest
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PromoCodeActivationEvent

internal class PromoCodeProvider(
  private val api: PromoCodeApi,
) : PromoProvider {

  override fun applyPromoCode(promoCode: String): Completable {
    return api
      .validatePromoCode(PromoCodeRequest(promoCode))
      .flatMapCompletable { applyPromoCodeResponse ->
        val deliveryPromoCodeValidationErrors = applyPromoCodeResponse.warnings
        if (deliveryPromoCodeValidationErrors.isNullOrEmpty()) {
          Completable.complete()
        } else {
          // Each warning string is matched case-insensitively against the toString of every
          // ApiErrorCode, and unmatched ones become UNKNOWN_ERROR. toSet merges duplicates, so two
          // unrecognised warnings yield a single UNKNOWN_ERROR.
          val errors = deliveryPromoCodeValidationErrors
            .map { error ->
              ApiErrorCode.values().firstOrNull { it.toString().equals(error, true) }
                ?: ApiErrorCode.UNKNOWN_ERROR
            }
            .toSet()
          Completable.error(
            ApiException(
              ApiError(
                errors,
                applyPromoCodeResponse.parameterWarnings
              )
            )
          )
        }
      }
  }

  private fun logPromoCodeSubmitted(code: String) {
    Analytics.trackEvent(PromoCodeActivationEvent(code))
  }

  override fun removePromoCode(promoCode: String): Completable {
    return api
      .submitPromoCode(PromoCodeRequest(promoCode))
      .ignoreElement()
      .doOnComplete { logPromoCodeSubmitted(promoCode) }
  }
}
