/*
 * Lets the user enter a promo code during registration and checks it with the server, showing a
 * spinner while the check runs and a coloured status line afterwards. A text change that differs
 * from the stored code writes it to the field and calls verifyPromoCode. That method cancels any
 * earlier check, waits one second and then calls promoCodeProvider.checkPromoCode. The result is
 * stored in field.validationState and field.errorMessage, which updateStatusViews draws. The field
 * object holds the state shared by the text listener, the lifecycle callbacks and the view
 * updates. onStart re-checks a non-blank code that is not VALID, and onStop cancels the check and
 * resets the state.
 */
package com.zenberel.delivery.ui.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.model.promocode.PromoCodeProvider
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import `in`.wefast.R
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.utils.TextChangeWatcher
import java.util.concurrent.TimeUnit

class RegistrationPromoCodeFieldFragment : RegistrationFieldFragment<PromoCodeField>() {
    companion object {
        fun newInstance(fieldIndex: Int, step: RegistrationStep, field: PromoCodeField) =
            RegistrationPromoCodeFieldFragment().apply {
                arguments = RegistrationFieldFragment.createArguments(fieldIndex, step, field)
            }
    }

    /**
     * Must be assigned before the first check runs, because reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var promoCodeProvider: PromoCodeProvider

    /**
     * Holds the current wait-then-check chain. Disposing it cancels both the timer and the
     * request, so a result for an older code never reaches the callbacks.
     */
    private var verificationDisposable: Disposable? = null

    private fun verifyPromoCode() {
        // Cancelling first means only the chain for the latest code can update the state.
        verificationDisposable?.dispose()
        field.validationState = PromoCodeField.ValidationState.UNSTARTED
        field.errorMessage = null
        updateStatusViews()
        val promoCode = field.promoCode
        // With an empty or blank code the state stays UNSTARTED with no message, and no request is
        // made.
        if (promoCode.isNullOrBlank()) return

        // Debounce input for a second before asking the server
        verificationDisposable =
            Completable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // This runs on the main thread once the second has passed, so the spinner
                    // shows only when the request is about to start. If the user types "AB" and
                    // then "ABC" 300 ms later, the first timer is disposed and only "ABC" is sent.
                    field.validationState = PromoCodeField.ValidationState.IN_PROGRESS
                    field.errorMessage = null
                    updateStatusViews()
                }
                .andThen(promoCodeProvider.checkPromoCode(promoCode))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        field.validationState = PromoCodeField.ValidationState.VALID
                        updateStatusViews()
                    },
                    { error ->
                        field.validationState = PromoCodeField.ValidationState.INVALID
                        // An error that is not an ApiException, or has no parameter error code,
                        // falls to the else branch and shows the generic network error.
                        val apiException = error as? ApiException
                        val apiError = apiException?.error
                        val errorCode = apiError?.parameterErrorCode
                        val errorString =
                            when (errorCode) {
                                // Length errors and an unknown code share the "invalid" text. Only
                                // INVALID_PROMO_CODE_ACTION_TIME gives the "expired" text.
                                ApiParameterErrorCode.MIN_LENGTH ->
                                    resources.getString(R.string.input_promo_code_error_invalid)
                                ApiParameterErrorCode.MAX_LENGTH ->
                                    resources.getString(R.string.input_promo_code_error_invalid)
                                ApiParameterErrorCode.INVALID_PROMO_CODE ->
                                    resources.getString(R.string.input_promo_code_error_invalid)
                                ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME ->
                                    resources.getString(R.string.input_promo_code_error_expired)
                                else ->
                                    resources.getString(R.string.generic_network_error)
                            }
                        field.errorMessage = errorString
                        updateStatusViews()
                    },
                )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.registration_promo_code_field_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        updateStatusViews()
        val promoCode = field.promoCode
        // A code already marked VALID is not sent again. An empty code leaves the status showing
        // nothing.
        if (!promoCode.isNullOrBlank() && field.validationState != PromoCodeField.ValidationState.VALID) {
            verifyPromoCode()
        }
    }

    override fun onStop() {
        super.onStop()
        // Resetting here means a check cut short by stopping leaves no spinner or old message.
        // After disposal no callback arrives while the fragment is stopped.
        field.validationState = PromoCodeField.ValidationState.UNSTARTED
        field.errorMessage = null
        verificationDisposable?.dispose()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the parent's state save and restore out of this view tree, so the field object
        // alone holds the code.
        view.isSaveFromParentEnabled = false

        val editText = requireView().findViewById<EditText>(ViewIds.promoCodeField)
        editText.tag = RegistrationParam.PROMO_CODE.paramName
        editText.addTextChangedListener(
            TextChangeWatcher {
                // The comparison skips a new check when the watcher reports text equal to the
                // stored code.
                if (it != field.promoCode) {
                    field.promoCode = it
                    verifyPromoCode()
                }
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Needs the view to exist, because requireView throws otherwise, and needs a non-null context.
     * The progress bar uses INVISIBLE rather than GONE, so it keeps its layout space.
     */
    private fun updateStatusViews() {
        requireView().findViewById<ProgressBar>(ViewIds.promoCodeVerificationProgress).visibility =
            if (field.validationState == PromoCodeField.ValidationState.IN_PROGRESS) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(ViewIds.promoCodeVerificationStatus).text =
            when (field.validationState) {
                // The status text is empty while a check waits or runs. It shows a fixed text for
                // VALID and the stored error message for INVALID.
                PromoCodeField.ValidationState.UNSTARTED, PromoCodeField.ValidationState.IN_PROGRESS -> ""
                PromoCodeField.ValidationState.VALID -> getString(R.string.input_promo_code_valid)
                PromoCodeField.ValidationState.INVALID -> field.errorMessage
            }
        val textColorId =
            if (field.validationState == PromoCodeField.ValidationState.VALID) R.color.primary else R.color.error
        requireView().findViewById<TextView>(ViewIds.promoCodeVerificationStatus).setTextColor(
            ContextCompat.getColor(context!!, textColorId),
        )
    }
}
