/*
 * Dagger module that builds the country-selection presenter and gives it the nearest ancestor that
 * implements CountryInputListener as its coordinator. The search climbs parent fragments one level
 * at a time. At each level it checks the Moxy presenter (plain or dialog-flow base), then the TEA
 * store, then the MVVM view model. The fragment must already sit inside such a parent when this
 * provider runs, or creation fails.
 */
package com.zenberel.delivery.ui.country.root

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import app.presenter.views.CountryInputListener
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.server_locale.ServerLocaleProvider

@Module
class SelectCountryRootPresentationModule : RouterResolver() {

    @Provides
    fun selectCountryPresenter(
        fragment: SelectCountryRootFragment,
        countryProvider: CountryStore,
        serverLocaleProvider: ServerLocaleProvider
    ): SelectCountryRootPresenter {
        // The search starts at the direct parent, so the fragment itself is never a candidate.
        var viewForFindingCoordinator: Fragment? = fragment.parentFragment
        // Logs the first parent's class name, or "undefined" when the fragment has no parent.
        Log2.debug("FindCoordinator") {
            viewForFindingCoordinator?.javaClass?.name ?: "undefined"
        }
        // Walk up the parent fragments until one exposes a CountryInputListener
        var coordinatorFound: Any? = null
        // A level whose candidates are all null or of another type leaves coordinatorFound
        // non-matching, and the loop moves on to that level's parent.
        while (viewForFindingCoordinator != null) {
            coordinatorFound = (viewForFindingCoordinator as? BaseMoxyFragment<*>)?.presenter
                ?: (viewForFindingCoordinator as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (coordinatorFound is CountryInputListener) break

            coordinatorFound = (viewForFindingCoordinator as? BaseTeaFragment<*, *>)?.store
            if (coordinatorFound is CountryInputListener) break

            coordinatorFound = (viewForFindingCoordinator as? BaseMvvmFragment<*, *>)?.viewModel
            if (coordinatorFound is CountryInputListener) break

            viewForFindingCoordinator = viewForFindingCoordinator?.parentFragment
        }
        // If no ancestor matched, or there was no parent at all, this throws IllegalStateException
        // naming the fragment.
        val coordinator =
            (coordinatorFound as? CountryInputListener) ?: error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
        return SelectCountryRootPresenter(coordinator, countryProvider, serverLocaleProvider)
    }
}
