/*
 * Drives the language-change flow: on first attach it opens the language screen for the current
 * language, and it receives the choice through LanguageListener. Clearing the language, or picking
 * the one already selected, exits the flow. Picking a different language stores it as the default,
 * logs an analytics event, shows progress, freezes back navigation and then restarts the process.
 * With a courier present, the courier is reloaded and written into the courier database before the
 * restart. Without one, app data is cleared and the process restarts after a 500 ms delay.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import android.content.Context
import com.zenberel.delivery.db.DatabaseProvider
import com.zenberel.delivery.ui.util.ProcessPhoenix
import com.zenberel.utils.CacheCleaner
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import app.presenter.views.LanguageListener
import moxy.InjectViewState
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.LanguageChangedEvent
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.CourierDao
import app.context.AppSchedulers

@InjectViewState
class ChangeLanguageFlowPresenter(
    private val context: Context,
    innerRouter: Router,
    private val screenFactory: ChangeLanguageFlowSubcomponentFactory,
    private val countryProvider: CountryStore,
    private val courierProvider: CourierProvider
) : BaseMoxyFlowPresenter<ChangeLanguageFlowView>(innerRouter), LanguageListener {

    private fun scheduleRestart() {
        Single.timer(500, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.mainScheduler)
            .ignoreElement()
            .subscribe { restartAfterDelay() }
            .verifyDisposable()
    }

    private fun restartAfterDelay() {
        CacheCleaner.clearAppData(true)
        ProcessPhoenix.restart(context)
    }

    private fun restartWithNewLanguageKeepUser() {
        courierProvider.loadCourier()
            .onErrorReturn { courierProvider.courier }
            .observeOn(AppSchedulers.ioScheduler)
            .doOnSuccess {
                // the courier is written into the database for the new language before the restart
                CacheCleaner.clearAppData(true)
                // Runs on the io scheduler after app data is cleared, so the database opened for
                // the current country and language receives the courier. restartApp is reached
                // only after this insert completes.
                DatabaseProvider()
                    .getCourierDatabase(context, countryProvider.currentCountry, countryProvider.currentLanguage)
                    .createDao(CourierDao::class.java)
                    .insert(it!!)
            }
            .observeOn(AppSchedulers.mainScheduler)
            .ignoreElement()
            .subscribe { restartApp() }
            .verifyDisposable()
    }

    private fun restartApp() {
        ProcessPhoenix.restart(context)
    }

    override fun onLanguageCleared() {
        innerRouter.exit()
    }

    override fun onLanguageSelected(language: Language) {
        // Picking the already selected language leaves the flow without saving, logging or
        // restarting.
        if (countryProvider.selectedLanguage == language) {
            innerRouter.exit()
        } else {
            // When no language was selected yet, the new one is used as the fallback, so the event
            // reports the same code as both old and new.
            val previousLanguage = countryProvider.selectedLanguage ?: language
            countryProvider.defaultLanguage = language
            Analytics.trackEvent(
                LanguageChangedEvent(
                    oldLanguageCode = previousLanguage.apiCode,
                    selectedLanguageCode = language.apiCode
                )
            )
            viewState.setProgressVisible(true)
            viewState.freezeNavigation()
            if (courierProvider.courier != null) {
                restartWithNewLanguageKeepUser()
            } else {
                scheduleRestart()
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.newRootScreen(screenFactory.createSubcomponent(countryProvider.currentLanguage))
    }
}
