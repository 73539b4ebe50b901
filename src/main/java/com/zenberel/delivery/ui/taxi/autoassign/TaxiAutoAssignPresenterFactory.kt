/*
 * Builds TaxiAutoAssignPresenter by passing the courier provider, router and strings straight to
 * its constructor, adding no state of its own beyond what RouterResolver provides.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class TaxiAutoAssignPresenterFactory : RouterResolver() {

    fun createPresenter(
        courierProvider: CourierProvider,
        router: Router,
        strings: Strings
    ): TaxiAutoAssignPresenter {
        return TaxiAutoAssignPresenter(
            courierProvider,
            router,
            strings
        )
    }
}
