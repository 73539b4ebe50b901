/*
 * Renders the multi-step registration form as the view of an injected presenter. The presenter is
 * attached in onStart and detached in onStop, and it calls back through the view methods to show
 * progress, build the step pager, move between steps, and open dialogs or other screens. Steps are
 * pages of a pager that cannot be swiped, so only showStep changes the visible step. Server and
 * validation errors are mapped to string resources and shown in a plain message dialog. Back
 * presses always go to the presenter instead of closing the screen directly.
 */
package com.zenberel.delivery.ui.registration

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.delivery.ui.alerts.LoadingDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.profile.ProfileActivity
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import `in`.wefast.R
import javax.inject.Inject
import ru.mibetec.base.model.network.Consts

class RegistrationFormFragment : BaseFragment(), RegistrationFormView, HasSupportFragmentInjector {
    /**
     * Views are looked up on each access through requireView, so these getters throw if used
     * before onViewCreated or after the view is destroyed.
     */
    private val activityBar get() = requireView().findViewById<com.zenberel.delivery.ui.ActivityBar>(R.id.activityBar)
    private val viewPager get() = requireView().findViewById<com.zenberel.delivery.ui.CustomViewPager>(R.id.viewPager)
    private val progressBar get() = requireView().findViewById<androidx.core.widget.ContentLoadingProgressBar>(R.id.progressBar)

    @Inject
    lateinit var presenter: RegistrationFormPresenter

    /**
     * Created anew in showForm and cleared in onDestroyView, so the adapter does not outlive the
     * fragment's view.
     */
    private var stepsAdapter: StepsAdapter? = null

