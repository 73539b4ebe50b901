/*
 * Builds a DistrictPresenter whose listener is found by climbing the parent-fragment chain from
 * the given fragment. At each level it checks the Moxy presenter, then the TEA store, then the
 * MVVM view model, and the first one implementing DistrictListener wins. Reaching the top without
 * a match throws.
 */
package ru.mibetec.ui.district

import androidx.fragment.app.Fragment
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.district.DistrictProvider

class DistrictPresentationModule : RouterResolver() {
    fun createPresenter(
        fragment: DistrictFragment,
        provider: DistrictProvider,
        strings: Strings
    ): DistrictPresenter {
        var foundParent: DistrictListener? = null

        var parent: Fragment? = fragment.parentFragment
        // Logs only the immediate parent's class name, or "undefined" when the fragment has no
        // parent.
        Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }

        // Walk up the fragment hierarchy until a parent exposes the coordinator
        while (true) {
            // The loop ends when parentFragment is null, meaning the top of the chain was reached.
            val current = parent ?: break
            // Only fragments extending one of these base classes can supply a listener; other
            // fragments are skipped on the way up.
            val presenter = (current as? BaseMoxyFragment<*>)?.presenter
                ?: (current as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is DistrictListener) {
                foundParent = presenter
                break
            }
            val store = (current as? BaseTeaFragment<*, *>)?.store
            if (store is DistrictListener) {
                foundParent = store
                break
            }
            val viewModel = (current as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel is DistrictListener) {
                foundParent = viewModel
                break
            }
            parent = current.parentFragment
        }
        // Thrown during presenter creation if no ancestor provides a listener, for example when
        // the fragment is hosted directly by an activity.
        foundParent
            ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
        return DistrictPresenter(foundParent, provider, strings)
    }
}
