/*
 * Checks a package code the user types for an order check-in and passes the outcome to a listener.
 * The view sends each edit through setCode, which stores the code and clears any error shown.
 * submitCode sends the stored code with the order and address ids from the check-in parameters,
 * and shows progress while the request runs. A true result reports completion, a false one uses up
 * one of the remaining attempts, and a request error only shows a message. Analytics events record
 * opening, success, each wrong code and the final failure.
 */
package com.zenberel.delivery.ui.order_checkin.package_verification

import ru.mibetec.base.model.network.error.toApiError
import com.zenberel.delivery.ui.order_checkin.CheckInParameters
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PackageVerificationCompleted
import ru.mibetec.model.analytics.events.PackageVerificationFailed
import ru.mibetec.model.analytics.events.PackageVerificationFailedSeriously
import ru.mibetec.model.analytics.events.PackageVerificationOpened
import ru.mibetec.model.package_verification.PackageVerificationProvider
import app.res.StringResourceIds

class PackageVerificationPresenter(
    private val parameters: CheckInParameters,
    private val strings: Strings,
    private val packageVerificationProvider: PackageVerificationProvider,
    private val coordinator: PackageVerificationListener
) : BaseMoxyPresenter<PackageVerificationView>() {

    private var code: String = ""
    /**
     * Only a false result decrements this. A request error leaves it unchanged, so starting from 3
     * the third wrong code cancels the flow instead of showing another error.
     */
    private var attemptsLeft: Int = 3

    override fun onViewAttached(view: PackageVerificationView) {
        super.onViewAttached(view)
        viewState.setTitle(strings.getString(StringResourceIds.packageVerificationTitle))
    }

    fun setCode(input: String) {
        code = input
        viewState.setErrorMessage(null)
    }

    fun submitCode() {
        // Progress is switched on at subscribe and off in doFinally, so it clears after both
        // results and errors. The subscription is disposed when the view detaches.
        packageVerificationProvider.verifyPackage(parameters.orderId, parameters.addressId, code).observeSingleOnMain()
            .doOnSubscribe { viewState.setSubmitProgress(true) }
            .doFinally { viewState.setSubmitProgress(false) }
            .subscribe(
                {
                    if (it) {
                        Analytics.trackEvent(PackageVerificationCompleted.INSTANCE)
                        coordinator.onVerificationComplete()
                    } else {
                        // For example, with 1 attempt left a wrong code brings the count to 0,
                        // which cancels instead of showing the wrong-code message.
                        attemptsLeft--
                        if (attemptsLeft == 0) {
                            Analytics.trackEvent(PackageVerificationFailedSeriously.INSTANCE)
                            coordinator.onCancel()
                        } else {
                            Analytics.trackEvent(PackageVerificationFailed.INSTANCE)
                            viewState.setErrorMessage(strings.getString(StringResourceIds.packageVerificationWrongCode))
                        }
                    }
                },
                {
                    // A null throwable, or one whose API error is not flagged as a network error,
                    // falls through to the generic message.
                    val isConnectionError = it?.toApiError()?.isNetworkError ?: false
                    if (isConnectionError) {
                        viewState.setErrorMessage(strings.getString(StringResourceIds.connectionError))
                    } else {
                        viewState.setErrorMessage(strings.getString(StringResourceIds.genericError))
                    }
                }
            )
            .disposeOnDetach()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        Analytics.trackEvent(PackageVerificationOpened.INSTANCE)
    }
}
