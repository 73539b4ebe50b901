/*
 * Checks a code for a delivery point against the last four characters of that point's client order
 * id. Points that pass are stored in a shared synchronized set. isPointVerified only reports
 * points that an earlier successful verifyPackage call added, so verification must come first.
 */
package ru.mibetec.model.package_verification

import io.reactivex.Single
import java.util.Collections
import java.util.concurrent.TimeUnit

import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.order.OrderDataSource

class PackageVerificationProvider(
  private val orderProvider: OrderDataSource
) {
  /**
   * Synchronized because doOnSuccess runs on the computation scheduler that delay switches to, not
   * on the caller's thread.
   */
  private val verifiedPointIds: MutableSet<String> = Collections.synchronizedSet(hashSetOf<String>())

  fun isPointVerified(pointId: String): Boolean {
    return verifiedPointIds.contains(pointId)
  }

  fun verifyPackage(orderId: String, pointId: String, verification: String): Single<Boolean> {
    return orderProvider.getOrder(orderId)
      .delay(500, TimeUnit.MILLISECONDS)
      .flatMap {
        val order = it
        val point = order.getPoint(pointId)
        if (point != null) {
          val clientOrderId = point.clientOrderId
          // Example: clientOrderId "A12345678" matches "5678". An id shorter than four characters
          // matches only when the whole id is entered, and a null id never matches.
          val verified = (clientOrderId != null) && (clientOrderId.takeLast(4) == verification)
          Single.just(verified)
        } else {
          // An unknown point fails the Single instead of emitting false, so the set is left
          // unchanged.
          Single.error<Boolean>(ApiException(ApiError()))
        }
      }
      .doOnSuccess {
        if (it) {
          verifiedPointIds.add(pointId)
        }
      }
  }
}
