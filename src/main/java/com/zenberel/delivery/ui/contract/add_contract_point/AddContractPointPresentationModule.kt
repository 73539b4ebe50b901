/*
 * Builds AddContractPointPresenter from the fragment's arguments and injected model services. It
 * walks up the ancestor fragments until one exposes a ScreenStateListener through its presenter,
 * store or view model, and that becomes the coordinator. The fragment therefore needs its
 * arguments set and must sit inside such an ancestor, or building fails with an exception.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import androidx.fragment.app.Fragment
import app.presenter.views.ScreenStateListener
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.add_contract_point.ContractPointInteractor
import ru.mibetec.model.geocoder.Geocoder2
import ru.mibetec.model.location.LocationTrackingProvider

class AddContractPointPresentationModule : RouterResolver() {


    fun addContractPointPresenter(
        fragment: AddContractPointFragment,
        addContractPointProvider: ContractPointInteractor,
        geocoderProvider: Geocoder2,
        strings: Strings,
        locationTrackingProvider: LocationTrackingProvider,
    ): AddContractPointPresenter {
        // Reads the fragment's arguments, so the fragment must already have been created through
        // its create method.
        val address = fragment.address
        val addressLocation = fragment.addressLocation

        // Walk up the parent fragments until one exposes a coordinator
        var parent: Fragment? = fragment.parentFragment
        // Logs only the direct parent's class name, or "undefined" when there is none.
        Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var listener: ScreenStateListener? = null
        while (parent != null) {
            // Each level is tried in order: a Moxy fragment presenter, a dialog flow presenter, a
            // TEA store, then an MVVM view model. The first one that implements
            // ScreenStateListener wins, so a nearer ancestor is preferred over a farther one.
            listener = ((parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? ScreenStateListener
                ?: (parent as? BaseTeaFragment<*, *>)?.store as? ScreenStateListener
                ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel as? ScreenStateListener
            if (listener == null) {
                parent = parent.parentFragment
            } else {
                break
            }
        }
        if (listener == null) {
            // Reached when no ancestor matches, including the case where the fragment has no
            // parent fragment at all.
            throw IllegalStateException("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
        }

        // The listener is known to be non-null here, so the found coordinator is passed in with
        // the address and location.
        return AddContractPointPresenter(
            addContractPointProvider,
            geocoderProvider,
            locationTrackingProvider,
            address,
            addressLocation,
            listener,
            strings
        )
    }
}
