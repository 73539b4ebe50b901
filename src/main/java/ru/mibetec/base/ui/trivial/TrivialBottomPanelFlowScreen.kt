package ru.mibetec.base.ui.trivial

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.base.ui.base.DialogScreen

/**
 * Dialog screen that shows the flow started with [createRootFragmentScreen] inside a bottom panel.
 */
abstract class TrivialBottomPanelFlowScreen(
    private val onDismissed: () -> Unit = {},
) : DialogScreen {
    abstract fun createRootFragmentScreen(): FragmentScreen

    override fun createFragment(factory: FragmentFactory): TrivialBottomPanelFlowFragment {
        // Passed as a bound reference, so the root screen is built only when the fragment asks for
        // it.
        return TrivialBottomPanelFlowFragment.newInstance(::createRootFragmentScreen, onDismissed)
    }
}
