/*
 * Holds the country offered on the selection screen and reports the user's decision to the
 * coordinator. On first attach it shows the next button, hides the progress indicator and asks the
 * view to render the country. Pressing next reports the country straight away when it has exactly
 * one language; otherwise it refreshes the server's language list first, then reports the country.
 * Going back tells the coordinator the country was cleared.
 */
package com.zenberel.delivery.ui.country.root

import java.util.concurrent.TimeUnit
import app.presenter.views.CountryInputListener
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectCountryRootPresenter(
    private val coordinator: CountryInputListener,
    private val countryProvider: CountryStore,
    private val serverLocaleProvider: ServerLocaleProvider
) : BaseMoxyPresenter<SelectCountryRootView>() {

    /**
     * True while a language refresh is in flight; it blocks repeated next presses and back presses
     * until the refresh finishes.
     */
    private var pending = false
    /**
     * Read once at construction, falling back to the store's default when no country is selected.
     */
    private var country = countryProvider.selectedCountry ?: countryProvider.defaultCountry

    private fun proceedWithCountry() {
        coordinator.onCountryEntered(country)
    }

    private fun showCountry() {
        viewState.showSuggestedCountryText(country)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setNextStepButtonVisible(true)
        viewState.setNextStepProgressVisible(false)
        showCountry()
    }

    fun onNextPressed() {
        // Exactly one language needs no refresh; zero or several languages take the refresh path.
        if (country.availableLanguages.size == 1) {
            proceedWithCountry()
        } else {
            if (pending) return
            pending = true
            // The refresh gets at most three seconds, and any error or timeout is turned into
            // completion, so proceedWithCountry runs on the main thread whether or not the update
            // succeeded.
            serverLocaleProvider.updateAvailableLanguages()
                .timeout(3, TimeUnit.SECONDS)
                .toCompletable()
                .onErrorComplete()
                .observeCompletableOnMain()
                .compose(DelayedProgressCompletableTransformer({
                    viewState.setNextStepButtonVisible(false)
                    viewState.setNextStepProgressVisible(true)
                }, {
                    viewState.setNextStepButtonVisible(true)
                    viewState.setNextStepProgressVisible(false)
                }))
                .doFinally { pending = false }
                .subscribe {
                    proceedWithCountry()
                }
                .disposeOnDestroy()
        }
    }

    fun onBackPressed() {
        if (pending) return
        // Ignored while pending, so back cannot race the country being reported after a refresh.
        coordinator.onCountryCleared()
    }

}
