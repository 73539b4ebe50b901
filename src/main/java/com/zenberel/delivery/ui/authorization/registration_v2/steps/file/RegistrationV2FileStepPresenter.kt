/*
 * Drives a registration step that collects one file, kept in the step's first field. On first
 * attach it fills titles, texts, the explanation layout and skip visibility, sets the buttons from
 * the file state and records an analytics event. Clicks either open the file picker through the
 * view state or hand the step index to the coordinator. A selected file is written into the field,
 * reported to the coordinator unless this is the last step, confirmed with a pop-up and reflected
 * in the buttons through updateFileStatus.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import com.zenberel.delivery.model.registration.form.structure.RegistrationFileField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationStepNavigator
import app.presenter.views.ErrorListener
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpened
import java.io.File

class RegistrationV2FileStepPresenter(
        private val registrationForm: RegistrationForm,
        private val registrationStep: RegistrationStep,
        private val coordinator: ErrorListener,
        private val strings: Strings): BaseMoxyPresenter<RegistrationV2FileStepView>(),
    RegistrationStepNavigator {

    /**
     * This is the field object held in registrationStep, not a copy; first() throws on a step with
     * no fields, and the cast throws if that field is not a file field.
     */
    private val fileField = registrationStep.fields.first() as RegistrationFileField

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // registrationStep.number is used as the string id of the screen title.
        viewState.setScreenTitle(strings.getString(registrationStep.number))
        // Shows the index counted from one. For example, stepIndex 0 with 4 visible steps fills
        // current_step "1" and total_steps "4".
        viewState.setStepTitle(
            strings.formatWithPairs(
                StringResourceIds.step_counter,
                "current_step" to "${registrationStep.stepIndex + 1}",
                "total_steps" to "${registrationForm.getVisibleStepCount()}"
            )
        )

        viewState.setSkipButtonTitle(strings.getString(StringResourceIds.skip))
        // A title of 0 is treated as none, leaving the layout's own text.
        if (fileField.title != 0) {
            viewState.setPhotoDescription(strings.getString(fileField.title))
        }
        viewState.setRetakeButtonTitle(strings.getString(StringResourceIds.retake))
        viewState.setRetakeDescription(strings.getString(StringResourceIds.retake_description))

        // description is a layout resource id, inflated into the explanation frame, and 0 means no
        // explanation.
        if (fileField.description != 0) {
            viewState.setExplanationLayout(fileField.description)
        }

        // A required file hides the skip button so the step cannot be passed over.
        if (fileField.isRequired) {
            viewState.hideSkipButton()
        } else {
            viewState.showSkipButton()
        }

        // Sets the retake and action buttons for a file that may already be stored in the field.
        updateFileStatus()

        Analytics.trackEvent(RegistrationFormOpened(registrationStep.stepIndex))
    }

    /**
     * Passes the step index to the coordinator's showMessage.
     */
    fun onContinueClicked() {
        coordinator.showMessage(registrationStep.stepIndex)
    }

    // RegistrationStepNavigator
    override fun onNext() {
        viewState.hideActionButtonProgress()
    }

    override fun onBack() {
        viewState.showActionButtonProgress()
    }

    /**
     * With a file present, the click goes to the coordinator's showError with the step index;
     * without one it opens the picker.
     */
    fun onFileAreaClicked() {
        if (fileField.hasFile) {
            coordinator.showError(registrationStep.stepIndex)
        } else {
            showFilePicker()
        }
    }

    /**
     * The field is updated first and the button refresh runs last, so the buttons reflect the new
     * file; on the last step the coordinator is not called.
     */
    fun onFileSelected(file: File) {
        fileField.file = file
        if (!registrationStep.isLast()) {
            coordinator.showError(registrationStep.stepIndex)
        }
        viewState.showPopUpMessage(strings.getString(StringResourceIds.file_selected))
        updateFileStatus()
    }

    fun onPickFileClicked() {
        showFilePicker()
    }

    fun onViewFileClicked() {
        coordinator.showError(registrationStep.stepIndex)
    }


    // Private
    private fun updateFileStatus() {
        // Three outcomes: with a file, the retake controls show and the action reads finish on the
        // last step or next otherwise; without a file, they hide and the action reads select file.
        if (fileField.hasFile) {
            viewState.showRetakeButton()
            if (registrationStep.isLast()) {
                viewState.setActionButtonTitle(strings.getString(StringResourceIds.action_finish))
            } else {
                viewState.setActionButtonTitle(strings.getString(StringResourceIds.action_next))
            }
        } else {
            viewState.hideRetakeButton()
            viewState.setActionButtonTitle(strings.getString(StringResourceIds.action_select_file))
        }
    }

    /**
     * Passes the field's supported MIME types and size limit to the view, which converts them for
     * the picker.
     */
    private fun showFilePicker() {
        viewState.showFilePicker(fileField.supportedMimeTypes, fileField.maxSize)
    }
}
