/*
 * Builds a PromoProvider on a PromoCodeApi that the given ApiBuilder creates under the key
 * "PromoCodeApi".
 */
package com.zenberel.delivery.model.promo

import app.model.response.ApiBuilder
import app.referral2.PromoCodeApi

class PromoCodeProviderFactory {

  fun create(builder: ApiBuilder): PromoProvider {
    return PromoCodeProvider(
      builder.create(PromoCodeApi::class, "PromoCodeApi")
    )
  }
}
