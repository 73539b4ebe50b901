/*
 * Builds the VacsViewModel for a VacsFragment by asking ViewModelRegistry for the entry keyed by
 * the fragment's uniqueId. The lambda passed to it builds a new VacsViewModel from the courier
 * provider, router and strings given here.
 */
package com.zenberel.delivery.ui.profile.wallet.vacs.viewmodel

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.ui.profile.wallet.vacs.view.VacsFragment
import viewmodel.ViewModelRegistry
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class VacsPresentationModule : RouterResolver() {

    fun createViewModel(
        fragment: VacsFragment,
        router: Router,
        courierProvider: CourierProvider,
        strings: Strings
    ): VacsViewModel {
        return ViewModelRegistry.get(fragment.uniqueId) {
            VacsViewModel(
                courierProvider = courierProvider,
                router = router,
                strings = strings
            )
        }
    }
}
