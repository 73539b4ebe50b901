/*
 * Navigation screen that creates a SelectAddressFragment from the stored title, hint, selection
 * mode and initial address.
 */
package ru.mibetec.ui.address_selection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.mibetec.model.shared.AddressSelectionMode
import com.github.terrakok.cicerone.androidx.FragmentScreen

class SelectAddressScreen(
    private val title: String,
    private val emptyQueryHint: String,
    private val mode: AddressSelectionMode,
    private val initialAddress: String
) : FragmentScreen {

    /**
     * The passed factory is ignored; a new fragment is built through createInstance each time this
     * is called.
     */
    override fun createFragment(factory: FragmentFactory): Fragment {
        return SelectAddressFragment.createInstance(
            title,
            emptyQueryHint,
            mode,
            initialAddress
        )
    }
}
