package com.zenberel.delivery.ui.authorization.number

import app.R
import app.marketing.MarketingSettings
import app.presenter.views.VerificationListener
import com.zenberel.delivery.model.registration.RegistrationProvider2
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.appconfig.AppConfigRepository
import verification.SendCodeResult

/**
 * Phone number screen of the sign-in flow: keeps the typed number in the registration form,
 * requests the verification code and hands the result to the coordinator.
 */
class NumberPresenter(
    private val coordinator: VerificationListener,
    private val appConfigProvider: AppConfigRepository,
    private val phoneFormat: PhoneFormat,
    private val registrationFormProvider: RegistrationFormManager,
    private val registrationProvider: RegistrationProvider2,
    private val formVersion: RegistrationForm.Version,
    private val marketingSettingsProvider: MarketingSettings,
    private val strings: Strings,
    private val isRootNavigationAllowed: Boolean
) : BaseMoxyPresenter<NumberView>() {

    private val registrationForm: RegistrationForm
        get() = registrationFormProvider.getRegistrationForm(formVersion)

    private var phoneNumber: String = ""
    private var requestInProgress = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val config = appConfigProvider.serverAppConfigStore
        viewState.setEulaText(
            strings.getString(R.string.auth_eula_part1) + " " + config.eulaUrl + " " +
                strings.getString(R.string.auth_eula_part2)
        )
        viewState.setMarketingSettingsVisible(marketingSettingsProvider.isMarketingAvailable())
        viewState.setMarketingSettingsText(strings.getString(R.string.marketingSettingsTitle))
        viewState.setBackNavigationEnabled(isRootNavigationAllowed)
        // The number typed before (kept in the form) is shown again.
        registrationForm.title?.let { viewState.setPhoneNumber(it) }
        viewState.setNextStepEnabled(phoneFormat.isValid(registrationForm.title))
    }

    fun onResume() {
        viewState.setMarketingSettingsVisible(marketingSettingsProvider.isMarketingAvailable())
    }

    fun onPhoneNumberChanged(normalized: String) {
        phoneNumber = normalized
        registrationForm.title = normalized
        viewState.hideRequestVerificationFailure()
        viewState.setNextStepEnabled(phoneFormat.isValid(normalized))
    }

    fun onNextStepClicked() {
        if (requestInProgress || !phoneFormat.isValid(phoneNumber)) return
        requestInProgress = true
        viewState.showNextStepProgress()
        registrationProvider.requestVerificationCode(phoneNumber, false)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                requestInProgress = false
                viewState.hideNextStepProgress()
            }
            .subscribe({ onCodeRequested(it as SendCodeResult) }, { onCodeRequestFailed() })
            .disposeOnDestroy()
    }

    private fun onCodeRequested(result: SendCodeResult) {
        when (result) {
            is SendCodeResult.Success -> {
                if (result.spec.shouldShowExplanationWarning) {
                    viewState.showExplanationDialog(
                        strings.getString(R.string.codeSentBySms),
                        strings.getString(R.string.codeSentByCallWithWarning),
                        strings.getString(R.string.ok),
                        result
                    )
                } else {
                    coordinator.requestVerification(result.phone, result.spec)
                }
            }
            is SendCodeResult.Failure ->
                viewState.showRequestVerificationFailure(result.errorMessageValue.create(strings))
            else -> Unit
        }
    }

    private fun onCodeRequestFailed() {
        viewState.showRequestVerificationFailure(strings.getString(R.string.sendCodeError))
    }

    fun onExplanationDialogConfirmed(result: SendCodeResult.Success) {
        coordinator.requestVerification(result.phone, result.spec)
    }

    /**
     * The marketing settings link in the note text opens the marketing settings screen (instead of
     * the default link handling).
     */
    fun onUriClicked(text: String): Boolean {
        coordinator.onCodeSent()
        return true
    }

    fun onBackClicked() {
        coordinator.onBack()
    }

    fun onCloseClicked() {
        coordinator.onDone()
    }
}
