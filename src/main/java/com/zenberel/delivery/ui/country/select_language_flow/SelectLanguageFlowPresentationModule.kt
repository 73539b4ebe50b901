/*
 * Builds the language flow presenter by pairing the fragment's inner router with a
 * LanguageInputListener found among its ancestor fragments. Each level checks, in order, a Moxy
 * presenter, a dialog flow presenter, a TEA store and an MVVM view model, then moves to
 * parentFragment. It passes a ServerLocaleProvider through unchanged. If no ancestor matches, it
 * throws IllegalStateException.
 */
package com.zenberel.delivery.ui.country.select_language_flow

import androidx.fragment.app.Fragment
import app.presenter.views.LanguageInputListener
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectLanguageFlowPresentationModule : RouterResolver() {

    fun createPresenter(
        fragment: SelectLanguageFlowFragment,
        screenFactoryContract: SelectLanguageFlowComponent,
        serverLocaleProvider: ServerLocaleProvider,
    ): SelectLanguageFlowPresenter {
        // The router belongs to this fragment's own cicerone, so the presenter's navigation
        // happens inside this flow.
        val innerRouter = fragment.cicerone.router

        // Walk up the parent fragments until one of them exposes a LanguageInputListener
        var parent: Fragment? = fragment.parentFragment
        Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var found: Any? = null
        while (true) {
            // Running out of parents leaves found null, and the throw below reports it.
            val current = parent ?: break
            var candidate: Any? = (current as? BaseMoxyFragment<*>)?.presenter
                ?: (current as? BaseMoxyDialogFlowFragment<*>)?.presenter
            // A presenter that does not implement LanguageInputListener only moves the check on to
            // the store and view model of the same fragment.
            if (candidate !is LanguageInputListener) {
                candidate = (current as? BaseTeaFragment<*, *>)?.store
                if (candidate !is LanguageInputListener) {
                    val viewModel = (current as? BaseMvvmFragment<*, *>)?.viewModel
                    if (viewModel is LanguageInputListener) {
                        found = viewModel
                        break
                    }
                    // The search climbs one level only after all three sources of the current
                    // fragment fail.
                    parent = current.parentFragment
                    continue
                }
            }
            found = candidate
            break
        }
        // At this point found can only hold a LanguageInputListener, because each branch that
        // assigns it checked that type first.
        val coordinator = (found
            ?: throw IllegalStateException(
                "Fragment ${fragment.javaClass.simpleName} has no parent coordinator"
            )) as LanguageInputListener

        return SelectLanguageFlowPresenter(
            innerRouter,
            coordinator,
            screenFactoryContract,
            serverLocaleProvider
        )
    }
}
