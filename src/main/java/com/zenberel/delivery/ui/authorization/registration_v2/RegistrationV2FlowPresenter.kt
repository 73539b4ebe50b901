/*
 * Drives a multi-step courier registration form. On first attach it loads the saved form, then
 * keeps an inner navigation stack, with one screen per step, in step with the form's current step.
 * View callbacks check the current step before moving forward or back, and every step change is
 * saved through the form manager, as is any detach before submission. On the last step all visible
 * fields are checked, gathered into a parameter bundle and sent to the registration provider.
 * Server errors lead to a message, a verification screen, an alert or a jump to the step that
 * failed.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import ru.mibetec.base.model.network.error.toApiError
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.RegistrationProvider2
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.structure.FileField
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationField.ValidationError
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.model.registration.form.structure.SizedField
import com.zenberel.utils.buildErrorMessage
import com.zenberel.utils.invalidParameterNames
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import app.presenter.views.ErrorListener
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import app.res.StringResourceIds
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.crashLog
import ru.mibetec.base.logging.logThrowable
import ru.mibetec.base.logging.recordException
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.base.utils.observeSingleOnMain
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.InDocBankAccountCompleted
import ru.mibetec.model.analytics.events.InDocBankIfscCompleted
import ru.mibetec.model.analytics.events.PromoCodeActivationEvent
import ru.mibetec.model.analytics.events.RegisteredEvent
import ru.mibetec.model.analytics.events.RegistrationErrorDisplayed
import ru.mibetec.model.analytics.events.RegistrationStartEvent
import ru.mibetec.model.analytics.events.RegistrationStepCompletedEvent
import ru.mibetec.model.attribution.AttributionRepository
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Uses two routers. innerRouter, handed to the base presenter, carries the per-step screens.
 * router does the outer navigation: the verification screen, the alert's new root, onClose and
 * leaving from the first step.
 */
