/*
 * Builds a PartnerRequestProvider from an API client made by the given builder and a private
 * preferences file named by PartnerRequestProvider.SETTINGS_KEY, so the provider and this factory
 * rely on the same file name.
 */
package ru.mibetec.model.partner

import android.content.Context
import app.model.response.ApiBuilder
import partnerapi.PartnerRequestApi
import ru.mibetec.model.courier.CourierProvider

class PartnerRequestProviderFactory {

  fun create(
    builder: ApiBuilder,
    context: Context,
    courierProvider: CourierProvider
  ): PartnerRequestProvider {
    val api = builder.build(PartnerRequestApi::class, "PartnerRequestApi")
    val prefs =
      context.getSharedPreferences(PartnerRequestProvider.SETTINGS_KEY, Context.MODE_PRIVATE)

    return PartnerRequestProvider(
      api,
      courierProvider,
      prefs
    )
  }
}
