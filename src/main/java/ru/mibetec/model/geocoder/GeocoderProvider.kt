/*
 * Resolves typed addresses to coordinates and coordinates back to addresses, each call returning a
 * Single of GeocoderResult. Each public method chooses between the remote GeocoderApi and the
 * on-device Android Geocoder, using flags from both the client and server config stores. Both
 * paths keep only the first match. An empty result becomes an ApiException with a no-match code,
 * tagged "geocode".
 */
package ru.mibetec.model.geocoder

import android.location.Address
import android.location.Geocoder
import ru.mibetec.base.model.network.error.ApiError
import app.geocoder.GeoPointDto
import app.geocoder.GeocoderApi
import app.geocoder.toGeocodeResult
import io.reactivex.Single
import java.io.IOException
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProvider2 as RegionProviderContract

internal class GeocoderProvider(
    private val api: GeocoderApi,
    private val appConfigProvider: AppConfigRepository,
    private val geocoder: Geocoder,
    private val regionProviderContract: RegionProviderContract
) : Geocoder2 {

    /**
     * Goes straight to the device Geocoder with the text as given: no region prefix and no config
     * check, unlike geocode.
     */
    override fun searchAddress(address: String): Single<GeocoderResult> {
        return fromLocationName(address)
    }

    override fun geocode(address: String): Single<GeocoderResult> {
        // Добавляем название региона по умолчанию в начало адреса, если его там ещё нет
        val defaultAddress = regionProviderContract.getDefaultRegion().name
        // The check ignores case, so with a default region named "Region" the input "region, Main
        // St" is kept, while "Main St" becomes "Region Main St".
        val preparedAddress = if (address.startsWith(defaultAddress, ignoreCase = true)) {
            address
        } else {
            "$defaultAddress $address"
        }

        return if (useRemoteGeocoder()) geocodeRemote(preparedAddress) else fromLocationName(preparedAddress)
    }

    override fun reverseGeocode(latitude: Double, longitude: Double): Single<GeocoderResult> {
        return if (useRemoteReverseGeocoder()) {
            reverseGeocodeRemote(latitude, longitude)
        } else {
            reverseFromLocation(latitude, longitude)
        }
    }

    private fun fromLocationName(address: String): Single<GeocoderResult> {
        // Only the first result is read, so one is requested; fromCallable defers the blocking
        // lookup until subscription.
        val getFirstLocationMatchingAddress = Single.fromCallable {
            geocoder.getFromLocationName(address, 1)
        }
        return getFirstLocationMatchingAddress.firstAddressOrThrow(
            ApiErrorCode.NO_LOCATION_MATCHES_ADDRESS
        )
    }

    private fun geocodeRemote(address: String): Single<GeocoderResult> {
        // listOfNotNull turns a missing geoPoint into an empty list, so that case ends in the
        // no-match error.
        val getFirstLocationMatchingAddress = api.geocode(address).map { listOfNotNull(it.geoPoint) }
        return getFirstLocationMatchingAddress.firstPointOrThrow(
            ApiErrorCode.NO_LOCATION_MATCHES_ADDRESS
        )
    }

    /**
     * Remote direct geocoding needs both the client switch and the server flag; if either is off,
     * geocode uses the device Geocoder.
     */
    private fun useRemoteGeocoder(): Boolean {
        return appConfigProvider.clientAppConfigStore.isRemoteGeocodingEnabled() &&
            appConfigProvider.serverAppConfigStore.isApiBasedDirectGeocodingEnabled
    }

    private fun useRemoteReverseGeocoder(): Boolean {
        return appConfigProvider.clientAppConfigStore.isRemoteReverseGeocodingEnabled() &&
            appConfigProvider.serverAppConfigStore.isApiBasedReverseGeocodingEnabled
    }

    private fun reverseFromLocation(latitude: Double, longitude: Double): Single<GeocoderResult> {
        val getFirstAddressMatchingLocation = Single.fromCallable {
            geocoder.getFromLocation(latitude, longitude, 1)
        }
        return getFirstAddressMatchingLocation.firstAddressOrThrow(
            ApiErrorCode.NO_ADDRESS_MATCHES_LOCATION
        )
    }

    private fun reverseGeocodeRemote(latitude: Double, longitude: Double): Single<GeocoderResult> {
        val getFirstAddressMatchingLocation = api.reverseGeocode(latitude, longitude).map {
            // A null geoPoints list becomes empty and so ends in the no-match error.
            it.geoPoints.orEmpty()
        }
        return getFirstAddressMatchingLocation.firstPointOrThrow(
            ApiErrorCode.NO_ADDRESS_MATCHES_LOCATION
        )
    }

    private fun Single<List<Address>>.firstAddressOrThrow(
        errorCode: ApiErrorCode
    ): Single<GeocoderResult> {
        // firstOrNull plus throwError makes an empty list fail with the given code; a throw inside
        // map becomes the Single's error.
        return map { addresses ->
            val firstAddress = addresses.firstOrNull()
                ?: throwError(errorCode)

            GeocoderResult(
                firstAddress.getAddressLine(0),
                firstAddress.latitude,
                firstAddress.longitude
            )
        }.onErrorResumeNext {
            // The no-match ApiException thrown above passes through unchanged; any other failure,
            // from the lookup or from building the result, is wrapped in a new ApiException.
            Single.error(
                if (it is ApiException) {
                    it
                } else {
                    // For example, an IOException from the device Geocoder becomes NETWORK_ERROR,
                    // and anything else becomes UNEXPECTED_ERROR.
                    ApiException(ApiError(setOf(it.errorCodeOf()), null, "geocode"))
                }
            )
        }
    }

    private fun Single<List<GeoPointDto>>.firstPointOrThrow(
        errorCode: ApiErrorCode
    ): Single<GeocoderResult> {
        // There is no error mapping here, unlike firstAddressOrThrow, so failures from the api
        // Single reach the caller unchanged; only an empty list becomes an ApiException.
        return map { geoPoints ->
            geoPoints.firstOrNull()?.toGeocodeResult()
                ?: throwError(errorCode)
        }
    }

    private fun Throwable.errorCodeOf(): ApiErrorCode {
        return when (this) {
            is IOException -> ApiErrorCode.NETWORK_ERROR
            else -> ApiErrorCode.UNEXPECTED_ERROR
        }
    }

    /**
     * Returning Nothing lets this stand on the right of ?: where a value is expected.
     */
    private fun throwError(
        errorCode: ApiErrorCode
    ): Nothing {
        throw ApiException(ApiError(setOf(errorCode), null, "geocode"))
    }
}
