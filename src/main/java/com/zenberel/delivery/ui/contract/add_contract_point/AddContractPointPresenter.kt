/*
 * Drives the screen that confirms adding a contract point at an address. On first attach it sets
 * labels, hides every container and, if a courier location exists, sends courier and address
 * coordinates to addContractPoint; success reveals the confirmation container, failure an error
 * message. A photo passed to onPhotoTaken is sent with addContractPointWithPhoto and ends in the
 * point-added container. Both requests share resolveAddressLocation, which stores geocoded
 * coordinates in addressLocation, and their subscriptions are disposed when the presenter is
 * destroyed.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import android.graphics.Bitmap
import app.presenter.views.ScreenStateListener
import io.reactivex.Single
import org.joda.time.Duration
import app.res.StringResourceIds
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.add_contract_point.ContractPointInteractor
import ru.mibetec.model.add_contract_point.local.InvalidAddressException
import ru.mibetec.model.geocoder.Geocoder2
import ru.mibetec.model.location.LocationTrackingProvider
import app.context.AppSchedulers

/**
 * addressLocation may start null; the first successful geocode of address fills it in for later
 * calls. The coordinator receives the cancel and loading signals.
 */
class AddContractPointPresenter(
    private val contractPointProvider: ContractPointInteractor,
    private val geocoder: Geocoder2,
    private val locationTracking: LocationTrackingProvider,
    private val address: String,
    private var addressLocation: GeoLocation?,
    private val coordinator: ScreenStateListener,
    private val strings: Strings
) : BaseMoxyPresenter<AddContractPointView>() {

    private var photoInProgress = false

    override fun onFirstViewAttach() {
        viewState.setConfirmationTitle(strings.formatWithMap(StringResourceIds.addContractPointConfirmationTitle, mapOf("address" to address)))
        viewState.setConfirmationMessage(strings.getString(StringResourceIds.addContractPointConfirmationMessage))
        viewState.setConfirmButtonTitle(strings.getString(StringResourceIds.addContractPointConfirmButton))
        viewState.setCancelButtonTitle(strings.getString(StringResourceIds.addContractPointCancelButton))

        viewState.hideConfirmationContainer()
        viewState.hideErrorContainer()
        viewState.hideProgressBar()
        viewState.hidePointAddedContainer()

        // This check guards getCourierLocation, whose !! fails on null; with no location no
        // request is sent and only the error is shown.
        if (locationTracking.lastLocation == null) {
            showAddressError(strings.getString(StringResourceIds.addContractPointNoLocationError))
        } else {
            validateAddress()
        }
    }

    fun goBack() {
        coordinator.onCancel()
    }

    /**
     * Hides confirmation and progress before showing the error container with its message and
     * close button label.
     */
    private fun showAddressError(errorMessage: String) {
        viewState.hideConfirmationContainer()
        viewState.hideProgressBar()

        viewState.showErrorContainer()
        viewState.setErrorMessage(errorMessage)

        viewState.setCloseWithErrorButtonTitle(strings.getString(StringResourceIds.addContractPointCloseButton))
    }

    fun onCancelClicked() {
        viewState.openCamera()
    }

    fun onPhotoTaken(photo: Bitmap) {
        viewState.hideConfirmationContainer()
        viewState.hideErrorContainer()

        // Read before the chain is built, so the request carries the courier position at photo
        // time; it depends on the location check in onFirstViewAttach.
        val courierLocation = getCourierLocation()

        resolveAddressLocation()
            .flatMap {
                contractPointProvider.addContractPointWithPhoto(
                    courierLocation,
                    it,
                    address,
                    photo
                )
            }
            .observeOn(AppSchedulers.mainScheduler)
            .compose(
                DelayedProgressSingleTransformer(
                    { viewState.showProgressBar() },
                    { viewState.hideProgressBar() },
                    Duration.ZERO
                )
            )
            .subscribe({ result ->
                photoInProgress = true
                // A late result hides the great image and shows a warning; an on-time result shows
                // the image and passes null to clear the warning. Both branches set the same
                // title, and the coordinator then gets the late flag as its loading state.
                if (result.isLate()) {
                    viewState.hidePointAddedGreatImage()
                    viewState.setPointAddedTitle(strings.getString(StringResourceIds.addContractPointAddedTitle))
                    viewState.setPointAddedWarning(strings.getString(StringResourceIds.addContractPointAddedWarning))
                    viewState.showPointAddedContainer()
                } else {
                    viewState.showPointAddedGreatImage()
                    viewState.setPointAddedTitle(strings.getString(StringResourceIds.addContractPointAddedTitle))
                    viewState.setPointAddedWarning(null)
                    viewState.showPointAddedContainer()
                }
                coordinator.setLoading(result.isLate())
            }, {
                // A geocoding or upload failure here always shows the generic error, not the
                // code-specific messages used during validation.
                showAddressError(strings.getString(StringResourceIds.genericError))
            })
            .disposeOnDestroy()
    }

    /**
     * Sends the point without a photo to check the address; the Completable carries no data, so
     * success only reveals the confirmation container.
     */
    private fun validateAddress() {
        val courierLocation = getCourierLocation()

        resolveAddressLocation()
            .flatMapCompletable {
                contractPointProvider.addContractPoint(courierLocation, it, address)
            }
            .observeOn(AppSchedulers.mainScheduler)
            .compose(
                DelayedProgressCompletableTransformer(
                    { viewState.showProgressBar() },
                    { viewState.hideProgressBar() })
            )
            .subscribe(
                {
                    onAddressConfirmed()
                },
                {
                    handleValidationError(it)
                }
            )
            .disposeOnDestroy()
    }

    private fun handleValidationError(error: Throwable) {
        if (error is InvalidAddressException) {
            // Each raw code is matched case-insensitively against the enum names, and unmatched
            // codes become UNKNOWN; for example "address_not_found" maps to ADDRESS_NOT_FOUND.
            val errorCodes = error.rawCodes.map {
                ApiParameterErrorCode.values().find { item -> item.name.equals(it, true) } ?: ApiParameterErrorCode.UNKNOWN
            }.toMutableList()
            // Only the first code picks the message, and first() needs rawCodes to hold at least
            // one entry.
            val primaryErrorCode = errorCodes.first()

            // Distance and zone codes give the too-far-away text, region and address lookup codes
            // give the address-not-found text, and UNKNOWN or any other code falls back to the
            // generic error.
            val message = when (primaryErrorCode) {
                ApiParameterErrorCode.COORDINATES_OUT_OF_BOUNDS,
                ApiParameterErrorCode.POINT_IS_FAR_AWAY_FROM_BASE_POINT,
                ApiParameterErrorCode.POINT_NOT_IN_SAME_LOCAL_ZONE,
                ApiParameterErrorCode.POINT_NOT_IN_LOCAL_ZONE ->
                    strings.getString(StringResourceIds.addContractPointTooFarAway)
                ApiParameterErrorCode.INVALID_REGION,
                ApiParameterErrorCode.ADDRESS_NOT_FOUND,
                ApiParameterErrorCode.BUILDING_NUMBER_NOT_FOUND ->
                    strings.getString(StringResourceIds.addContractPointAddressNotFound)
                else ->
                    strings.getString(StringResourceIds.genericError)
            }
            showAddressError(message)
        } else {
            // Errors other than InvalidAddressException, including a geocoding failure, get the
            // generic message.
            showAddressError(strings.getString(StringResourceIds.genericError))
        }
    }

    private fun onAddressConfirmed() {
        viewState.showConfirmationContainer()
    }

    /**
     * Geocodes address if addressLocation is null
     */
    private fun resolveAddressLocation(): Single<GeoLocation> {
        val currentAddressLocation = addressLocation
        if (currentAddressLocation != null) {
            return Single.just(currentAddressLocation)
        } else {
            return geocoder.geocode(address)
                .map { searchResults ->
                val newLocation = GeoLocation(searchResults.latitude, searchResults.longitude)
                // Storing the result lets a later call, such as from onPhotoTaken after validation
                // succeeded, return it through Single.just without geocoding again.
                addressLocation = newLocation
                newLocation
            }
        }
    }

    private fun getCourierLocation(): GeoLocation {
        val courierLocation = locationTracking.lastLocation!!
        return GeoLocation(courierLocation.latitude, courierLocation.longitude)
    }
}
