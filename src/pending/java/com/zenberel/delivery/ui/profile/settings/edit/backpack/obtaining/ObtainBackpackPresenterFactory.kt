/*
 * Builds the presenter with the offer URL taken from the fragment's publicOfferUrl argument, so
 * the fragment should come from create with that argument set before this runs.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class ObtainBackpackPresenterFactory : BaseComponent() {
    fun createPresenter(courierProvider: CourierProvider, fragment: ObtainBackpackFragment, strings: Strings) =
        ObtainBackpackPresenter(courierProvider, fragment.publicOfferUrl, strings)
}
