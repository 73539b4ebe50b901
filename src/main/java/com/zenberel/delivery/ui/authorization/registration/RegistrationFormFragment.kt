/*
 * Hosts the multi-step registration form as a ViewPager2 with one RegistrationStepFragment page
 * per step of the presenter's form. The Moxy presenter drives it through RegistrationFormView: it
 * switches pages, shows validation and generic errors, hides the keyboard and shows or hides a
 * progress dialog. Analytics start events are sent once per fresh creation, using the
 * VerificationSpec that newInstance put in the arguments.
 */
package com.zenberel.delivery.ui.authorization.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenberel.delivery.databinding.RegistrationFormFragmentBinding
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.form.structure.RegistrationField.ValidationError
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlert
import ru.mibetec.base.ui.alerts.showAlertMessage
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationStartEvent
import ru.mibetec.model.analytics.events.RegistrationStepCompletedEvent
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationFormFragment : BaseMoxyFragment<RegistrationFormPresenter>(), RegistrationFormView {
    @Inject
    lateinit var authorizationProvider: AuthorizationProvider

    private val binding by viewBinding(RegistrationFormFragmentBinding::inflate)
    private var progressDialog: DProgressDialog? = null

    /**
     * Moxy calls the lambda only when it has no stored presenter for this view, and the provider's
     * result is cast to the concrete presenter type.
     */
    override val presenter: RegistrationFormPresenter by moxyPresenter { presenterProvider.get() as RegistrationFormPresenter }

    /**
     * The page position is the index into steps, so pager positions follow the order of the form's
     * steps.
     */
    private inner class StepsAdapter(private val steps: List<RegistrationStep>) :
        FragmentStateAdapter(this@RegistrationFormFragment) {
        override fun getItemCount(): Int {
            return steps.size
        }

        override fun createFragment(position: Int): RegistrationStepFragment {
            return RegistrationStepFragment.newInstance(steps[position])
        }
    }

    /**
     * Always reports the back press as consumed and leaves all handling to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Reads the spec stored by newInstance; requireArguments throws if the fragment was created
     * without arguments.
     */
    val verificationSpec: VerificationSpec
        get() = requireArguments().getSerializable(KEY_VERIFICATION_SPEC) as VerificationSpec

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected in onAttach (BaseMoxyFragment), so authorizationProvider is set before the start
        // event below reads it.
        super.onCreate(savedInstanceState)

        // Runs only on a fresh creation, so a restore after a configuration change or process
        // death does not send the start events again.
        if (savedInstanceState == null) {
            val spec = verificationSpec
            Analytics.trackEvent(
                RegistrationStartEvent(
                    spec,
                    authorizationProvider.getAuthorizationId()
                )
            )
            // Reports step 0 with the field list ["code"] as already completed when the form
            // opens.
            Analytics.trackEvent(RegistrationStepCompletedEvent(0, listOf("code")))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(StringResourceIds.registration_title)

        with(binding.pager) {
            // Swiping is disabled, so pages change only through displayRegistrationStep.
            isUserInputEnabled = false
            // Keeps up to five pages on each side of the current one alive instead of recreating
            // their fragments.
            offscreenPageLimit = 5
            adapter = StepsAdapter(presenter.registrationForm.steps)
        }
    }

    override fun getScreen(): Screen = AnalyticsScreens.REGISTRATION_FORM

    override fun showAlert(message: AlertMessage) = showAlertMessage(message)

    override fun showError(message: String) {
        showAlert(
            title = getString(StringResourceIds.error_title),
            message = message
        )
    }

    override fun showValidationError(error: ValidationError) {
        // A when used as an expression must be exhaustive, so each new ValidationError constant
        // needs a string resource mapped here before this compiles.
        val message = when (error) {
            ValidationError.REQUIRED_FIELD_EMPTY -> StringResourceIds.error_required_field_empty
            ValidationError.INVALID_EMAIL -> StringResourceIds.error_invalid_email
            ValidationError.INVALID_PHONE_NUMBER -> StringResourceIds.error_invalid_phone_number
            ValidationError.TOO_YOUNG -> StringResourceIds.error_too_young
            ValidationError.PROMO_CODE_VALIDATION_NOT_FINISHED -> StringResourceIds.error_promo_code_validation_not_finished
            ValidationError.INVALID_PROMO_CODE -> StringResourceIds.error_invalid_promo_code
            ValidationError.MUST_BE_LEGAL_ENTITY -> StringResourceIds.error_must_be_legal_entity
            ValidationError.CURP_NUMBER_TOO_SHORT -> StringResourceIds.error_curp_number_too_short
            ValidationError.INVALID_BANK_ID -> StringResourceIds.error_invalid_bank_id
            ValidationError.INVALID_ACCOUNT_NUMBER -> StringResourceIds.error_invalid_account_number
            ValidationError.INVALID_DRIVER_LICENSE_NUMBER -> StringResourceIds.error_invalid_driver_license_number
        }

        showErrorDialog(message)
    }

    /**
     * Unlike showError, this dialog has no title.
     */
    private fun showErrorDialog(@StringRes message: Int) {
        showAlert(
            message = getString(message)
        )
    }

    override fun displayRegistrationStep(step: RegistrationStep, forward: Boolean) {
        // step.stepIndex is used directly as the pager position, so it must match the step's index
        // in the adapter's list. Forward also serves as the smooth-scroll flag: moving forward
        // animates, and moving back jumps.
        binding.pager.setCurrentItem(step.stepIndex, forward)
    }

    override fun hideKeyboard() = requireView().hideKeyboard()

    /**
     * Replaces the stored reference with the new dialog. hideRegistrationProgress and
     * onDestroyView dismiss whichever dialog is stored.
     */
    override fun displayRegistrationProgress() {
        progressDialog = DProgressDialog.showWithResources(
            requireContext(),
            StringResourceIds.registration_progress_title, StringResourceIds.registration_progress_message
        )
    }

    override fun hideRegistrationProgress() {
        progressDialog?.dismiss()
    }

    /**
     * Dismisses and drops the dialog before the view is destroyed, so the dialog does not outlive
     * the fragment's view.
     */
    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_VERIFICATION_SPEC = "verificationSpec"
        /**
         * Stores the spec under KEY_VERIFICATION_SPEC, the same key that verificationSpec reads
         * back.
         */
        fun newInstance(spec: VerificationSpec): RegistrationFormFragment {
            return RegistrationFormFragment().withSerializableArgument(
                KEY_VERIFICATION_SPEC,
                spec
            ) as RegistrationFormFragment
        }
    }
}
