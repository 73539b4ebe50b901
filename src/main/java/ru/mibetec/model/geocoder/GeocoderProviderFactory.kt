/*
 * Builds the Geocoder2 the caller receives by wiring a GeocoderApi, created for the
 * client-configured geocoder URL, and an on-device Geocoder for the given context into
 * GeocoderProvider.
 */
package ru.mibetec.model.geocoder

import android.content.Context
import android.location.Geocoder
import app.geocoder.GeocoderApi
import app.model.response.ApiBuilder
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProvider2 as RegionProviderContract

class GeocoderProviderFactory {
    fun createGeocoderProvider(
        appConfigProvider: AppConfigRepository,
        apiBuilder: ApiBuilder,
        context: Context,
        regionProviderContract: RegionProviderContract
    ): Geocoder2 {

        // The base URL comes from the client config store, not the server one.
        val geocoderApi = apiBuilder.create(
            GeocoderApi::class.java,
            appConfigProvider.clientAppConfigStore.geocoderApiUrl,
            tag = "GeocoderApi"
        )

        return GeocoderProvider(
            geocoderApi,
            appConfigProvider,
            Geocoder(context),
            regionProviderContract
        )
    }
}
