/*
 * Builds the country list presenter by searching the fragment's ancestors for the nearest
 * CountryPickerListener. At each level it checks, in order, a Moxy fragment or dialog flow
 * presenter, a TEA store and an MVVM view model. The first match becomes the presenter's
 * coordinator, together with the CountryStore. If no ancestor matches, creation fails with
 * IllegalStateException.
 */
package com.zenberel.delivery.ui.country.list

import androidx.fragment.app.Fragment
import app.presenter.views.CountryPickerListener
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class SelectCountryListPresentationModule: RouterResolver() {

    fun providePresenter(
        fragment: SelectCountryListFragment,
        countryProvider: CountryStore
    ): SelectCountryListPresenter {
        var parent: Fragment? = fragment.parentFragment
        // Logs the immediate parent's class name, or "undefined" when the fragment has no parent.
        Log2.log("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var coordinator: CountryPickerListener? = null
        // Walk up the parent fragments until one exposes a presenter, store or view model acting as the coordinator
        while (parent != null) {
            // as? binds tighter than ?:, so a Moxy parent whose presenter is not a listener yields
            // null here and the store and view model checks still run.
            coordinator = ((parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? CountryPickerListener
                ?: (parent as? BaseTeaFragment<*, *>)?.store as? CountryPickerListener
                ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel as? CountryPickerListener
            if (coordinator != null) {
                break
            }
            // A nearer match always wins: for example, a flow fragment's listener presenter is
            // used over a listener view model in its own parent.
            parent = parent.parentFragment
        }
        return SelectCountryListPresenter(
            coordinator = coordinator
                ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator"),
            countryProvider
        )
    }
}
