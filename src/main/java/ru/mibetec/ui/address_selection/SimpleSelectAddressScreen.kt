/*
 * Navigation screen that opens the whole selection flow as one fragment, handing it the launch
 * values and the callback to run with the chosen address and location.
 */
package ru.mibetec.ui.address_selection

import androidx.fragment.app.FragmentFactory
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.shared.AddressSelectionMode
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SimpleSelectAddressScreen(
    private val title: String,
    private val emptyQueryHint: String,
    private val initialSelectionMode: AddressSelectionMode,
    private val initialAddress: String,
    private val onAddressSelected: ((String, GeoLocation?) -> Unit)
) : FragmentScreen {

    /**
     * The narrower return type lets callers use the flow fragment without a cast; the factory
     * argument is not used.
     */
    override fun createFragment(factory: FragmentFactory): SimpleSelectAddressFlowFragment {
        return SimpleSelectAddressFlowFragment.create(
            title,
            emptyQueryHint,
            initialSelectionMode,
            initialAddress,
            onAddressSelected,
        )
    }
}
