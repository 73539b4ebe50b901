/*
 * Renders one photo step of the registration flow and forwards every user action to
 * RegistrationV2PhotoStepPresenter, which drives the screen back through the view methods. Taps on
 * the back, action, skip, retake and tutorial buttons are wired in onViewCreated to presenter
 * calls. The presenter answers by setting titles, toggling the skip, retake and tutorial controls,
 * and asking for a capture through takePhoto. A capture result comes back in onActivityResult, the
 * listener decodes it into an oriented bitmap, and the bitmap goes to presenter.setImage. The step
 * index travels in the fragment arguments set by createForStep.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.RegistrationV2PhotoStepFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import com.zenberel.delivery.ui.camera.SelectImageUtils
import com.zenberel.utils.ImageFileUtils
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.Photo
import java.io.File

class RegistrationV2PhotoStepFragment :
    RegistrationV2StepFragment<RegistrationV2PhotoStepPresenter>(), RegistrationV2PhotoStepView {

    /**
     * Moxy creates this lazily from presenterProvider and keeps the instance across view
     * recreation, so presenter state such as which photo of a pair is pending survives a rebuilt
     * view.
     */
    override val presenter: RegistrationV2PhotoStepPresenter by moxyPresenter { presenterProvider.get() }

    private val binding: RegistrationV2PhotoStepFragmentBinding by viewBinding(RegistrationV2PhotoStepFragmentBinding::inflate)

    override fun setVideoTutorialButtonVisible(visible: Boolean) {
        binding.videoTutorialButton.setVisibleOrGone(visible)
    }

    private fun onPickPhotoButtonClicked(view: View) {
        presenter.onPickPhoto()
    }

    private fun onTutorialButtonClicked(view: View) {
        presenter.onVideoTutorialClicked()
    }

    override fun setSkipButtonTitle(title: String) {
        binding.secondaryButton.text = title
    }

    override fun hideSkipButton() {
        binding.secondaryButton.visibility = View.GONE
    }

    override fun showSkipButton() {
        binding.secondaryButton.visibility = View.VISIBLE
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        // Returning true consumes the back press. The presenter hands it to the coordinator as
        // showMessage (its step back), so the step flow decides where to go.
        return true
    }

    override fun setRetakeDescription(description: String) {
        binding.messageText.text = description
    }

    override fun setVideoTutorialButtonTitle(title: String) {
        binding.videoTutorialButton.text = title
    }

    override fun setRetakeButtonTitle(title: String) {
        binding.retryButton.text = title
    }

    /**
     * Shown on the parent fragment with the success style; with no parent fragment the safe call
     * shows nothing.
     */
    override fun showPopUpMessage(message: String) {
        parentFragment?.showSnackbarOnFragment(message, SnackbarPlus.Style.SUCCESS)
    }

    override fun setExplanationLayout(layoutRes: Int) {
        // Clears any explanation inflated earlier, so calling this again swaps the layout instead
        // of stacking a second one.
        binding.explanationContainer.removeAllViews()
        layoutInflater.inflate(layoutRes, binding.explanationContainer, true)

        // The full-width layout gets no side padding and every other layout gets 56 dp per side,
        // which is 112 px at a density of 2. Top and bottom padding keep their current values.
        val paddingHorizontal =
            if (layoutRes == R.layout.registration_photo_step_explanation_full_width) 0 else dpToPxRounded(56)
        binding.explanationContainer.setPadding(
            paddingHorizontal,
            binding.explanationContainer.paddingTop,
            paddingHorizontal,
            binding.explanationContainer.paddingBottom
        )
    }

    override fun setScreenTitle(title: String) {
        binding.subPanel.titleText.text = title
    }

    override fun setActionButtonTitle(title: String) {
        binding.actionButton.text = title
    }

    override fun setStepTitle(title: String) {
        binding.subPanel.stepText.text = title
    }

    override fun hideActionButtonProgress() {
        // The button goes INVISIBLE rather than GONE, so it keeps its space and the progress bar
        // takes its place without shifting the layout.
        binding.actionButton.visibility = View.VISIBLE
        binding.progressBar.visibility = View.INVISIBLE
    }

    override fun showActionButtonProgress() {
        binding.actionButton.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun setPhotoDescription(description: String) {
        binding.statusText.text = description
    }

    /**
     * The view comes from the viewBinding delegate, so the inflater and container passed here go
     * unused.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BaseLinearLayout = binding.root

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed captures are dropped here, leaving the field and the screen as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            SelectImageUtils.onFragmentResult(
                this@RegistrationV2PhotoStepFragment,
                imageListener,
                false,
                requestCode,
                resultCode,
                data
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button only forwards to the presenter, and every decision about what happens next
        // is made there.
        binding.subPanel.backButton.setOnClickListener { onBackButtonClicked(it) }
        binding.actionButton.setOnClickListener { onNextButtonClicked(it) }
        binding.secondaryButton.setOnClickListener { onSkipButtonClicked(it) }
        binding.retryButton.setOnClickListener { onPickPhotoButtonClicked(it) }
        binding.videoTutorialButton.setOnClickListener { onTutorialButtonClicked(it) }
    }

    override fun showRetakeButton() {
        // The retry button and its explanatory message are always shown and hidden together.
        binding.retryButton.visibility = View.VISIBLE
        binding.messageText.visibility = View.VISIBLE
    }

    override fun takePhoto(photoType: Photo.Type) {
        // The photo type selects which capture the presenter asked for, and the result arrives
        // later in onActivityResult.
        SelectImageUtils.startPhotoCapture(this, photoType)
    }

    override fun hideRetakeButton() {
        binding.retryButton.visibility = View.GONE
        binding.messageText.visibility = View.GONE
    }

    private fun onBackButtonClicked(view: View) {
        presenter.onBackClicked()
    }

    private val imageListener = object : SelectImageUtils.MediaResultListener {
        override fun onPhotoResult(image: File, intent: Intent?) {
            // If the file cannot be decoded, no image reaches the presenter and the retake
            // controls are shown so the user can try again.
            val bitmap = ImageFileUtils.loadOrientedBitmap(image) ?: run { showRetakeButton(); return }
            presenter.setImage(bitmap)
        }

        // Only photo capture is started from this screen, so video results are ignored.
        override fun onVideoResult(video: File, intent: Intent?) {}
    }

    private fun onNextButtonClicked(view: View) {
        presenter.onNextClicked()
    }

    private fun onSkipButtonClicked(view: View) {
        presenter.onSkipClicked()
    }

    companion object {
        fun createForStep(stepIndex: Int) =
            RegistrationV2PhotoStepFragment().also {
                val args = Bundle()
                // The step index is stored under the "stepIndex" argument key, which is the index
                // PhotoStepDescriptor also uses for its screen key.
                args.putInt("stepIndex", stepIndex)
                it.arguments = args
            }
    }
}
