/*
 * Checks a typed promo code against the server and keeps the outcome on the shared PromoCodeField,
 * whose validationState moves from UNSTARTED through IN_PROGRESS to VALID or INVALID. Each text
 * change stores the code and calls restartValidation, which cancels any pending check, waits one
 * second and then calls applyPromoCode. After every state write, updateViewState re-renders the
 * progress, message and colour from the field. Because the state lives on the field,
 * onFirstViewAttach can redraw it and resumes checking only a code that is not yet VALID.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code

import com.zenberel.delivery.model.promo.PromoProvider
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.res.ColorIds
import app.res.StringResourceIds
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import app.context.AppSchedulers

class RegistrationV2PromoCodePresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    val registrationField: PromoCodeField,
    private val promoCodeProvider: PromoProvider,
    val strings: Strings
) : BaseMoxyPresenter<RegistrationV2PromoCodeView>() {

    /**
     * Holds the single pending timer-and-request chain; disposing it stops both the delay and the
     * callbacks of a superseded check.
     */
    private var validationDisposable: Disposable? = null

    private fun updateViewState() {
        if (registrationField.validationState == PromoCodeField.ValidationState.IN_PROGRESS) {
            viewState.showVerificationProgress()
        } else {
            viewState.hideVerificationProgress()
        }

        // Only INVALID has a message that varies: the error handler stores its mapped text in
        // discountDescription, and the fallback string is used if that is null.
        val statusRes = when (registrationField.validationState) {
            PromoCodeField.ValidationState.UNSTARTED, PromoCodeField.ValidationState.IN_PROGRESS -> ""
            PromoCodeField.ValidationState.VALID -> strings.getString(StringResourceIds.promoCodeValid)
            PromoCodeField.ValidationState.INVALID -> registrationField.discountDescription ?: strings.getString(StringResourceIds.promoCodeInvalid)
        }

        viewState.setVerificationStatusText(statusRes)

        // Every state other than VALID, including those with an empty message, gets the not-valid
        // colour.
        val colorRes = if (registrationField.validationState == PromoCodeField.ValidationState.VALID)
            ColorIds.promoCodeValid
        else ColorIds.promoCodeNotValid

        viewState.setVerificationStatusColor(colorRes)
    }

    private fun restartValidation() {
        // Disposing first ensures that a slower, earlier check cannot overwrite the state of the
        // newer code.
        validationDisposable?.dispose()

        registrationField.validationState = PromoCodeField.ValidationState.UNSTARTED
        registrationField.discountDescription = null
        updateViewState()

        val promoCode = registrationField.promoCode

        // A blank code ends here in UNSTARTED, with no message and no request.
        if (promoCode.isNullOrBlank()) return

        // Check the code only after a one second pause in typing.
        validationDisposable = Completable
            .timer(1000, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.mainScheduler)
            .doOnComplete {
                registrationField.validationState = PromoCodeField.ValidationState.IN_PROGRESS
                registrationField.discountDescription = null
                updateViewState()
            }
            .andThen(promoCodeProvider.applyPromoCode(promoCode))
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe(
                {
                    registrationField.validationState = PromoCodeField.ValidationState.VALID
                    updateViewState()
                }, { error ->
                    registrationField.validationState = PromoCodeField.ValidationState.INVALID
                    // Errors that are not an ApiException give null here and fall to the generic
                    // check-error text; for example, MAX_LENGTH maps to the incorrect-code text.
                    val errorMessage: String = when ((error as? ApiException)?.error?.parameterErrorCode) {
                        ApiParameterErrorCode.MIN_LENGTH,
                        ApiParameterErrorCode.MAX_LENGTH,
                        ApiParameterErrorCode.INVALID_PROMO_CODE -> strings.getString(StringResourceIds.promoCodeIncorrect)
                        ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME -> strings.getString(StringResourceIds.promoCodeOutOfActionTime)
                        else -> strings.getString(StringResourceIds.promoCodeCheckError)
                    }

                    registrationField.discountDescription = errorMessage
                    updateViewState()
                }
            )
    }

    fun onPromoCodeChanged(promoCode: String) {
        // An empty string differs from a null stored code, so the first empty change is still
        // stored and resets the state before the blank check returns.
        if (promoCode == registrationField.promoCode) {
            return
        } else {
            registrationField.promoCode = promoCode
            restartValidation()
        }
    }

    override fun onDestroyed() {
        // Unless the code is already VALID, the field's state is reset before disposing, so an
        // interrupted check does not leave it in IN_PROGRESS.
        if (registrationField.validationState != PromoCodeField.ValidationState.VALID) {
            registrationField.validationState = PromoCodeField.ValidationState.UNSTARTED
            registrationField.discountDescription = null
        }
        // Disposal also drops a pending timer, so no callback writes to the field after
        // destruction.
        validationDisposable?.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setPromoCodeDescription(strings.getString(StringResourceIds.promoCodeDescription))
        viewState.setPromoCodeHint(strings.getString(StringResourceIds.promoCodeHint))
        viewState.setPromoCodeText(registrationField.promoCode ?: "")

        updateViewState()

        // A remembered INVALID or unfinished code is checked again after the one-second delay,
        // while a VALID one is shown without a new request.
        if (!registrationField.promoCode.isNullOrBlank() &&
            registrationField.validationState != PromoCodeField.ValidationState.VALID
        ) {
            restartValidation()
        }
    }
}
