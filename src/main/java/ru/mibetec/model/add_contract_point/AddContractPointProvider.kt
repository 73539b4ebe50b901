/*
 * Submits a new contract point to AddContractPointApi in two ways. A validation call sends only
 * the locations and address. A full add call also sends a timestamp and a JPEG photo encoded as
 * Base64. Both turn server-side address problems into InvalidAddressException. Validation reads
 * error names from the response body, while the full add inspects an ApiException thrown by the
 * call.
 */
package ru.mibetec.model.add_contract_point

import android.graphics.Bitmap
import android.util.Base64
import ru.mibetec.base.model.network.error.ApiError
import app.clock.Clock
import contractapi.AddContractPointApi
import contractapi.AddContractPointRequest
import contractapi.ValidateAddContractPointResponse
import contractpoint.AddContractPointResult
import dates.ApiDateFormatter
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.add_contract_point.local.InvalidAddressException
import java.io.ByteArrayOutputStream

class AddContractPointProvider(
    private val api: AddContractPointApi,
    private val clock: Clock
) : ContractPointInteractor {
    @Suppress("CheckResult")
    override fun addContractPoint(courierLocation: GeoLocation, addressLocation: GeoLocation, address: String): Completable {
        return api.validateAddContractPoint(AddContractPointRequest(
            courierLat = courierLocation.latitude,
            courierLon = courierLocation.longitude,
            pointLat = addressLocation.latitude,
            pointLon = addressLocation.longitude,
            address = address
        ))
            .map { response: ValidateAddContractPointResponse ->
                if (!response.errors.isNullOrEmpty()) {
                    // Names that match no ApiErrorCode are dropped, and duplicates collapse in the
                    // set, so ["invalid_parameters", "INVALID_PARAMETERS"] gives
                    // {INVALID_PARAMETERS}.
                    val errorCodes = response.errors
                        .mapNotNull { errorCodeName ->
                            ApiErrorCode.values().firstOrNull { it.name.equals(errorCodeName, ignoreCase = true) }
                        }
                        .toSet()
                    val apiError = ApiError(errorCodes, response.body)
                    // A sole INVALID_PARAMETERS error only fails when it carries address messages
                    val exception = if (apiError.codes.contains(ApiErrorCode.INVALID_PARAMETERS) && apiError.codes.size == 1) {
                        val addressErrors = apiError.invalidParameters["address"]
                        if (!addressErrors.isNullOrEmpty()) InvalidAddressException(addressErrors) else null
                    } else {
                        // Any other mix of codes, including INVALID_PARAMETERS alongside another
                        // code, fails with the general ApiException.
                        ApiException(apiError)
                    }
                    // With no exception chosen, the map emits Unit and ignoreElement lets the
                    // Completable complete.
                    if (exception != null) {
                        throw exception
                    }
                }
            }
            .ignoreElement()
    }

    override fun addContractPointWithPhoto(
        courierLocation: GeoLocation,
        addressLocation: GeoLocation,
        address: String,
        photo: Bitmap
    ): Single<AddContractPointResult> {
        // The timestamp and the photo compression are computed when this method is called, not
        // when the returned Single is subscribed.
        val datetimeString = ApiDateFormatter.format(clock.now())
        val stream = ByteArrayOutputStream()
        // Quality 80 on a 0–100 scale; NO_WRAP below keeps the Base64 output free of line breaks.
        photo.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        val photoBytesBase64String = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
        return api.addContractPoint(AddContractPointRequest(
            courierLat = courierLocation.latitude,
            courierLon = courierLocation.longitude,
            pointLat = addressLocation.latitude,
            pointLon = addressLocation.longitude,
            datetimeString = datetimeString,
            address = address,
            photoBytesBase64 = photoBytesBase64String
        ))
            .onErrorResumeNext { throwable ->
                val addressErrors = (throwable as? ApiException)?.error?.invalidParameters?.get("address")
                // Any ApiException whose invalidParameters has a non-empty "address" entry becomes
                // InvalidAddressException, even when other codes are present. Every other error
                // passes through unchanged.
                if (!addressErrors.isNullOrEmpty()) {
                    Single.error(InvalidAddressException(addressErrors))
                } else {
                    Single.error(throwable)
                }
            }.map {
                // A missing success flag counts as false.
                AddContractPointResult(it.success ?: false)
            }
    }
}
