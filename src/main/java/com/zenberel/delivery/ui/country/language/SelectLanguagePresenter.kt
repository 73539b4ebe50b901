/*
 * Drives the language selection screen: it lists the server's available languages, tracks the
 * user's pick and applies it. Each view attach subscribes to list updates and redraws the list.
 * The first attach also asks the provider to refresh the list and sets the title and confirm
 * button. Item clicks store the pick in selectedLanguage, which the title, button and list marks
 * all read. Confirming changes the server locale, reloads app config and regions, then hands the
 * language to the coordinator, and inProgress blocks further clicks until that chain ends.
 */
package com.zenberel.delivery.ui.country.language

import app.context.AppSchedulers
import app.presenter.views.LanguageListener
import com.zenberel.delivery.ui.country.language.items.language.LanguageViewItem
import io.reactivex.Completable
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProvider2 as RegionProvider
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectLanguagePresenter(
    initialLanguage: Language?,
    private val coordinator: LanguageListener,
    private val countryProvider: CountryStore,
    private val serverLocaleProvider: ServerLocaleProvider,
    private val appConfigProvider: AppConfigRepository,
    private val regionProvider: RegionProvider
) : BaseMoxyPresenter<SelectLanguageView>() {

    /**
     * Null until a language is passed in or clicked, and the confirm button stays disabled while
     * it is null.
     */
    private var selectedLanguage: Language? = initialLanguage

    /**
     * True while the confirm chain runs, and it blocks both repeat confirms and selection changes.
     */
    private var inProgress = false

    private fun getLanguageOrDefault(): Language {
        // Falls back to the first available language, so this assumes the list holds at least one
        // entry.
        return selectedLanguage ?: serverLocaleProvider.getCurrentAvailableLanguages().first()
    }

    private fun populateLanguageItems() {

        // Rebuilds every row, for example "Deutsch (German)", and marks only the row whose
        // language equals selectedLanguage.
        viewState.displayLanguages(
            serverLocaleProvider
                .getCurrentAvailableLanguages()
                .map { LanguageViewItem("${it.nativeName} (${it.englishName})", it == selectedLanguage, it) }
        )
    }

    fun onBackClicked() {
        coordinator.onLanguageCleared()
    }

    override fun onViewAttached(view: SelectLanguageView) {
        super.onViewAttached(view)

        // Subscribed on every attach and disposed on detach, so a reattached view gets list
        // updates again.
        serverLocaleProvider.observeAvailableLanguages()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { populateLanguageItems() }
            .disposeOnDetach()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Refresh errors are swallowed here, so they never reach the view.
        serverLocaleProvider.updateAvailableLanguagesIfNeeded()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe(
                {},
                {}
            )
            .disposeOnDestroy()

        viewState.setScreenTitle(getLanguageOrDefault())
        viewState.setConfirmButtonTitle(getLanguageOrDefault())
        viewState.setConfirmButtonVisible(true)
        viewState.setConfirmButtonEnabled(selectedLanguage != null)
        viewState.setConfirmProgressVisible(false)
    }

    fun onConfirmClicked() {
        if (inProgress) return
        inProgress = true

        serverLocaleProvider.changeLanguage(selectedLanguage!!)
            .andThen(
                Completable.defer {
                    // Built only after the locale change succeeds. All three loads start together
                    // and each swallows its own error, so only a changeLanguage failure leads to
                    // showError.
                    Completable.mergeArray(
                        appConfigProvider.loadAppConfig().onErrorComplete(),
                        appConfigProvider.saveAppConfig().onErrorComplete(),
                        regionProvider.fetchRegions().ignoreElement().onErrorComplete()
                    )
                }
            )
            .observeCompletableOnMain()
            .compose(
                DelayedProgressCompletableTransformer(
                    {
                        viewState.setConfirmButtonVisible(false)
                        viewState.setConfirmProgressVisible(true)
                    },
                    {
                        viewState.setConfirmButtonVisible(true)
                        viewState.setConfirmProgressVisible(false)
                    }
                )
            )
            .doFinally { inProgress = false }
            .subscribe(
                { coordinator.onLanguageSelected(selectedLanguage!!) },
                { viewState.showError(selectedLanguage!!) }
            )
            .disposeOnDestroy()
    }

    fun onLanguageClicked(languageViewItem: LanguageViewItem) {
        if (inProgress) return

        selectedLanguage = languageViewItem.language
        populateLanguageItems()

        viewState.setScreenTitle(languageViewItem.language)
        viewState.setConfirmButtonTitle(languageViewItem.language)
        viewState.setConfirmButtonEnabled(true)
    }
}
