package com.zenberel.delivery.ui.authorization.registration

import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.RegistrationProvider2
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.utils.buildErrorMessage
import app.res.StringResourceIds
import moxy.InjectViewState
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegisteredEvent
import ru.mibetec.model.attribution.AttributionRepository
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * The V1 registration form: one pager page per step. Next validates the step's visible fields and
 * moves on; the last step sends the registration with the verified phone and code, and the
 * coordinator takes over when it succeeds. Back goes to the previous step, or leaves the form.
 */
@InjectViewState
class RegistrationFormPresenter(
    private val regionProviderContract: RegionProvider2,
    private val registrationFormProvider: RegistrationFormManager,
    private val strings: Strings,
    private val phoneFormatUtils: PhoneFormat,
    private val router: Router,
    private val spec: VerificationSpec,
    private val screenFactoryContract: RegistrationFormSource,
    private val authorizationProvider: AuthorizationProvider,
    private val coordinator: RegistrationFormCoordinator,
    private val registrationProviderContract: RegistrationProvider2,
    private val attributionProviderContract: AttributionRepository,
    private val deviceInfoProviderContract: DeviceConfigurationInfo
) : BaseMoxyPresenter<RegistrationFormView>() {

    val registrationForm: RegistrationForm =
        registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V1)

    private var registrationInProgress = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.displayRegistrationStep(registrationForm.currentStep, false)
    }

    /**
     * The step page's action button. Only the step's visible fields are checked.
     */
    fun onNextClicked(step: RegistrationStep) {
        val error = step.fields.filterIsInstance<RegistrationField>()
            .filter { it.isVisible }
            .firstNotNullOfOrNull { it.validate() }
        if (error != null) {
            viewState.showValidationError(error)
            return
        }
        viewState.hideKeyboard()
        val next = step.next
        if (next == null) {
            register()
        } else {
            moveToStep(next, true)
        }
    }

    fun onBackPressed() {
        val previous = registrationForm.currentStep.previous
        if (previous != null) {
            moveToStep(previous, false)
        } else {
            router.exit()
        }
    }

    private fun moveToStep(step: RegistrationStep, forward: Boolean) {
        registrationForm.currentStep = step
        viewState.displayRegistrationStep(step, forward)
        registrationFormProvider.submitRegistrationForm(registrationForm).onErrorComplete().subscribe().disposeOnDestroy()
    }

    private fun register() {
        // A second tap while the request runs sends nothing.
        if (registrationInProgress) return
        val requestBundle = RegistrationParamBundle()
        for (step in registrationForm.getVisibleSteps()) {
            step.fields.filterIsInstance<RegistrationField>()
                .filter { it.isVisible }
                .forEach { it.writeToRequest(requestBundle) }
        }
        requestBundle.put(RegistrationParam.PHONE, phoneFormatUtils.format(registrationForm.title))
        requestBundle.put(RegistrationParam.CODE, registrationForm.description)

        registrationInProgress = true
        viewState.displayRegistrationProgress()
        registrationProviderContract.register(requestBundle)
            .observeCompletableOnMain()
            .subscribe(
                {
                    registrationInProgress = false
                    viewState.hideRegistrationProgress()
                    Analytics.trackEvent(RegisteredEvent(spec, authorizationProvider.getAuthorizationId()))
                    coordinator.onAuthorizationFinished()
                },
                { error ->
                    registrationInProgress = false
                    viewState.hideRegistrationProgress()
                    viewState.showError(
                        if (error is ApiException) strings.buildErrorMessage(error, StringResourceIds.registrationError)
                        else strings.getString(StringResourceIds.registrationError)
                    )
                }
            )
            .disposeOnDestroy()
    }
}
