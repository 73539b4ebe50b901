package checkin.domain

import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField

/**
 * Why a failed-delivery check-in was refused, mapped from the API error codes.
 */
sealed class CheckInError {

    /** The courier is too far away from the point. */
    object DeliveryBlockedError : CheckInError()

    /** The server can't perform the return to the given address. */
    object AddressNotFoundError : CheckInError()

    /** Anything else, including errors that are not API errors. */
    object UnknownError : CheckInError()

    /** Invalid parameters, with the validation errors of each return-address field. */
    class GenericError(
        val fieldErrors: Map<ReturnAddressAllowedField, List<ApiParameterErrorCode>>
    ) : CheckInError()
}
