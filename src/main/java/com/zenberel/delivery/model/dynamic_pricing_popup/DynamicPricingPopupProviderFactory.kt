/*
 * Builds a DynamicPricingPopupProvider, creating its DynamicPriceApi through the given ApiBuilder
 * under the tag "DynamicPricingPopupApi" and passing the location provider through unchanged.
 */
package com.zenberel.delivery.model.dynamic_pricing_popup

import app.model.response.ApiBuilder
import dynamicprice.DynamicPriceApi
import ru.mibetec.model.location.LocationTrackingProvider

class DynamicPricingPopupProviderFactory {

    fun create(
        builder: ApiBuilder,
        locationTrackingProvider: LocationTrackingProvider
    ): DynamicPricingPopupProvider {
        return DynamicPricingPopupProvider(
            builder.createApi(DynamicPriceApi::class, "DynamicPricingPopupApi"),
            locationTrackingProvider
        )
    }
}
