/*
 * Cicerone screen that creates the top-up parameters fragment for a given analytics source.
 */
package com.zenberel.delivery.ui.top_up.parameters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.analytics.events.TopUpEvents

internal class TopUpParametersScreen(
    private val source: TopUpEvents.Source,
) : FragmentScreen {

    /**
     * The supplied factory is not used; the fragment comes from newInstance.
     */
    override fun createFragment(factory: FragmentFactory): Fragment =
        TopUpParametersFragment.newInstance(source)
}
