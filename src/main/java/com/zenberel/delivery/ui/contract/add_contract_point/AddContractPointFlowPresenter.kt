/*
 * Drives the add-contract-point flow on an inner router. On first attach it opens the map address
 * selection as the root screen, then reacts to callbacks from child screens. Selecting a location
 * hides the keyboard and pushes the address-from-location screen, with this presenter as its
 * listener. Cancel callbacks exit one screen. Any loading callback marks navigation as pending.
 * When loading ends, the whole chain finishes after three seconds, and a later retry finishes it
 * at once.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import app.presenter.views.LocationListener
import app.presenter.views.ScreenStateListener
import com.github.terrakok.cicerone.Router
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import app.context.AppSchedulers

class AddContractPointFlowPresenter(
    innerRouter: Router,
    private val screenFactoryContract: AddressSelectionFlowFactory,
    private val strings: Strings,
) : BaseMoxyFlowPresenter<AddContractPointFlowView>(innerRouter), LocationListener,
    ScreenStateListener {
    override fun onLocationCancelled() {
        innerRouter.exit()
    }


    override fun onLocationSelected(address: String, location: GeoLocation?) {
        viewState.hideKeyboard()
        innerRouter.navigateTo(screenFactoryContract.newAddressSelectionFromLocation(address, location, this))
    }

    override fun onCancel() {
        innerRouter.exit()
    }

    override fun setLoading(isLoading: Boolean) {
        // Set for true and false alike, so a retry after any loading update finishes the chain.
        navigationPending = true
        if (!isLoading) {
            // Close the flow after a short pause
            Completable.timer(3, TimeUnit.SECONDS)
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe {
                    // Runs on the main scheduler three seconds after setLoading(false); each such
                    // call starts its own timer.
                    innerRouter.finishChain()
                }
                .disposeOnDetach()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Uses MAP mode, resource title and subtitle, and an empty final argument.
        innerRouter.newRootScreen(
            screenFactoryContract.newAddressSelection(
                strings.getString(StringResourceIds.addressSelectionTitle),
                strings.getString(StringResourceIds.addressSelectionSubtitle),
                AddressSelectionMode.MAP,
                ""
            )
        )
    }

    /**
     * Starts false and is only ever set to true, never back.
     */
    private var navigationPending = false
    override fun onRetry() {
        // Before any setLoading call a retry does nothing.
        if (navigationPending) {
            innerRouter.finishChain()
        }
    }
}
