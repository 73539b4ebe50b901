/*
 * Builds the surge pricing indicator presenter from a percent source and strings, passing both
 * straight to its constructor.
 */
package ru.mibetec.ui.surgepricing

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.surgepricing.local.SurgePricingIndicatorProvider

/**
 * Presenter factory for the surge price indicator
 */
internal class SurgePricingIndicatorPresenterFactory : RouterResolver() {
    /**
     * Each call returns a new presenter.
     */
    fun createPresenter(provider: SurgePricingIndicatorProvider, strings: Strings): SurgePricingIndicatorPresenter {
        return SurgePricingIndicatorPresenter(provider, strings)
    }
}
