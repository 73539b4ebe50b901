/*
 * Shows the promo code input of the registration form and checks the entered code through the
 * promo provider, rendering a spinner, an applied message or an error text. Each edit stores the
 * code on the field and restarts a check that fires only after a one-second pause. The field's
 * validationState and discountDescription hold the state, and updateViewState renders it. onStart
 * re-runs the check for a non-blank code not yet VALID, and onStop disposes any pending check and
 * clears results other than VALID.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.StringResourceIds
import app.context.AppSchedulers
import app.ui.binding.RegistrationPromoCodeFieldFragmentBinding
import com.zenberel.delivery.model.promo.PromoProvider
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class RegistrationPromoCodeFieldFragment : RegistrationFieldFragment<PromoCodeField>() {
    private val binding by viewBinding(RegistrationPromoCodeFieldFragmentBinding::inflate)

    @Inject
    lateinit var promoCodeProvider: PromoProvider

    private var disposable: Disposable? = null

    private fun updateViewState() {
        // The spinner is shown only while the request runs (IN_PROGRESS). In every other state it
        // is hidden.
        binding.promoCodeVerificationProgress.setVisibleOrInvisible(
            field.validationState == PromoCodeField.ValidationState.IN_PROGRESS
        )
        val description = when (field.validationState) {
            PromoCodeField.ValidationState.UNSTARTED,
            PromoCodeField.ValidationState.IN_PROGRESS -> ""
            PromoCodeField.ValidationState.VALID -> getString(StringResourceIds.promoCodeApplied)
            // Only INVALID shows a stored text, the one the error handler in restartValidation
            // writes.
            PromoCodeField.ValidationState.INVALID -> field.discountDescription
        }
        binding.statusText.text = description
        // Only an applied code gets the success colour. An error message keeps the default text
        // colour.
        val descriptionColor = if (field.validationState == PromoCodeField.ValidationState.VALID) {
            ColorIds.success
        } else {
            ColorIds.textDefault
        }
        binding.statusText.setTextColor(ContextCompat.getColor(requireContext(), descriptionColor))
    }

    private fun restartValidation() {
        // Disposing the previous timer or request first stops an answer for an older code from
        // overwriting the state of the new one.
        disposable?.dispose()
        field.validationState = PromoCodeField.ValidationState.UNSTARTED
        field.discountDescription = null
        // The reset happens before the blank check, so clearing the input leaves the state
        // UNSTARTED with empty status text.
        updateViewState()
        (field.promoCode ?: return).takeIf { it.isNotBlank() }?.let { code ->
            // The code is checked only after input has paused for a second
            disposable = Completable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainScheduler)
                .doOnComplete {
                    // Runs on the main thread once the timer ends, so the spinner appears only
                    // after typing has paused and the request is about to start.
                    field.validationState = PromoCodeField.ValidationState.IN_PROGRESS
                    field.discountDescription = null
                    updateViewState()
                }
                .andThen(promoCodeProvider.applyPromoCode(code))
                .observeCompletableOnMain()
                .subscribe({
                    field.validationState = PromoCodeField.ValidationState.VALID
                    updateViewState()
                }) { e ->
                    field.validationState = PromoCodeField.ValidationState.INVALID
                    // Errors that are not an ApiException, or carry no parameter code, give null
                    // here and fall through to the generic message.
                    val error = (e as? ApiException)?.error?.parameterErrorCode
                    val description = when (error) {
                        // Too short, too long and rejected codes all share one message.
                        ApiParameterErrorCode.MIN_LENGTH,
                        ApiParameterErrorCode.MAX_LENGTH,
                        ApiParameterErrorCode.INVALID_PROMO_CODE -> {
                            resources.getString(StringResourceIds.promoCodeInvalid)
                        }
                        ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME -> {
                            resources.getString(StringResourceIds.promoCodeActionTimeInvalid)
                        }
                        else -> {
                            resources.getString(StringResourceIds.genericError)
                        }
                    }
                    field.discountDescription = description
                    updateViewState()
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onStart() {
        super.onStart()
        updateViewState()
        // A code already marked VALID is not checked again when the fragment returns.
        field.promoCode?.takeIf { it.isNotBlank() }?.let {
            if (field.validationState != PromoCodeField.ValidationState.VALID) {
                restartValidation()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping cancels the check in flight and forgets any result other than VALID. onStart
        // restarts it.
        if (field.validationState != PromoCodeField.ValidationState.VALID) {
            field.validationState = PromoCodeField.ValidationState.UNSTARTED
            field.discountDescription = null
        }
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved view state is not restored by the parent, so the shown text follows the field.
        view.isSaveFromParentEnabled = false
        binding.promoCodeInput.tag = RegistrationParam.PROMO_CODE.paramName
        binding.promoCodeInput.addTextChangedListener(
            TextChangeWatcher { newCode ->
                if (newCode != field.promoCode) {
                    field.promoCode = newCode
                    restartValidation()
                }
            }
        )
    }

    companion object
}
