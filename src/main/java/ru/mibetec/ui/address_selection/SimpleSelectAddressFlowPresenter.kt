/*
 * Coordinates the address selection flow. On first view attach it makes the address screen the
 * root of the inner router. As a LocationListener it then receives that screen's outcome. A
 * selection is passed to the callback before the flow exits; a cancellation exits without calling
 * it.
 */
package ru.mibetec.ui.address_selection

import app.presenter.views.LocationListener
import com.github.terrakok.cicerone.Router
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode

class SimpleSelectAddressFlowPresenter(
    innerRouter: Router,
    private val title: String,
    private val emptyQueryHint: String,
    private val initialSelectionMode: AddressSelectionMode,
    private val initialAddress: String,
    private val onAddressSelectedCallback: ((String, GeoLocation?) -> Unit),
    private val screenFactoryContract: AddressSelectionDependencies,
) : BaseMoxyFlowPresenter<MvpView>(innerRouter), LocationListener {

    override fun onLocationCancelled() {
        innerRouter.exit()
    }

    override fun onLocationSelected(address: String, location: GeoLocation?) {
        onAddressSelectedCallback(address, location)
        innerRouter.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Running only on first attach keeps the root screen from being replaced when the same
        // presenter's view is attached again.
        innerRouter.newRootScreen(
            screenFactoryContract.createSelectAddressScreen(title, emptyQueryHint, initialSelectionMode, initialAddress)
        )
    }
}
