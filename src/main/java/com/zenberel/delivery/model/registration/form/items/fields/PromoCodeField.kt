/*
 * Keeps a registration promo code and the state of its check, and makes form validation depend on
 * that state. Each assignment to validationState goes through PromoCodeObserver, which pushes the
 * value into validationSubject; readers subscribe through observeValidationState. The code itself
 * is copied to and from the bundle under PROMO_CODE.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PromoCodeField : RegistrationField(false, RegistrationParam.PROMO_CODE) {
    var promoCode: String? = null
    var discountDescription: String? = null

    private val validationStateDelegate: PromoCodeObserver
    internal val validationSubject: BehaviorSubject<ValidationState>

    init {
        val validationState = ValidationState.UNSTARTED

        validationSubject = BehaviorSubject.create()
        validationStateDelegate = PromoCodeObserver(validationState, this)

        // The delegate emits only on later assignments, so the starting UNSTARTED value is pushed
        // here and a first subscriber receives it at once.
        validationSubject.onNext(validationState)
    }

    /**
     * This must stay below the init block, because the delegate is captured here during
     * construction.
     */
    var validationState: ValidationState by validationStateDelegate

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        requestBuilder.put(RegistrationParam.PROMO_CODE, promoCode)
    }

    override fun validate(): ValidationError? {
        // INVALID wins even when the code is blank. A non-blank code whose state is still
        // UNSTARTED or IN_PROGRESS is reported as not finished.
        return when {
            validationState == ValidationState.INVALID -> ValidationError.INVALID_PROMO_CODE
            !promoCode.isNullOrBlank() && validationState != ValidationState.VALID -> ValidationError.PROMO_CODE_VALIDATION_NOT_FINISHED
            else -> null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        promoCode = requestBuilder[RegistrationParam.PROMO_CODE] as? String
    }

    fun observeValidationState(): Observable<ValidationState> {
        return validationSubject.hide()
    }

    enum class ValidationState {
        UNSTARTED,
        IN_PROGRESS,
        VALID,
        INVALID
    }

    companion object
}
