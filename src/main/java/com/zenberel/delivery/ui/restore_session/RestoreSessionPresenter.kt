/*
 * Restores a saved session when the screen first attaches or when the user retries, and reports
 * the outcome to the LoadingListener coordinator. subscribeRestoreSession shows the loading view
 * and runs restoreSessionProvider.restoreSession, a stream that can succeed, fail or complete
 * empty. It then switches to the main scheduler. A found user goes to handleLegacyUser, and an
 * error goes to handleLoadError. An empty result or a skip ends in onLegacyUserUnavailable. The
 * country field is shared between these steps and picks the locale for the loading and error
 * views.
 */
package com.zenberel.delivery.ui.restore_session

import android.content.Context
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.restore_session.RestoreSessionProvider2
import com.zenberel.utils.CacheCleaner
import app.context.App
import app.context.AppSchedulers
import app.presenter.views.LoadingListener
import app.legacy.LegacyUser
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProviderFactory
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class RestoreSessionPresenter(
    private val coordinator: LoadingListener,
    private val context: Context,
    private val restoreSessionProvider: RestoreSessionProvider2
) : BaseMoxyPresenter<RestoreSessionView>() {

    /**
     * Set from the restored session before the thread switch. It stays null on the first load, so
     * that loading view gets a null locale.
     */
    private var country: Country? = null

    private fun notifyLegacyUnavailable() {
        Log.logInfo("Legacy user is unavailable")
        coordinator.onLegacyUserUnavailable()
    }

    private fun handleLegacyUser(legacyUser: LegacyUser) {
        Log.logInfo("Found legacy user: $legacyUser")

        // Clear app data on country switch.
        val countryStore = CountryProviderFactory().createProvider(App.appContext)
        // App data is cleared before the stored country changes. The same country keeps the
        // existing data.
        if (legacyUser.country != countryStore.selectedCountry) {
            CacheCleaner.clearAppData()
            countryStore.selectedCountry = legacyUser.country
        }

        DApplication.getInstance().let { application ->
            application.disposeListeners()
            application.subscribeToStreams()
            application.onSessionStarted(legacyUser)
            application.startBackgroundWork()
        }

        coordinator.onLegacyUserRestored()
    }

    private fun handleLoadError(e: Throwable) {
        Log.logError("Failed to load legacy user", e);

        // Server reports that the user is not logged in
        if ((e as? ApiException)?.error?.codes
                .orEmpty().contains(ApiErrorCode.NOT_LOGGED_IN)
        ) {
            // A non-ApiException, or one without NOT_LOGGED_IN, shows the retryable error view
            // instead.
            notifyLegacyUnavailable()
        } else {
            val locale = country?.defaultLanguage?.systemLocale
            viewState.showErrorInterface(locale)
        }
    }

    private fun subscribeRestoreSession() {
        val locale = country?.defaultLanguage?.systemLocale
        viewState.showLoadingInterface(locale)
        val disposable = restoreSessionProvider.restoreSession()
            .doOnSuccess {
                Log.logAssert("Found legacy session: $it");
                country = it.country;
            }
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe(
                { handleLegacyUser(it) },
                { handleLoadError(it) },
                { notifyLegacyUnavailable() }
            )
        addDisposable(disposable)
    }

    fun onSkipRestore() {
        notifyLegacyUnavailable()
    }

    fun restoreSession() {
        subscribeRestoreSession()
    }

    override fun onFirstViewAttach() {
        subscribeRestoreSession()
    }
}
