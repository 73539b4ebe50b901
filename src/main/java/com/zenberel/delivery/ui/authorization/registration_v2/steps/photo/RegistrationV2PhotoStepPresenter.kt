/*
 * Drives one photo step of the registration form. It fills the screen's texts from the step and
 * its first field, requests captures, stores the returned bitmaps into the field and tells the
 * coordinator when the step is done. A single-image field needs one capture, while a two-image
 * field needs two in a row, with isTakingFirstPhoto marking which result is which.
 * updatePhotoState runs after every change to the field so the action button and retake controls
 * match whether the field is complete. Next, skip and finished photos call the coordinator's
 * showError with the step index, back calls showMessage, and the tutorial calls onClose.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import android.graphics.Bitmap
import com.zenberel.delivery.R
import com.zenberel.delivery.model.registration.RegistrationImage
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.model.registration.form.structure.SizedField
import com.zenberel.delivery.model.registration.form.structure.TwoImageField
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationStepNavigator
import app.presenter.views.ErrorListener
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpened
import app.dorrenia.DorreNia

class RegistrationV2PhotoStepPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val coordinator: ErrorListener,
    private val dorreNiaProvider: DorreNia,
    private val strings: Strings
) : BaseMoxyPresenter<RegistrationV2PhotoStepView>(),
    RegistrationStepNavigator {

    // Set while the first photo of a two-photo field is being taken
    private var isTakingFirstPhoto: Boolean = false

    /**
     * The step's first field must be a SizedField: an empty field list or any other type makes
     * this cast throw when the presenter is built. Its concrete type decides between single and
     * paired capture.
     */
    private val field = registrationStep.fields.firstOrNull() as SizedField

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setScreenTitle(strings.getString(registrationStep.number))
        // Steps are shown numbered from one, so stepIndex 2 appears as step 3 of the visible step
        // count.
        viewState.setStepTitle(
            strings.formatWithPairs(
                R.string.stepof,
                "current_step" to (registrationStep.stepIndex + 1).toString(),
                "total_steps" to registrationForm.getVisibleStepCount().toString()
            )
        )
        viewState.setSkipButtonTitle(strings.getString(R.string.skiptothenextstep))
        // A resource id of 0 means the field has no hint, and the same rule applies to the
        // explanation layout below.
        if (field.hintTextRes != 0) {
            viewState.setPhotoDescription(strings.getString(field.hintTextRes))
        }
        viewState.setRetakeButtonTitle(strings.getString(R.string.retakephoto))
        viewState.setRetakeDescription(strings.getString(R.string.ifyousomehowfinda))
        if (field.explanationLayoutRes != 0) {
            viewState.setExplanationLayout(field.explanationLayoutRes)
        }
        // Required fields offer no skip.
        if (field.isRequired) viewState.hideSkipButton() else viewState.showSkipButton()

        updatePhotoState()

        Analytics.trackEvent(RegistrationFormOpened(registrationStep.stepIndex))
    }

    fun setImage(photo: Bitmap) {
        when (field) {
            is RegistrationSingleImageField -> {
                field.image = RegistrationImage(photo)
                // On the last step the coordinator is not called here; updatePhotoState then turns
                // the action button into submit.
                if (!registrationStep.isLast()) {
                    coordinator.showError(registrationStep.stepIndex)
                }
            }
            is TwoImageField -> {
                // The first result of a pair is stored and the second capture starts at once,
                // without another tap.
                if (isTakingFirstPhoto) {
                    isTakingFirstPhoto = false
                    field.firstValue = RegistrationImage(photo)
                    viewState.takePhoto(field.secondPhoto)
                } else {
                    field.secondValue = RegistrationImage(photo)
                    if (!registrationStep.isLast()) {
                        coordinator.showError(registrationStep.stepIndex)
                    }
                }
            }
        }
        // The pop-up appears after every stored photo, including the first of a pair.
        viewState.showPopUpMessage(strings.getString(R.string.eidcardphotoisuploaded))

        updatePhotoState()
    }

    private fun updatePhotoState() {
        if (field.isComplete()) {
            viewState.showRetakeButton()
            if (registrationStep.isLast()) {
                viewState.setActionButtonTitle(strings.getString(R.string.submit))
            } else {
                viewState.setActionButtonTitle(strings.getString(R.string.nextstep))
            }
        } else {
            viewState.hideRetakeButton()
            viewState.setActionButtonTitle(strings.getString(R.string.addphoto))
        }
    }

    private fun requestPhoto() {
        when (field) {
            is RegistrationSingleImageField -> viewState.takePhoto(field.photo)
            is TwoImageField -> {
                // A pair always restarts from the first photo, so a retake replaces both images.
                isTakingFirstPhoto = true
                viewState.takePhoto(field.firstPhoto)
            }
        }
    }

    fun onNextClicked() {
        // The action button doubles as the capture trigger: until the field is complete, a tap
        // starts a capture instead of moving on.
        if (field.isComplete()) {
            coordinator.showError(registrationStep.stepIndex)
        } else {
            requestPhoto()
        }
    }

    fun onPickPhoto() {
        requestPhoto()
    }

    fun onBackClicked() {
        coordinator.showMessage(registrationStep.stepIndex)
    }

    fun onSkipClicked() {
        coordinator.showError(registrationStep.stepIndex)
    }

    /**
     * These RegistrationStepNavigator callbacks only swap the action button against its progress
     * bar.
     */
    override fun onNext() {
        viewState.hideActionButtonProgress()
    }

    override fun onBack() {
        viewState.showActionButtonProgress()
    }

    fun onVideoTutorialClicked() {
        // The current step index is handed to the tutorial provider before onClose is called on
        // the coordinator.
        dorreNiaProvider.initializeStepIndex(registrationStep.stepIndex)
        coordinator.onClose()
    }

    /**
     * Unlike onFirstViewAttach, this runs on every attach, so tutorial availability is checked
     * again each time the view comes back.
     */
    override fun onViewAttached(view: RegistrationV2PhotoStepView) {
        super.onViewAttached(view)

        if (dorreNiaProvider.isStepAvailable(registrationStep.stepIndex)) {
            viewState.setVideoTutorialButtonVisible(true)
            viewState.setVideoTutorialButtonTitle(
                strings.getString(R.string.frommytask)
            )
        } else {
            viewState.setVideoTutorialButtonVisible(false)
        }
    }
}
