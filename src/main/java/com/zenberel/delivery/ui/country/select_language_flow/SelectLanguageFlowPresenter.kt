/*
 * Drives the language-selection flow. On first attach it refreshes the server's available
 * languages, showing delayed progress meanwhile, and then either applies the only language through
 * the coordinator or navigates the inner router to the selection screen. Later picks and clears
 * from that screen come back through the LanguageListener callbacks and are forwarded to the
 * coordinator.
 */
package com.zenberel.delivery.ui.country.select_language_flow

import app.presenter.views.LanguageInputListener
import app.presenter.views.LanguageListener
import java.util.concurrent.TimeUnit
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectLanguageFlowPresenter(
    innerRouter: Router,
    private val coordinator: LanguageInputListener,
    private val screenFactory: SelectLanguageFlowComponent,
    private val serverLocaleProvider: ServerLocaleProvider
) : BaseMoxyFlowPresenter<SelectLanguageFlowView>(innerRouter), LanguageListener {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A refresh that fails or takes over 3 seconds falls back to the provider's current list,
        // so the flow still continues instead of erroring.
        serverLocaleProvider.updateAvailableLanguages().timeout(3L, TimeUnit.SECONDS).onErrorReturn(::fallbackLanguages).observeSingleOnMain()
            .compose(
                DelayedProgressSingleTransformer(
                    { viewState.setProgressVisible(true) },
                    { viewState.setProgressVisible(false) }
                )
            )
            .subscribe { availableLanguages ->
                if (availableLanguages.size == 1) {
                    // With exactly one language there is nothing to choose, so it is applied
                    // directly with true, whereas a user pick passes false; an empty list, like
                    // two or more, goes to the selection screen.
                    coordinator.onLanguageChanged(availableLanguages[0], true)
                } else {
                    innerRouter.navigateTo(screenFactory.createPresenter(serverLocaleProvider.getCurrentLanguage()))
                }
            }
            .disposeOnDestroy()
    }

    override fun onLanguageSelected(language: Language) {
        coordinator.onLanguageChanged(language, false)
    }

    override fun onLanguageCleared() {
        coordinator.onLanguageReset()
    }

    private fun fallbackLanguages(throwable: Throwable) = serverLocaleProvider.getCurrentAvailableLanguages()
}
