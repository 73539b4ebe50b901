/*
 * Shows a registration step that asks for a single file and forwards every user action to
 * RegistrationV2FileStepPresenter. The presenter calls back through the RegistrationV2FileStepView
 * methods to set texts, toggle buttons and open the file picker. A picked file returns through the
 * FilePickerCallback methods and goes straight to the presenter, while picker errors are shown
 * here without reaching it. Each view method writes directly into binding, so it relies on the
 * view having been created.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.RegistrationV2FileStepFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.utils.file_picker.FilePickerCallback
import com.zenberel.utils.file_picker.FilePickerError
import com.zenberel.utils.file_picker.FilePickerUtils
import moxy.ktx.moxyPresenter
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withIntArgument
import java.io.File

class RegistrationV2FileStepFragment: RegistrationV2StepFragment<RegistrationV2FileStepPresenter>(), RegistrationV2FileStepView, FilePickerCallback {

    companion object {

        /**
         * The index is stored with withIntArgument under the key "stepIndex", and the result is
         * cast back to this fragment type.
         */
        fun newInstance(stepIndex: Int): RegistrationV2FileStepFragment {
            return RegistrationV2FileStepFragment().withIntArgument("stepIndex", stepIndex) as RegistrationV2FileStepFragment
        }
    }

    /**
     * Built lazily by moxyPresenter from the inherited presenterProvider, which decides how the
     * presenter gets its form, step and coordinator.
     */
    override val presenter: RegistrationV2FileStepPresenter by moxyPresenter { presenterProvider.get() }


    /**
     * onCreateView returns this binding's root, which is why its declared return type is
     * BaseLinearLayout.
     */
    private val binding by viewBinding(RegistrationV2FileStepFragmentBinding::inflate)

    // Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BaseLinearLayout = binding.root


    // UI Actions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The next button and onContinueClick below lead to the same presenter call, while the two
        // lower buttons open the picker or hand off to the coordinator.
        binding.panel.buttonNext.setOnClickListener { presenter.onContinueClicked() }
        binding.primaryButton.setOnClickListener { presenter.onFileAreaClicked() }
        // secondaryButton is also the button titled and shown or hidden by the skip-button methods
        // below, yet its clicks go to onViewFileClicked.
        binding.secondaryButton.setOnClickListener { presenter.onViewFileClicked() }
        binding.actionButton.setOnClickListener { presenter.onPickFileClicked() }
    }

    // RegistrationV2FileStepView

    override fun setScreenTitle(title: String) {
        binding.panel.textToolbarTitle.text = title
    }

    override fun setStepTitle(title: String) {
        binding.panel.textStepTitle.text = title
    }

    override fun setSkipButtonTitle(title: String) {
        binding.secondaryButton.text = title
    }

    override fun setPhotoDescription(description: String) {
        binding.firstText.text = description
    }

    override fun hideSkipButton() {
        binding.secondaryButton.visibility = View.GONE
    }

    override fun showSkipButton() {
        binding.secondaryButton.visibility = View.VISIBLE
    }

    override fun setActionButtonTitle(title: String) {
        binding.primaryButton.text = title
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the progress bar takes its place
     * without the layout shifting.
     */
    override fun showActionButtonProgress() {
        binding.primaryButton.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideActionButtonProgress() {
        binding.primaryButton.visibility = View.VISIBLE
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun setRetakeButtonTitle(title: String) {
        binding.actionButton.text = title
    }

    override fun setRetakeDescription(description: String) {
        binding.secondText.text = description
    }

    /**
     * The retake button and its explanatory second text are hidden and shown together, so they
     * never disagree.
     */
    override fun hideRetakeButton() {
        binding.actionButton.visibility = View.GONE
        binding.secondText.visibility = View.GONE
    }

    override fun showRetakeButton() {
        binding.actionButton.visibility = View.VISIBLE
        binding.secondText.visibility = View.VISIBLE
    }

    /**
     * Clearing the frame first makes repeated calls replace the explanation instead of stacking
     * layouts; inflate then attaches the new one to secondFrame.
     */
    override fun setExplanationLayout(resId: Int) {
        binding.secondFrame.removeAllViews()
        layoutInflater.inflate(resId, binding.secondFrame, true)
    }

    /**
     * The snackbar is posted on the parent fragment with the success style; without a parent
     * nothing is shown.
     */
    override fun showPopUpMessage(message: String) {
        this.parentFragment?.showSnackbarOnFragment(message, SnackbarPlus.Style.SUCCESS)
    }

    /**
     * The cast does not check the elements, so callers must pass MIME type strings; maxSize is
     * passed on as a byte limit.
     */
    override fun showFilePicker(types: List<*>, maxSize: Int) {
        @Suppress("UNCHECKED_CAST")
        FilePickerUtils.pickFile(this, types as List<String>, maxSizeBytes = maxSize)
    }


    // RegistrationStepView

    fun onContinueClick(): Boolean {
        // Always returns true after asking the presenter to continue.
        presenter.onContinueClicked()
        return true
    }

    /**
     * Every picked file is handed to the presenter, which stores it and refreshes the buttons.
     */
    override fun onFilePicked(file: File) {
        presenter.onFileSelected(file)
    }

    /**
     * Unlike showPopUpMessage, the error snackbar appears on this fragment itself and shows the
     * error's name.
     */
    override fun onFilePickError(error: FilePickerError) {
        this.showSnackbarOnFragment(error.name, SnackbarPlus.Style.ERROR)
    }

    /**
     * Only logs the returned intent when the result is RESULT_OK, writing "null" if there is no
     * intent; other result codes go only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            Log2.warning("FileStepFragment") { data?.toString() ?: "null" }
        }
    }
}
