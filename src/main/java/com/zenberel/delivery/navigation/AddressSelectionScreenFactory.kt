/*
 * Builds the address selection screen for navigation by handing every argument to
 * SelectAddressScreen unchanged, and exposes it only as a Cicerone Screen.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import ru.mibetec.model.shared.AddressSelectionMode
import ru.mibetec.ui.address_selection.AddressSelectionDependencies
import ru.mibetec.ui.address_selection.SelectAddressScreen

class AddressSelectionScreenFactory: AddressSelectionDependencies {
    /**
     * Arguments keep their order, and no defaults or checks are applied.
     */
    override fun createSelectAddressScreen(
        title: String,
        emptyQueryHint: String,
        initialSelectionMode: AddressSelectionMode,
        initialAddress: String
    ): Screen = SelectAddressScreen(title, emptyQueryHint, initialSelectionMode, initialAddress)
}