    /**
     * Holds the most recent dialog from showLoading, which hideLoading dismisses; it is null until
     * showLoading is first called.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter is set before any later lifecycle
        // callback can use it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.registration_form_fragment, container, false)
    }

    override fun onBackPressed(): Boolean {
        // Always returns true, so the host activity never runs its default back handling for this
        // fragment; moving between steps or closing is left to the presenter.
        presenter.onBackPressed()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stepsAdapter = null
    }

    override fun onStart() {
        super.onStart()
        // Attaching in onStart and detaching in onStop limits the presenter's access to the view
        // to the time the fragment is started.
        presenter.attach(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityBar.setTitle(R.string.sign_up)
        // Swiping is off and the pager stays hidden until showForm sets an adapter, so steps
        // change only through showStep.
        viewPager.setPagingEnabled(false)
        viewPager.visibility = View.GONE
        // Keeps up to five pages on each side of the current one alive, so step fragments and
        // their entered input are not destroyed while moving between steps.
        viewPager.offscreenPageLimit = 5
    }

    // Behavior 1: only the visible step fragment gets resumed
    private inner class StepsAdapter(fragmentManager: FragmentManager, private val steps: List<RegistrationStep>) : androidx.fragment.app.FragmentPagerAdapter(fragmentManager, 1) {
        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter reuses fragments it already holds for a position, so a new step
            // fragment is built only for pages not yet created.
            return RegistrationStepFragment.newInstance(steps[position])
        }

        override fun getCount(): Int {
            return steps.size
        }

    }

    override fun showProgress() {
        progressBar.show()
    }

    override fun showForm(form: RegistrationForm) {
        // The child fragment manager is used because the step fragments are nested inside this
        // fragment.
        stepsAdapter = StepsAdapter(childFragmentManager, form.steps)
        viewPager.adapter = stepsAdapter
        viewPager.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.hide()
    }

    override fun showLoading() {
        loadingDialog = LoadingDialog.create(context!!,
                R.string.loading, R.string.please_wait)
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showStep(step: RegistrationStep, smoothScroll: Boolean) {
        // The step's index is used directly as the pager position, so it must match that step's
        // place in the list given to showForm.
        viewPager.setCurrentItem(step.index, smoothScroll)
    }

    override fun showRegistrationError(error: Consts.Errors) {
        // Codes without a listed case fall to the generic unknown-error text; PASSPORT_INVALID and
        // INVALID_ID_CARD share one message.
        val message = when (error) {
            Consts.Errors.PHONE_DUPLICATE -> R.string.registration_failed_phone_already_registered
            Consts.Errors.INVALID_PHONE -> R.string.registration_failed_invalid_phone
            Consts.Errors.INVALID_CODE -> R.string.registration_failed_invalid_code
            Consts.Errors.INVALID_EMAIL -> R.string.error_email
            Consts.Errors.EMAIL_DUPLICATE -> R.string.error_email_duplicate
            Consts.Errors.PASSPORT_ALREADY_EXISTS -> R.string.registration_failed_passport_already_exists
            Consts.Errors.PASSPORT_INVALID, Consts.Errors.INVALID_ID_CARD -> R.string.registration_failed_passport_invalid
            Consts.Errors.INCORRECT_DRIVING_LICENSE_NUMBER -> R.string.mx_incorrect_driving_license_number
            Consts.Errors.INVALID_TIN -> R.string.error_tin
            Consts.Errors.MX_INCORRECT_CURP -> R.string.registration_failed_invalid_curp
            Consts.Errors.MX_INCORRECT_VOTER_PHOTO_FACE -> R.string.registration_failed_invalid_voter_id_photo
            Consts.Errors.INVALID_CIF_PDF -> R.string.registration_failed_invalid_cif_file
            Consts.Errors.INVALID_MOTHER_LAST_NAME -> R.string.registration_failed_invalid_mother_last_name
            Consts.Errors.INVALID_PROMO_CODE -> R.string.registration_failed_invalid_promo_code
            Consts.Errors.INVALID_CPF_NUMBER -> R.string.profile_cpf_invalid
            Consts.Errors.INCORRECT_CLABE_NUMBER -> R.string.profile_invalid_clabe_number
            Consts.Errors.INVALID_IBAN_NUMBER -> R.string.error_invalid_iban_number
            Consts.Errors.INVALID_PAYSYS_ID -> R.string.profile_bank_id_invalid
            Consts.Errors.INVALID_BANK_ACCOUNT_NUMBER -> R.string.profile_bank_account_invalid
            Consts.Errors.COURIER_IS_BANNED -> R.string.you_are_banned_message
            else -> R.string.error_unknown
        }

        showMessage(message)
    }

    override fun showAlreadyRegistered() {
        val alertBuilder = Messenger.AlertBuilder()
        alertBuilder.setMessage(R.string.registration_already_registered)
        // Both the OK button and cancelling the dialog call presenter.onDismissed, so the
        // presenter gets the same signal however the dialog is closed.
        alertBuilder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ ->
            presenter.onDismissed()
        })
        alertBuilder.setOnCancelListener {
            presenter.onDismissed()
        }

        val dialog = MessageDialog(context!!, alertBuilder.build())
        dialog.show()
    }

    override fun closeScreen() {
        // Finishing the host activity ends the whole registration screen, not just this fragment.
        activity!!.finish()
    }

    override fun openProfile() {
        val intent = Intent(context!!, ProfileActivity::class.java)
        startActivity(intent)
    }

    override fun showValidationError(error: RegistrationField.ValidationError) {
        // There is no else branch, so this when must cover every ValidationError value; adding a
        // value to that enum requires a case here for the code to compile.
        val message = when (error) {
            RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY -> R.string.fields_marked_with_asterisk_area_mandatory
            RegistrationField.ValidationError.INVALID_EMAIL -> R.string.error_email
            RegistrationField.ValidationError.INVALID_PHONE_NUMBER -> R.string.error_phone
            RegistrationField.ValidationError.TOO_YOUNG -> R.string.error_passport_birth_too_young
            RegistrationField.ValidationError.INVALID_PROMO_CODE -> R.string.input_promo_code_error_invalid
            RegistrationField.ValidationError.MUST_BE_LEGAL_ENTITY -> R.string.is_legal_entity_error_required
            RegistrationField.ValidationError.CURP_NUMBER_TOO_SHORT -> R.string.registration_failed_invalid_curp
        }

        showMessage(message)
    }

    override fun hideKeyboard() {
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of this fragment's root view; a flags value of 0 asks for no
        // special hiding behaviour.
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    /**
     * Shared by both error paths: shows a single-message dialog with no button callbacks.
     */
    private fun showMessage(message: Int) {
        val alertBuilder = Messenger.AlertBuilder()
        alertBuilder.setMessage(message)
        val dialog = MessageDialog(context!!, alertBuilder.build())
        dialog.show()
    }

}
