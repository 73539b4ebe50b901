/*
 * Builds a SelectAddressPresenter for a SelectAddressFragment, copying the fragment's launch
 * parameters and finding the LocationListener that will receive the result. The search climbs the
 * parent fragment chain and checks each parent's presenter, store or view model. It stops at the
 * nearest ancestor that supplies one. If no ancestor does, building fails rather than returning a
 * presenter with nowhere to report.
 */
package ru.mibetec.ui.address_selection

import app.presenter.views.LocationListener
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.geocoder.Geocoder2
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.suggestions.SuggestionsProvider

class SelectAddressPresentationModule : RouterResolver() {

    fun providePresenter(
        selectAddressFragment: SelectAddressFragment,
        strings: Strings,
        addressSuggestionsProvider: SuggestionsProvider,
        geocoderProvider: Geocoder2,
        regionProvider: RegionProvider2,
        locationTrackingProvider: LocationTrackingProvider,
        appConfigProvider: AppConfigRepository
    ): SelectAddressPresenter {
        // The coordinator that receives the selected address is found by walking up the parent fragments.
        val title = selectAddressFragment.parameters.title
        val emptyQueryHint = selectAddressFragment.parameters.emptyQueryHint
        val initialSelectionMode = selectAddressFragment.parameters.initialSelectionMode
        val initialAddress = selectAddressFragment.parameters.initialAddress
        var parentFragment = selectAddressFragment.parentFragment
        // Logs only the direct parent's class name, or "undefined" when the fragment has no
        // parent; deeper ancestors are not logged.
        Log2.debug("FindCoordinator") { parentFragment?.javaClass?.name ?: "undefined" }
        var coordinator: LocationListener? = null
        while (parentFragment != null) {
            // Each ancestor is tried first as either Moxy fragment kind, then as a TEA fragment,
            // then as an MVVM fragment. A candidate that does not implement LocationListener
            // yields null, so the next kind is tried.
            coordinator = ((parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? LocationListener
                ?: ((parentFragment as? BaseTeaFragment<*, *>)?.store as? LocationListener)
                ?: ((parentFragment as? BaseMvvmFragment<*, *>)?.viewModel as? LocationListener)

            // Stopping at the first match makes the nearest ancestor win; looping on would
            // overwrite it with a farther ancestor's result, null included.
            if (coordinator != null) break // early exit
            parentFragment = parentFragment.parentFragment
        }

        // checkNotNull below throws IllegalStateException naming this fragment's class when the
        // walk ran out of parents without a match, for example when no parent fragment exists at
        // all.
        return SelectAddressPresenter(
            strings,
            addressSuggestionsProvider,
            geocoderProvider,
            regionProvider,
            locationTrackingProvider,
            title,
            emptyQueryHint,
            initialSelectionMode,
            initialAddress,
            checkNotNull(coordinator) {
                "Fragment ${selectAddressFragment.javaClass.simpleName} has no parent coordinator"
            },
            appConfigProvider
        )
    }
}
