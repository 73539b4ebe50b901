/*
 * Builds the TopUpParametersPresenter for the fragment, handing it the injected services, the
 * fragment's source and a coordinator found among the fragment's ancestors. Going outward from the
 * direct parent, each ancestor is checked in turn for a Moxy presenter, then a TEA store, then an
 * MVVM view model, and the first of these that implements TopUpAmountListener becomes the
 * coordinator. If no ancestor supplies one, creation fails with an IllegalStateException, so the
 * screen must be hosted inside such a parent.
 */
package com.zenberel.delivery.ui.top_up.parameters

import app.abtesting.AbTestingProvider2
import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import dagger.Provides
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.logging.Logger
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

class TopUpParametersPresentationModule : RouterResolver() {

    @Provides
    fun providePresenter(
        fragment: TopUpParametersFragment,
        abTestingProvider: AbTestingProvider2,
        appConfigProvider: AppConfigRepository,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        courierProvider: CourierProvider,
        profileSettingsProvider: ProfileSettingsProvider
    ): TopUpParametersPresenter {
        // Read from the fragment's arguments, so the fragment must have been created through
        // newInstance.
        val source = fragment.source

        // Walk up the parent fragments until one exposes a coordinator for this screen
        var parent: Fragment? = fragment.parentFragment
        Logger.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var found: Any? = null
        while (parent != null) {
            // A parent of neither Moxy base type yields null here, so the check fails and the loop
            // moves on to the store.
            val presenterCandidate: Any? = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenterCandidate is TopUpAmountListener) {
                found = presenterCandidate
                break
            }
            val storeCandidate: Any? = (parent as? BaseTeaFragment<*, *>)?.store
            if (storeCandidate is TopUpAmountListener) {
                found = storeCandidate
                break
            }
            val viewModelCandidate: Any? = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModelCandidate is TopUpAmountListener) {
                found = viewModelCandidate
                break
            }
            parent = parent.parentFragment
        }
        // found is only set after an is-check, so the cast cannot fail; null means the walk
        // reached the top with no match.
        val coordinator = found as? TopUpAmountListener
            ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")

        return TopUpParametersPresenter(
            abTestingProvider,
            appConfigProvider,
            courierProvider,
            currencyFormatUtils,
            profileSettingsProvider,
            source,
            coordinator,
            strings
        )
    }
}
