/*
 * Presents one composite registration step. On first attach it sets the titles and the action
 * button label, builds the field blocks, subscribes to each field's visibility and logs an
 * analytics event. On every attach it refreshes the video tutorial button. Info, help and skip
 * actions go to the coordinator found by the presentation module. The visibility subscriptions
 * last until onDestroyed removes them.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.form.structure.FormElement
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationStepNavigator
import app.presenter.views.ErrorListener
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpened
import app.dorrenia.DorreNia

class RegistrationV2CompositeStepPresenter(
    private val registrationForm: RegistrationForm,
    val registrationStep: RegistrationStep,
    private val coordinator: ErrorListener,
    private val dorreNiaProvider: DorreNia,
    private val strings: Strings
) : ru.mibetec.base.ui.base.BaseMoxyPresenter<RegistrationV2CompositeStepView>(), RegistrationStepNavigator {
    /**
     * Converts a field's visibility change into show or hide calls by its position in the step's
     * fields, the same order passed to initBlocks. A field not in that list gives index -1.
     */
    private val blockListener = object : FormElement.VisibilityListener {
        override fun onVisibilityChanged(block: FormElement, visible: Boolean) {
            val index = registrationStep.fields.indexOf(block)
            if (visible) {
                viewState.showBlock(index)
            } else {
                viewState.hideBlock(index)
            }
        }
    }

    fun onInfoClicked() {
        coordinator.showError(registrationStep.stepIndex)
    }

    fun onHelpClicked() {
        coordinator.showMessage(registrationStep.stepIndex)
    }

    fun onSkipStep() {
        // Records the step index with DorreNia before closing through the coordinator.
        dorreNiaProvider.initializeStepIndex(registrationStep.stepIndex)
        coordinator.onClose()
    }

    // RegistrationStepNavigator implementation
    override fun onNext() {
        viewState.hideActionButtonProgress()
    }

    override fun onBack() {
        viewState.showActionButtonProgress()
    }

    /**
     * Runs on every attach, not only the first, so the tutorial button follows current DorreNia
     * availability each time the view comes back.
     */
    override fun onViewAttached(view: RegistrationV2CompositeStepView) {
        super.onViewAttached(view)
        val hasTutorial = dorreNiaProvider.isStepAvailable(registrationStep.stepIndex)
        if (hasTutorial) {
            viewState.setVideoTutorialButtonVisible(true)
            viewState.setVideoTutorialButtonTitle(strings.getString(StringResourceIds.videoTutorialButtonTitle))
        } else {
            viewState.setVideoTutorialButtonVisible(false)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setScreenTitle(strings.getString(registrationStep.number))
        // The shown step is one-based and the total counts only visible steps. For example,
        // stepIndex 2 with 5 visible steps gives current_step 3 and total_steps 5.
        viewState.setStepTitle(strings.formatWithPairs(StringResourceIds.stepProgressTitle,
            "current_step" to (registrationStep.stepIndex + 1).toString(),
            "total_steps" to registrationForm.getVisibleStepCount().toString())
        )
        if (registrationStep.isLast()) {
            viewState.setActionButtonTitle(strings.getString(StringResourceIds.finishButtonTitle))
        } else {
            viewState.setActionButtonTitle(strings.getString(StringResourceIds.nextButtonTitle))
        }
        // Blocks are built before listeners are added, so a show or hide call always finds its
        // block in the view.
        with(registrationStep) {
            viewState.initBlocks(fields)
            for (field in fields) {
                field.addListener(blockListener)
            }
        }
        // Fires once per presenter because onFirstViewAttach runs only once.
        Analytics.trackEvent(RegistrationFormOpened(registrationStep.stepIndex))
    }

    /**
     * Removes the same listener instance that was added, so the fields no longer call into this
     * presenter.
     */
    override fun onDestroyed() {
        for (field in registrationStep.fields) {
            field.removeListener(blockListener)
        }
    }
}
