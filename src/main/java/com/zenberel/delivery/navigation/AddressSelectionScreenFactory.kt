package com.zenberel.delivery.navigation

import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.AddressSelectionDependencies
import ru.mibetec.ui.address_selection.SelectAddressScreen

class AddressSelectionScreenFactory: AddressSelectionDependencies {
    /**
     * Unlike SimpleSelectAddressScreen, this screen gets no selection callback. All four arguments
     * are forwarded as is.
     */
    override fun createSelectAddressScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String
    ): a5.n_2 = SelectAddressScreen(title, emptyQueryHint, initialSelectionMode, initialAddress)
}
