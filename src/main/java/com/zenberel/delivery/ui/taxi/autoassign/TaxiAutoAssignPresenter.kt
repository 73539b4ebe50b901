/*
 * Keeps the screen's state in three observable properties whose change hooks drive the view:
 * courier data feeds the toggle value, the toggle value feeds the view's switch, and the pending
 * flag feeds progress. After the first attach, the courier stream is subscribed once; its updates
 * overwrite the toggle, while user toggles only change local state. Pressing the button compares
 * the local toggle with the courier's stored flag. It either finishes at once or sends a change
 * request, and leaves with a success message or stays with a mapped error message.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import com.github.terrakok.cicerone.Router
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.res.StringResourceIds
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations

class TaxiAutoAssignPresenter(
    private val courierProvider: CourierProvider,
    private val router: Router,
    private val strings: Strings
) : BaseMoxyPresenter<TaxiAutoAssignView>() {

    // State.

    private val courierWithRelationsDelegate = CourierWithRelationsObserver(courierProvider.courier, this)
    /**
     * Each assignment, including a repeated value from the stream, copies the courier's
     * auto-assign flag into isToggleChecked, so a courier update replaces any unsaved choice the
     * user made.
     */
    private var courierWithRelations: CourierWithRelations? by courierWithRelationsDelegate

    /**
     * "== true" makes a missing courier or a missing flag start the toggle unchecked.
     */
    private val isToggleCheckedDelegate = IsToggleCheckedObserver(courierProvider.courier?.isTaxiModeAutoAssignEnabled == true, this)
    private var isToggleChecked: Boolean by isToggleCheckedDelegate

    private val isRequestPendingDelegate = IsRequestPendingObserver(false, this)
    private var isRequestPending: Boolean by isRequestPendingDelegate

    /**
     * onViewAttached runs on every view attach, so this flag limits the courier subscription to
     * the first one.
     */
    private var isCourierObserved = false

    // Presenter.

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Replays the full current state because the view starts blank.
        viewState.setProgressVisibility(isRequestPending)
        viewState.setScreenStrings(
            strings.getString(StringResourceIds.taxiAutoAssignTitle),
            strings.getString(StringResourceIds.taxiAutoAssignDescription),
            strings.getString(StringResourceIds.taxiAutoAssignLabel),
            strings.getString(StringResourceIds.taxiAutoAssignButton)
        )
        viewState.setToggleState(isToggleChecked)
    }

    override fun onViewAttached(view: TaxiAutoAssignView) {
        if (isCourierObserved) return
        isCourierObserved = true
        courierProvider.observeCourier()
            .observeObservableOnMain()
            .subscribe { setCourierWithRelations(it.value) }
            .disposeOnDestroy()
    }

    // Callbacks.

    fun onButtonPressed() {
        // Prevent multiple tap.
        if (isRequestPending) return

        // Don't send request if toggle state was unchanged.
        val courier = courierProvider.courier
        // Example: stored flag true and toggle true means no request is sent, only the success
        // message and exit. With no cached courier, a request is always sent.
        if (courier != null &&
            isToggleChecked == courier.isTaxiModeAutoAssignEnabled
        ) {
            finishWithSuccess()
            return
        }

        // Pending is raised before the request. doFinally clears it on success or error, and each
        // change shows or hides progress through its observer.
        setRequestPending(true)
        courierProvider.changeAutoAssignInTaxiModeState(isToggleChecked)
            .observeSingleOnMain()
            .doFinally { setRequestPending(false) }
            .subscribe(
                {
                    finishWithSuccess()
                },
                {
                    // Method-not-allowed is checked first, so it wins when both codes are present.
                    // Non-API failures and any other codes get the generic message.
                    val errorMessage = if (it is ApiException) {
                        when {
                            it.error.codes.contains(ApiErrorCode.API_METHOD_NOT_ALLOWED) -> {
                                strings.getString(StringResourceIds.errorMethodNotAllowed)
                            }
                            it.error.codes.contains(ApiErrorCode.NETWORK_ERROR) -> {
                                strings.getString(StringResourceIds.errorNetwork)
                            }
                            else -> strings.getString(StringResourceIds.errorGeneric)
                        }
                    } else {
                        strings.getString(StringResourceIds.errorGeneric)
                    }
                    viewState.showFailureMessage(errorMessage)
                }
            )
            .disposeOnDestroy()
    }

    fun onToggleChanged(isChecked: Boolean) {
        setToggleChecked(isChecked)
    }

    // Logic.

    private fun finishWithSuccess() {
        viewState.showSuccessMessage(strings.getString(StringResourceIds.taxiAutoAssignSuccess))
        // Leaves the screen after the message is queued on the view.
        router.exit()
    }

    // Set.

    @JvmName("applyCourierWithRelations")
    private fun setCourierWithRelations(courierWithRelations: CourierWithRelations?) {
        // The @JvmName keeps this from clashing with the JVM setter generated for the delegated
        // property of the same name.
        this.courierWithRelations = courierWithRelations
    }

    @JvmName("applyToggleChecked")
    private fun setToggleChecked(isToggleChecked: Boolean) {
        this.isToggleChecked = isToggleChecked
    }

    @JvmName("applyRequestPending")
    private fun setRequestPending(isRequestPending: Boolean) {
        this.isRequestPending = isRequestPending
    }

    // Observers.

    private class CourierWithRelationsObserver(initialValue: CourierWithRelations?, private val presenter: TaxiAutoAssignPresenter) :
        ObservableProperty<CourierWithRelations?>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: CourierWithRelations?,
            newValue: CourierWithRelations?
        ) {
            // A null courier keeps the current toggle value instead of resetting it.
            presenter.setToggleChecked(
                newValue?.isTaxiModeAutoAssignEnabled ?: presenter.isToggleChecked
            )
        }
    }

    private class IsToggleCheckedObserver(initialValue: Boolean, private val presenter: TaxiAutoAssignPresenter) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            // Only real changes reach the view, so repeated courier updates with the same flag do
            // not redraw the switch.
            if (newValue != oldValue) {
                presenter.viewState.setToggleState(newValue)
            }
        }
    }

    private class IsRequestPendingObserver(initialValue: Boolean, private val presenter: TaxiAutoAssignPresenter) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            // Runs on every set, even when the value is unchanged.
            presenter.viewState.setProgressVisibility(newValue)
        }
    }
}
