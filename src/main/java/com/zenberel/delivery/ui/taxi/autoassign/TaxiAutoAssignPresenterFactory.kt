package com.zenberel.delivery.ui.taxi.autoassign

import com.github.terrakok.cicerone.Router as m_2
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class TaxiAutoAssignPresenterFactory : RouterResolver() {

    fun createPresenter(
        courierProvider: CourierProvider,
        router: m_2,
        strings: Strings
    ): TaxiAutoAssignPresenter {
        // The dependencies are passed through unchanged, and the factory keeps no state of its
        // own.
        return TaxiAutoAssignPresenter(
            courierProvider,
            router,
            strings
        )
    }
}
