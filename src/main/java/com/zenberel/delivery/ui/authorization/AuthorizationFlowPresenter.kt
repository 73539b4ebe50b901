/*
 * Drives navigation in the authorization flow. On first attach it preloads A/B tests and app
 * config, loads the registration form for the configured version, and picks the starting screens
 * from the session state and the form's fields. Callbacks from child screens arrive through the
 * implemented listener interfaces (verification, registration, account security, district) and
 * become router commands or calls on the outer coordinator. The loaded form and its version are
 * kept in two lateinit fields that most callbacks read, so those callbacks must run only after the
 * initial load has succeeded. The one-time password provider gets push callbacks only while a view
 * is attached.
 */
package com.zenberel.delivery.ui.authorization

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import app.abtesting.AbTestingProvider2
import app.presenter.views.RegistrationListener
import app.presenter.views.VerificationListener
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormCoordinator
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FlowCoordinator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import otp.OneTimePasswordProvider
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.model.account_security.AccountSecurityProvider
import ru.mibetec.model.account_security.local.AccountSecuritySessionData
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order_list.OrderListItemsContract
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.ui.account_security.flow.AccountSecurityFlowView
import ru.mibetec.ui.district.DistrictListener
import java.util.concurrent.TimeUnit

class AuthorizationFlowPresenter(
    innerRouter: Router,
    private val coordinator: AuthorizationFlowCallbacks,
    private val registrationFormProvider: RegistrationFormManager,
    private val abTestingProvider: AbTestingProvider2,
    private val globalPushHandlerContract: GlobalPushHandlerContract,
    private val oneTimePasswordProvider: OneTimePasswordProvider,
    private val screenFactoryContract: RegistrationService,
    private val appConfigProvider: AppConfigRepository,
    private val ordersListItemsProvider: OrderListItemsContract,
    private val accountSecurityProvider: AccountSecurityProvider,
    private val isRootNavigationAllowed: Boolean
) :
    BaseMoxyFlowPresenter<AuthorizationFlowView>(innerRouter),
    VerificationListener,
    RegistrationListener,
    AccountSecurityFlowView,
    RegistrationFormCoordinator,
    RegistrationV2FlowCoordinator,
    DistrictListener {

    /**
     * Set in loadRegistrationForm before the form request starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var registrationFormVersion: RegistrationForm.Version
    /**
     * Set only when the initial load succeeds; close, requestVerification and
     * onVerificationRequired depend on it.
     */
    private lateinit var registrationForm: RegistrationForm

    /**
     * The when covers every version, so adding a version makes this fail to compile until it is
     * handled: V1 uses the resend-code screen and V2 uses the phone verification screen.
     */
    private fun createVerificationScreen(spec: VerificationSpec): Screen {
        return when (registrationFormVersion) {
            RegistrationForm.Version.V1 -> screenFactoryContract.resendCode(spec)
            RegistrationForm.Version.V2 -> screenFactoryContract.verifyPhone(spec)
        }
    }

    /**
     * Orders are asked to load their next page before the coordinator hears of success.
     */
    override fun onRegistrationDone() {
        ordersListItemsProvider.loadNextPage()
        coordinator.onAuthorizationSuccess()
    }

    override fun requestVerification(phoneNumber: String, spec: VerificationSpec) {
        when {
            // The verification screen is reused only when the form already holds this exact phone
            // as its title and has a description. For example, title "123" with phone "123" and a
            // non-blank description goes to verification, while phone "124" opens a new register
            // screen with no code.
            registrationForm.title == phoneNumber &&
                !registrationForm.description.isNullOrBlank() -> {
                innerRouter.navigateTo(createVerificationScreen(spec))
            }
            else -> {
                innerRouter.navigateTo(
                    screenFactoryContract.register(
                        registrationFormVersion,
                        phoneNumber,
                        null,
                        true,
                        spec
                    )
                )
            }
        }
        // The form is submitted on both branches, and its result and errors are ignored.
        registrationFormProvider.submitRegistrationForm(registrationForm).subscribe({}, {})
    }

    private fun proceedWithForm(form: RegistrationForm) {

        // The screen is built before the checks, but the active-session branch does not use it.
        val registrationScreen = screenFactoryContract.loadRegistrationForm(registrationFormVersion, isRootNavigationAllowed)

        when {
            // An active security session takes precedence over every form state and goes straight
            // to city selection.
            accountSecurityProvider.hasActiveSession() -> {
                innerRouter.newRootScreen(screenFactoryContract.loadCities())
            }
            form.title.isNullOrBlank() -> {
                innerRouter.newRootScreen(registrationScreen)
            }
            form.description.isNullOrBlank() -> {
                innerRouter.newRootScreen(registrationScreen)
            }
            form.verificationSpec == null -> {
                innerRouter.newRootScreen(registrationScreen)
            }
            else -> innerRouter.newRootChain(
                registrationScreen,
                createVerificationScreen(form.verificationSpec!!)
            )
        }
    }

    private fun openRegistrationStep() {
        when (registrationFormVersion) {
            RegistrationForm.Version.V1 -> coordinator.onRegistrationRequested()
            // In V2 no separate registration step is requested, so finishing this step completes
            // authorization.
            RegistrationForm.Version.V2 -> coordinator.onAuthorizationSuccess()
        }
    }

    override fun close() {
        // Rebuilds the root from the stored form, which resets the stack as it was after the first
        // load.
        proceedWithForm(registrationForm)
    }

    override fun onDone() {
        coordinator.onClose()
    }

    override fun onVerificationRequired(spec: VerificationSpec) {
        // One command: an exit of its own would bring the number screen back first, whose replayed
        // phone number would overwrite the verified one in the form.
        innerRouter.replaceScreen(createVerificationScreen(spec))
        // The form is submitted after the screen is replaced, and the outcome is not observed.
        registrationFormProvider.submitRegistrationForm(registrationForm).subscribe({}, {})
    }

    override fun onAuthorizationFinished() {
        // With this setting, the new courier picks a work district before registration goes on.
        if (appConfigProvider.serverAppConfigStore.isPreferredDistrictAfterCourierRegistrationRequired) {
            innerRouter.newRootScreen(screenFactoryContract.loadCountries())
        } else {
            // Without the district step, the flow goes on exactly as onAction does.
            openRegistrationStep()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Preload A/B tests and app config (up to 3 seconds), then load the registration form.
        val preloadData = Completable.mergeArray(
            abTestingProvider.fetch().onErrorComplete(),
            appConfigProvider.loadAppConfig().onErrorComplete()
        )
            .timeout(3, TimeUnit.SECONDS)
            .onErrorComplete()
            .andThen(Single.defer { loadRegistrationForm(this) })
            .observeSingleOnMain()
            .compose(
                DelayedProgressSingleTransformer(
                    showProgress = { viewState.showInitialLoadingProgress() },
                    hideProgress = { viewState.hideInitialLoadingProgress() }
                )
            )

        // The progress transformer is applied after switching to the main thread, so the
        // view-state calls happen there.
        preloadData
            .subscribe(
                {
                    // The form is stored before navigation so that later callbacks such as close
                    // see it.
                    storeRegistrationForm(this, it)
                    forwardRegistrationForm(this, it)
                },
                {
                    // A failed form load is wrapped and rethrown, so it is not silently dropped.
                    throw IllegalStateException(it)
                }
            ).disposeOnDestroy()
    }

    /**
     * Gets the presenter as a parameter (called with this), logs the fetched experiments, fixes
     * the form version, and then requests the form for that version.
     */
    private fun loadRegistrationForm(form: AuthorizationFlowPresenter): SingleSource<out RegistrationForm> {
        Analytics.trackExperiments(abTestingProvider.getAbExperiments())
        form.registrationFormVersion = form.registrationFormProvider.version
        return form.registrationFormProvider.loadRegistrationForm(
            form.registrationFormVersion
        )
    }

    private fun storeRegistrationForm(form: AuthorizationFlowPresenter, it: RegistrationForm) {
        form.registrationForm = it
    }

    private fun forwardRegistrationForm(form: AuthorizationFlowPresenter, it: RegistrationForm) {
        form.proceedWithForm(it)
    }

    override fun onCodeSent() {
        // Both navigateTo calls push onto the current stack instead of resetting the root.
        innerRouter.navigateTo(screenFactoryContract.loadSettings())
    }

    override fun onBack() {
        innerRouter.navigateTo(screenFactoryContract.loadForm())
    }

    override fun showSecurityState(data: AccountSecuritySessionData) {
        // Restores a saved session by rebuilding the stack as the registration form under a
        // register screen prefilled with the saved phone, code and spec.
        innerRouter.newRootChain(
            screenFactoryContract.loadRegistrationForm(registrationFormVersion, isRootNavigationAllowed),
            screenFactoryContract.register(
                registrationFormVersion,
                data.phoneNumber,
                data.verificationCode,
                true,
                data.verificationSpec
            )
        )
    }

    override fun submitRegistration(
        phone: String,
        code: String,
        spec: VerificationSpec
    ) {
        // The session is saved before navigating, and it is marked as a first upload.
        accountSecurityProvider.saveSession(
            AccountSecuritySessionData(
                phoneNumber = phone,
                verificationCode = code,
                verificationSpec = spec,
                isFirstUpload = true
            )
        )
        innerRouter.newRootScreen(screenFactoryContract.loadCities())
    }

    override fun onViewAttached(view: AuthorizationFlowView) {
        // Paired with removal on detach, so OTP pushes reach the provider only while a view is
        // attached.
        globalPushHandlerContract.addCallback(oneTimePasswordProvider)
    }

    override fun onViewDetached(view: AuthorizationFlowView) {
        globalPushHandlerContract.removeCallback(oneTimePasswordProvider)
    }

    override fun onAction() {
        openRegistrationStep()
    }
}
