/*
 * Decides where the unauthorized flow starts and handles the country, language and authorization
 * callbacks from its child screens. On first attach it shows a warning for the logout reason. It
 * then either opens the main screen or roots the inner router at one of the screenFactoryContract
 * screens, chosen from the stored courier, the selected country and the language state. Country
 * and language choices are saved in countryProvider and reported to Analytics. They then either
 * wipe app data and restart the activity, or only restart dependencies and reset the router. Every
 * restart goes through viewState.restartUnauthorizedScreen with skipRestoreSession set to true.
 */
package com.zenberel.delivery.ui.unauthorized

import com.github.terrakok.cicerone.Router
import app.DependenciesScopeHandler
import app.R
import buildinfo.AppBuildInfo
import com.zenberel.delivery.ui.authorization.AuthorizationFlowCallbacks
import com.zenberel.utils.CacheCleaner
import app.presenter.views.CountryListener
import app.presenter.views.LanguageInputListener
import app.presenter.views.LoadingListener
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore as CountryProvider
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CountrySelectedEvent
import ru.mibetec.model.analytics.events.CourierFirstVisit
import ru.mibetec.model.analytics.events.LanguageSelectedEvent
import ru.mibetec.model.analytics.properties.UserProperties
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason

class UnauthorizedFlowPresenter(
    innerRouter: Router,
    private val isGlobalApp: Boolean,
    private val logoutReason: LogoutReason?,
    private val skipRestoreSession: Boolean,
    private val courierProvider: CourierProvider,
    private val countryProvider: CountryProvider,
    private val screenFactoryContract: UnauthorizedNavigation,
    private val strings: Strings,
    private val dependenciesScopeHandler: DependenciesScopeHandler,
    private val appConfigProvider: AppConfigRepository
) :
    BaseMoxyFlowPresenter<UnauthorizedView>(innerRouter),
    LoadingListener,
    CountryListener,
    LanguageInputListener,
    AuthorizationFlowCallbacks {

    // Country at the moment the presenter was created
    private val currentCountry: Country = countryProvider.getCurrentCountry()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // This runs before routing, whichever branch is taken below.
        showLogoutMessage()

        // The order of these branches matters. A stored courier wins over everything else. Next, a
        // global app with no selected country chooses its root by skipRestoreSession. Then comes
        // the language check, and otherwise the start screen for the app kind. For example, a
        // global app with no courier, no selected country and the flag false goes to router().
        when {
            courierProvider.courier != null -> onAuthorizationSuccess()
            isGlobalApp && countryProvider.getSelectedCountry() == null -> {
                // In-flow restarts always pass true, so router() is the root only when the
                // activity was launched without the flag, such as with UnauthorizedScreenArgs
                // defaults.
                if (skipRestoreSession) {
                    innerRouter.newRootScreen(screenFactoryContract.navigator())
                } else {
                    innerRouter.newRootScreen(screenFactoryContract.router())
                }
            }
            hasMultipleLanguages -> innerRouter.newRootScreen(screenFactoryContract.flowRouter())
            else -> {
                innerRouter.newRootScreen(screenFactoryContract.routerFor(isGlobalApp))
            }
        }
    }

    /**
     * Only these four reasons produce an alert. Null and any other reason show nothing.
     */
    private fun showLogoutMessage() {
        when (logoutReason) {
            LogoutReason.ERROR_ANOTHER_DEVICE ->
                viewState.openLoggedOutWarning(
                    AlertIcon.ErrorIcon,
                    strings.getString(R.string.logoutTitle),
                    strings.getString(R.string.anotherDeviceMessage)
                )
            LogoutReason.ERROR_NOT_LOGGED_IN ->
                viewState.openLoggedOutWarning(
                    AlertIcon.ErrorIcon,
                    strings.getString(R.string.logoutTitle),
                    strings.getString(R.string.notLoggedInMessage)
                )
            LogoutReason.ACCOUNT_DELETED ->
                viewState.openLoggedOutWarning(
                    AlertIcon.WarningIcon,
                    strings.getString(R.string.accountDeletedMessage),
                    ""
                )
            LogoutReason.PARTNER_REQUEST ->
                viewState.openLoggedOutWarning(
                    AlertIcon.ErrorIcon,
                    strings.getString(R.string.logoutTitle),
                    strings.getString(R.string.partnerRequestMessage)
                )
            else -> Unit
        }
    }

    /**
     * In the global app this clears the default language, also clears the selected country unless
     * several languages remain to choose from, and then restarts. hasMultipleLanguages is read
     * after the language is cleared. Otherwise it just leaves the inner router.
     */
    override fun onClose() {
        if (isGlobalApp) {
            countryProvider.setDefaultLanguage(null)
            if (!hasMultipleLanguages) {
                countryProvider.setSelectedCountry(null)
            }
            restartFlow()
        } else {
            innerRouter.exit()
        }
    }

    /**
     * The root becomes navigator(), the same screen a global app uses when it skips session
     * restore.
     */
    override fun onLegacyUserUnavailable() {
        innerRouter.newRootScreen(screenFactoryContract.navigator())
    }

    override fun onLegacyUserRestored() {
        onAuthorizationSuccess()
    }

    override fun onAuthorizationSuccess() {
        viewState.openMainScreen()
    }

    /**
     * State and scopes are cleared before the restart, so the restarted screen does not reuse
     * dependencies built for the previous default country.
     */
    override fun onCountrySelected(country: Country) {
        countryProvider.setDefaultCountry(country)
        dependenciesScopeHandler.clearState()
        dependenciesScopeHandler.clearScopes()
        viewState.restartUnauthorizedScreen(true)
    }

    /**
     * The selection is stored in either case. When the app config forbids a country change, the
     * flow goes to flowRouter() instead of applying it. When it is allowed, the country's default
     * language is applied without a language analytics event.
     */
    override fun onCountryChanged(country: Country) {
        countryProvider.setSelectedCountry(country)
        if (appConfigProvider.getClientAppConfigStore().isCountryChangeAllowed) {
            applyCountryAndLanguage(country, country.defaultLanguage, trackLanguageSelected = false)
        } else {
            innerRouter.newRootScreen(screenFactoryContract.flowRouter())
        }
    }

    /**
     * silent suppresses the LanguageSelectedEvent. The country is whatever the store reports as
     * current now, which can differ from currentCountry.
     */
    override fun onLanguageChanged(language: Language, silent: Boolean) {
        applyCountryAndLanguage(countryProvider.getCurrentCountry(), language, !silent)
    }

    override fun onLanguageReset() {
        countryProvider.setSelectedCountry(null)
        restartFlow()
    }

    override fun onRegistrationRequested() {
        viewState.openProfileScreen()
    }

    /**
     * Say currentCountry is A. Choosing A with A's default language only restarts dependencies and
     * roots routerFor. Choosing A with another language, or choosing country B, wipes app data and
     * restarts the activity.
     */
    private fun applyCountryAndLanguage(country: Country, language: Language, trackLanguageSelected: Boolean) {
        countryProvider.setSelectedCountry(country)
        countryProvider.setDefaultLanguage(language)

        Analytics.setUserProperty(UserProperties.CountryUserProperty(country))
        Analytics.setUserProperty(UserProperties.LanguageUserProperty(language))

        // suggestedCountry is the store's default country, so the event records both the
        // suggestion and the choice.
        Analytics.trackEvent(CountrySelectedEvent(suggestedCountry = countryProvider.getDefaultCountry(), selectedCountry = country))

        // This reads the build flag directly. It holds the same value as isGlobalApp when the
        // presenter is built by UnauthorizedFlowPresenterFactory.
        if (AppBuildInfo.isGlobalApp) {
            Analytics.trackEvent(CourierFirstVisit.INSTANCE)
        }

        if (trackLanguageSelected) {
            Analytics.trackEvent(LanguageSelectedEvent(language.apiCode))
        }

        if (country != currentCountry || language != country.defaultLanguage) {
            resetSession()
            restartFlow()
        } else {
            dependenciesScopeHandler.restartDependencies()
            innerRouter.newRootScreen(screenFactoryContract.routerFor(isGlobalApp))
        }
    }

    /**
     * App data and dependency state are cleared first and dependencies restarted last. restartFlow
     * then relaunches the activity.
     */
    private fun resetSession() {
        CacheCleaner.clearAppData()
        dependenciesScopeHandler.clearState()
        dependenciesScopeHandler.clearScopes()
        dependenciesScopeHandler.restartDependencies()
    }

    private fun restartFlow() {
        viewState.restartUnauthorizedScreen(true)
    }

    /**
     * True only when the default country offers at least two languages and none has been selected
     * yet. For example, two languages with no selection gives true, while one language, or any
     * selection, gives false.
     */
    private val hasMultipleLanguages get() =
        !(countryProvider.getDefaultCountry().availableLanguages.size <= 1 || countryProvider.getSelectedLanguage() != null)
}
