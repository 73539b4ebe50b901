/*
 * Builds the SelectLanguagePresenter for a SelectLanguageFragment by walking up its chain of
 * parent fragments to find the nearest one that exposes a LanguageListener. At each level it
 * checks, in order, a Moxy presenter (regular or dialog-flow fragment), a TEA store and an MVVM
 * view model. The first object that implements LanguageListener becomes the presenter's listener.
 * If no ancestor has one, creation fails with an exception instead of returning a presenter.
 */
package com.zenberel.delivery.ui.country.language

import app.presenter.views.LanguageListener
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.logDebug
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProvider2 as RegionProvider
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectLanguagePresentationModule : RouterResolver() {

    fun createPresenter(
        fragment: SelectLanguageFragment,
        countryProvider: CountryStore,
        serverLocaleProvider: ServerLocaleProvider,
        appConfigProvider: AppConfigRepository,
        regionProvider: RegionProvider,
    ): SelectLanguagePresenter {

        // Read before the search starts, so a fragment without arguments throws here.
        val initialLanguage = fragment.initialLanguage

        // Find the parent coordinator which will serve as the listener
        var parent = fragment.parentFragment

        // Only the direct parent is logged; "undefined" means there is no parent, so the loop is
        // skipped and error() is reached.
        logDebug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }

        while (parent != null) {
            // can be a fragment or fragment from dialog flow:
            val listener = (parent as? BaseMoxyFragment<*>)?.presenter ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (listener is LanguageListener) {
                return SelectLanguagePresenter(
                    initialLanguage,
                    listener,
                    countryProvider,
                    serverLocaleProvider,
                    appConfigProvider,
                    regionProvider
                )
            }

            // can be a tea fragment:
            val teaListener = (parent as? BaseTeaFragment<*, *>)?.store
            // A TEA fragment's store can serve as the listener.
            if (teaListener is LanguageListener) {
                return SelectLanguagePresenter(
                    initialLanguage,
                    teaListener,
                    countryProvider,
                    serverLocaleProvider,
                    appConfigProvider,
                    regionProvider
                )
            }

            // can be an mvvm fragment:
            val viewModel = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel != null) {
                if (viewModel is LanguageListener) {
                    return SelectLanguagePresenter(
                        initialLanguage,
                        viewModel,
                        countryProvider,
                        serverLocaleProvider,
                        appConfigProvider,
                        regionProvider
                    )
                }
            }

            // search a listener one level up
            parent = parent.parentFragment
        }
        // We haven't found the parent Presentation Model, which is not ok
        error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
    }
}