class RegistrationV2FlowPresenter(
    innerRouter: Router,
    private val registrationFormProvider: RegistrationFormManager,
    private val authorizationProvider: AuthorizationProvider,
    private val phoneFormatUtils: PhoneFormat,
    private val router: Router,
    private val spec: VerificationSpec,
    private val screenFactoryContract: RegistrationV2FormSource,
    private val strings: Strings,
    private val coordinator: RegistrationV2FlowCoordinator,
    private val registrationProviderContract: RegistrationProvider2,
    private val attributionProviderContract: AttributionRepository,
    private val deviceInfoProvider: DeviceConfigurationInfo
) : BaseMoxyFlowPresenter<RegistrationV2View>(innerRouter), ErrorListener {

    /**
     * Passed to every load, prepare and verification request, so all of them work on the same form
     * version.
     */
    private val formVersion = RegistrationForm.Version.V2
    /**
     * Assigned only when loadRegistrationForm succeeds in onFirstViewAttach; any callback that
     * runs earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var registrationForm: RegistrationForm

    /**
     * Last step whose screen stack updateStepScreens built, kept apart from
     * registrationForm.currentStep. Null means nothing has been shown yet, so the next update
     * builds a new root chain.
     */
    private var currentStep: RegistrationStep? = null

    /**
     * Blocks a second registration request while one is running; success and failure both clear
     * it.
     */
    private var registrationInProgress = false
    /**
     * Set once registration succeeds, so a later detach no longer saves the form.
     */
    private var registrationSubmitted = false

    /**
     * Keeps the attribution promo code from being copied into the field more than once per
     * presenter, even if the user later clears it.
     */
    private var promoCodeFilled = false

    /**
     * Picks the factory method by the type of the step's first field only. An empty step or any
     * other field type falls back to getStepTitle, and a field matching several types takes the
     * first branch that matches.
     */
    private fun createStepScreen(step: RegistrationStep): Screen {
        val field = step.fields.firstOrNull()
        return when (field) {
            is RegionField -> screenFactoryContract.getStepDescription(step.stepIndex)
            is SizedField -> screenFactoryContract.getStepHint(step.stepIndex)
            is FileField -> screenFactoryContract.getStepError(step.stepIndex)
            else -> screenFactoryContract.getStepTitle(step.stepIndex)
        }
    }

    /**
     * Walks enabled steps in form order and returns the first field error, so the earliest broken
     * step wins; disabled steps are skipped entirely.
     */
    private fun findFirstStepError(): LocalError? {
        for (step in registrationForm.steps) {
            if (step.enabled) {
                val stepError = findStepError(step)
                if (stepError != null) {
                    return stepError
                }
            }
        }
        return null
    }

    /**
     * Only visible RegistrationField items are checked; other items in the step are ignored. It
     * returns at the first failing field, so one error is reported per step.
     */
    private fun findStepError(step: RegistrationStep): LocalError? {
        for (field in step.fields) {
            if (field is RegistrationField && field.isVisible) {
                val fieldError = field.validate()
                if (fieldError != null) {
                    return LocalError(step, field, fieldError)
                }
            }
        }
        return null
    }

    /**
     * The outer loop runs over the names, so the result is the step for the first name, in the
     * set's iteration order, that some field accepts. That need not be the earliest step. Returns
     * null when no field in any step accepts any name.
     */
    private fun findStepForFieldNames(paramNames: Set<String>): RegistrationStep? {
        for (paramName in paramNames) {
            for (step in registrationForm.steps) {
                if (step.fields.any { field -> field.validate(paramName) }) {
                    return step
                }
            }
        }
        return null
    }

    /**
     * Used for server-side errors. Screens are updated before the save, the reverse of
     * goToNextStep.
     */
    private fun moveToStep(step: RegistrationStep) {
        registrationForm.currentStep = step
        updateStepScreens(step)
        saveRegistrationForm()
    }

    private fun goToNextStep() {
        // The !! throws when the current step is the last one; showError calls this only after
        // isLast() returned false.
        registrationForm.currentStep = registrationForm.currentStep.next!!
        saveRegistrationForm()
        updateStepScreens(registrationForm.currentStep)
        viewState.hideKeyboard()
    }

    private fun updateStepScreens(step: RegistrationStep) {
        val promoCode = attributionProviderContract.getAttributionSource()
        val promoField = registrationForm.findField(PromoCodeField::class.java) as PromoCodeField?
        // Prefill the promo code from attribution only once and never over a value already entered
        if (promoField != null && promoField.promoCode == null && promoCode != null && !promoCodeFilled) {
            promoField.promoCode = promoCode
            promoCodeFilled = true
        }

        val preStep = currentStep
        if (preStep == null) {
            // First display: build the whole chain up to the requested step
            val initialSteps = (0..step.stepIndex).map { index ->
                createStepScreen(registrationForm.getStepByIndex(index)!!)
            }
            // For a restored form whose current step has index 2, screens for steps 0, 1 and 2
            // become the new root chain, so back navigation can reach each earlier step.
            innerRouter.newRootChain(*initialSteps.toTypedArray())
        } else if (preStep.stepIndex != step.stepIndex) {
            if (preStep.stepIndex < step.stepIndex) {
                val currentStepIndex = currentStep?.stepIndex ?: -1
                // Going from step 1 to step 3 pushes the screens of steps 2 and 3, so steps in
                // between still get their own screen.
                for (index in (currentStepIndex + 1)..step.stepIndex) {
                    val nextScreen = createStepScreen(registrationForm.getStepByIndex(index)!!)
                    innerRouter.navigateTo(nextScreen)
                }
            } else if (preStep.stepIndex > step.stepIndex) {
                // Going back pops the screens above the earlier step's own screen (each step's
                // screen key holds its index), so the stack keeps one screen a step.
                val previousScreen = createStepScreen(step)
                innerRouter.backTo(previousScreen)
            }
        }
        // Recorded after navigation so the next call compares against the stack just built; an
        // equal index leads to no navigation at all.
        currentStep = step
    }

    /**
     * The when is an expression over the enum, so it must cover every ValidationError; a new
     * constant fails compilation until it is mapped to a string here.
     */
    private fun getErrorMessage(error: ValidationError): String {
        val errorStringResId = when (error) {
            ValidationError.REQUIRED_FIELD_EMPTY -> StringResourceIds.requiredFieldEmpty
            ValidationError.INVALID_EMAIL -> StringResourceIds.invalidEmail
            ValidationError.INVALID_PHONE_NUMBER -> StringResourceIds.invalidPhoneNumber
            ValidationError.TOO_YOUNG -> StringResourceIds.tooYoung
            ValidationError.PROMO_CODE_VALIDATION_NOT_FINISHED -> StringResourceIds.promoCodeValidationNotFinished
            ValidationError.INVALID_PROMO_CODE -> StringResourceIds.invalidPromoCode
            ValidationError.MUST_BE_LEGAL_ENTITY -> StringResourceIds.mustBeLegalEntity
            ValidationError.CURP_NUMBER_TOO_SHORT -> StringResourceIds.curpNumberTooShort
            ValidationError.INVALID_BANK_ID -> StringResourceIds.invalidBankId
            ValidationError.INVALID_ACCOUNT_NUMBER -> StringResourceIds.invalidAccountNumber
            ValidationError.INVALID_DRIVER_LICENSE_NUMBER -> StringResourceIds.invalidDriverLicenseNumber
        }
        return strings.getString(errorStringResId)
    }

    /**
     * Asks the form manager to prepare a new form of this version. Failures are swallowed by
     * onErrorComplete and no result is read.
     */
    private fun sendVerificationCode() {
        registrationFormProvider
            .prepareRegistrationForm(formVersion)
            .onErrorComplete()
            .subscribe()
            .verifyDisposable()
    }

    /**
     * Callers carry on at once: a failed save is only logged, never shown to the user or retried.
     */
    private fun saveRegistrationForm() {
        val registrationFormObservable = registrationFormProvider.submitRegistrationForm(registrationForm)
        val disposable = registrationFormObservable.subscribe(
            Action { Log.logAssert("Registration form saved") },
            Consumer { error -> Log.logError("Failed to save registration form", error) }
        )
        disposable.verifyDisposable()
    }

    private fun startRegistration() {
        // A second tap while a request is running is ignored.
        if (registrationInProgress) return

        // Client-side checks run first, so no request goes out while any enabled step has an
        // error; the user is moved to that step instead.
        val localError = findFirstStepError()
        if (localError != null) {
            registrationForm.currentStep = localError.step
            updateStepScreens(localError.step)
            saveRegistrationForm()
            viewState.showRegistrationError(
                strings.getString(StringResourceIds.errorTitle),
                getErrorMessage(localError.error)
            )

            // Empty required fields are shown to the user but not reported to analytics.
            if (localError.error != ValidationError.REQUIRED_FIELD_EMPTY) {
                Analytics.trackEvent(
                    RegistrationErrorDisplayed(
                        localError.field.params.map { it.paramName },
                        deviceInfoProvider.isVpnUsed()
                    )
                )
            }
            return
        }

        val requestBundle = RegistrationParamBundle()
        // Only visible fields of the steps from getVisibleSteps are written into the bundle.
        for (step in registrationForm.getVisibleSteps()) {
            val fields = step.fields.filterIsInstance<RegistrationField>()
            for (field in fields) {
                if (field.isVisible) {
                    field.writeToRequest(requestBundle)
                }
            }
        }
        // The phone number and verification code come from the form's title and description, not
        // from step fields, and are put after the field values.
        requestBundle.put(RegistrationParam.PHONE, phoneFormatUtils.format(registrationForm.title))
        requestBundle.put(RegistrationParam.CODE, registrationForm.description)

        viewState.hideKeyboard()
        viewState.showRegistrationProgress()
        // Set only after validation passed, so the early return above can never leave the flag
        // stuck.
        registrationInProgress = true

        val registrationObservable = registrationProviderContract.register(requestBundle)

        val disposable = registrationObservable.observeCompletableOnMain().subscribe(
            Action { onRegistrationSuccess(requestBundle) },
            Consumer<Throwable> { error ->
                logThrowable(error, "RegistrationPresenterV2") { "unable to register courier" }
                // The flag and the progress are reset before any branch. Every error path,
                // including the silent captcha return, leaves the screen ready for another try.
                registrationInProgress = false
                viewState.hideRegistrationProgress()

                val showError: (String) -> Unit = {
                    viewState.showRegistrationError(strings.getString(StringResourceIds.errorTitle), it)
                }
                val apiErrorCode = error?.let { it.toApiError() }?.code

                // Captcha demands are not tracked as shown errors, matching the silent return
                // below.
                if (apiErrorCode != ApiErrorCode.REQUIRED_CAPTCHA) {
                    Analytics.trackEvent(
                        RegistrationErrorDisplayed(
                            error.toApiError(),
                            deviceInfoProvider.isVpnUsed()
                        )
                    )
                }

                // Failures that are not ApiException get one generic message.
                if (error !is ApiException) {
                    showError(strings.getString(StringResourceIds.registrationError))
                    return@Consumer
                }
                when (error.error.code) {
                    ApiErrorCode.REQUIRED_CAPTCHA -> return@Consumer
                    ApiErrorCode.COURIER_PHONE_IS_ALREADY_REGISTERED -> {
                        showError(strings.getString(StringResourceIds.phoneAlreadyRegistered))
                    }
                    ApiErrorCode.NETWORK_ERROR -> {
                        showError(strings.getString(StringResourceIds.networkError))
                    }
                    ApiErrorCode.INVALID_PARAMETERS -> when {
                        // Opening the verification screen calls registrationForm.title!!, which
                        // throws if the form has no title.
                        error.error.invalidParameters[RegistrationParam.CODE.paramName]?.contains("invalid_value") == true -> {
                            // Wrong verification code: ask for it again and retry the registration afterwards
                            router.navigateTo(
                                screenFactoryContract.requestVerification(
                                    formVersion,
                                    registrationForm.title!!,
                                    spec
                                ) {
                                    // Re-entering startRegistration runs the whole validation and
                                    // bundle build again, so the retried request carries the
                                    // form's current values.
                                    startRegistration()
                                }
                            )
                        }
                        error.error.invalidParameters[RegistrationParam.PHONE.paramName]?.contains("invalid_unique_value") == true -> {
                            // A duplicate phone first prepares a new form, then shows an alert the
                            // user cannot dismiss. Its only option replaces the outer stack with
                            // the getSubmitAction screen.
                            sendVerificationCode()
                            viewState.showAlert(
                                AlertMessage(
                                    icon = AlertIcon.ErrorIcon,
                                    message = strings.getString(StringResourceIds.phoneNotUnique),
                                    positiveOption = AlertOption(
                                        title = strings.getString(StringResourceIds.phoneNotUniqueAction),
                                        style = AlertOption.OptionStyle.TextOptionStyle
                                    ) {
                                        router.newRootScreen(screenFactoryContract.getSubmitAction())
                                    },
                                    isCancellable = false
                                )
                            )
                        }
                        else -> {
                            // For any other invalid-parameter error, the step holding a named
                            // parameter becomes current. If no step matches, the message is logged
                            // and an exception recorded. The server's message is shown in both
                            // cases.
                            val errorStep = findStepForFieldNames(error.error.invalidParameterNames())
                            if (errorStep != null) {
                                moveToStep(errorStep)
                            } else {
                                crashLog(strings.buildErrorMessage(error, StringResourceIds.registrationError))
                                recordException(Exception("Received error for non-existing fields", error))
                            }
                            showError(strings.buildErrorMessage(error, StringResourceIds.registrationError))
                        }
                    }
                    else -> showError(strings.getString(StringResourceIds.registrationError))
                }
            }
        )
        disposable.disposeOnDestroy()
    }

    /**
     * Clearing the in-progress flag and marking submission stops later detaches from saving.
     * Promo, account and IFSC events are sent only for non-blank values, and each cast throws
     * ClassCastException if its bundle value is not a String.
     */
    private fun onRegistrationSuccess(requestBundle: RegistrationParamBundle) {
        registrationSubmitted = true
        registrationInProgress = false
        Analytics.trackEvent(
            RegisteredEvent(
                spec,
                authorizationProvider.getAuthorizationId()
            )
        )
        val promoCode = requestBundle.values[RegistrationParam.PROMO_CODE] as String?
        if (!promoCode.isNullOrBlank()) {
            Analytics.trackEvent(PromoCodeActivationEvent(promoCode))
        }
        val accountNumber = requestBundle.values[RegistrationParam.ACCOUNT_NUMBER] as String?
        if (!accountNumber.isNullOrBlank()) {
            Analytics.trackEvent(InDocBankAccountCompleted.INSTANCE)
        }
        val ifscNumber = requestBundle.values[RegistrationParam.IFSC_NUMBER] as String?
        if (!ifscNumber.isNullOrBlank()) {
            Analytics.trackEvent(InDocBankIfscCompleted.INSTANCE)
        }

        sendVerificationCode()
        viewState.hideRegistrationProgress()
        // Progress is hidden and a new form prepared before the coordinator takes over the flow.
        coordinator.onAuthorizationFinished()
    }

    /**
     * Needs the form to contain a PromoCodeField, or the non-null cast throws. Progress stays
     * visible while waiting. Intermediate states are filtered out; the first VALID or INVALID
     * state ends the wait, hides progress and re-runs showError for the same step, which then
     * either reports the promo error or moves on.
     */
    private fun waitUntilPromoCodeValidated(stepIndex: Int) {
        val promoField = registrationForm.findField(PromoCodeField::class.java) as PromoCodeField
        val validationStateObservable = promoField.observeValidationState().observeObservableOnMain()

        // Retry the step once the promo code has a final validation result
        val disposable = validationStateObservable
            .doOnSubscribe { viewState.showRegistrationProgress() }
            .doFinally { viewState.hideRegistrationProgress() }
            .filter { status ->
                status == PromoCodeField.ValidationState.VALID || status == PromoCodeField.ValidationState.INVALID
            }
            .firstOrError()
            .subscribe { _ -> showError(stepIndex) }
        disposable.disposeOnDetach()
    }

    /**
     * Closing goes through the outer router to the loadForm screen, not through the step stack.
     */
    override fun onClose() {
        router.navigateTo(screenFactoryContract.loadForm())
    }

    /**
     * Saves unsaved progress whenever the view goes away, unless registration has already
     * succeeded.
     */
    override fun onViewDetached(view: RegistrationV2View) {
        super.onViewDetached(view)
        if (!registrationSubmitted) {
            saveRegistrationForm()
        }
    }

    /**
     * Checks registrationForm.currentStep, not the step named by stepIndex, which is only passed
     * on to the promo wait. With an error it reports analytics (unless a required field is empty),
     * then waits for the promo check or shows the message. With no error the last step starts
     * registration and any other step opens the next one.
     */
    override fun showError(stepIndex: Int) {
        val localError = findStepError(registrationForm.currentStep)

        if (localError != null) {
            if (localError.error != ValidationError.REQUIRED_FIELD_EMPTY) {
                Analytics.trackEvent(
                    RegistrationErrorDisplayed(
                        localError.field.params.map { it.paramName },
                        deviceInfoProvider.isVpnUsed()
                    )
                )
            }

            if (localError.error == ValidationError.PROMO_CODE_VALIDATION_NOT_FINISHED) {
                waitUntilPromoCodeValidated(stepIndex)
            } else {
                viewState.showRegistrationError(
                    strings.getString(StringResourceIds.errorTitle),
                    getErrorMessage(localError.error)
                )
            }
            return
        }

        // Tracked only once the step has passed validation, just before the flow moves on.
        registrationForm.currentStep.trackStepShown()
        if (registrationForm.currentStep.isLast()) {
            startRegistration()
        } else {
            goToNextStep()
        }
    }

    /**
     * Back navigation: moves to the previous step and saves before the screens pop; on the first
     * step it leaves the flow through the outer router.
     */
    override fun showMessage(stepIndex: Int) {
        val previousStep = registrationForm.currentStep.previous
        if (previousStep != null) {
            registrationForm.currentStep = previousStep
            saveRegistrationForm()
            updateStepScreens(registrationForm.currentStep)
            viewState.hideKeyboard()
        } else {
            router.exit()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        Analytics.trackEvent(
            RegistrationStartEvent(
                spec,
                authorizationProvider.getAuthorizationId()
            )
        )

        // The step-completed event with index 0 and "code" is sent on every first attach, before
        // the form has loaded.
        Analytics.trackEvent(
            RegistrationStepCompletedEvent(
                0,
                listOf("code")
            )
        )

        // The loaded form replaces registrationForm. Its current step is shown through
        // updateStepScreens, which builds the root chain because currentStep is still null. A load
        // failure is rethrown as IllegalStateException in the error consumer instead of being
        // shown.
        val disposable = registrationFormProvider
            .loadRegistrationForm(formVersion)
            .observeSingleOnMain()
            .compose(
                DelayedProgressSingleTransformer(
                    showProgress = { viewState.showInitialLoadingProgress() },
                    hideProgress = { viewState.hideInitialLoadingProgress() }
                )
            )
            .subscribe(
                Consumer<RegistrationForm> { form ->
                    registrationForm = form
                    updateStepScreens(registrationForm.currentStep)
                },
                Consumer<Throwable> { error -> throw IllegalStateException(error) }
            )

        disposable.disposeOnDestroy()
    }

    /**
     * Ties a validation error to the step and field that produced it, so callers can move to that
     * step and report the field's parameter names.
     */
    private data class LocalError(
        val step: RegistrationStep,
        val field: RegistrationField,
        val error: ValidationError
    )
}
