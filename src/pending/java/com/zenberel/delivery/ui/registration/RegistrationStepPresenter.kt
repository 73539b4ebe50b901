/*
 * Drives one registration step screen. On attach it sets the action button title, shows or hides
 * that button by whether the step is complete, and subscribes to the step's rules, id-number and
 * citizenship fields; detach removes those listeners and drops the view. Field changes log
 * analytics events, re-check completeness and, for citizenship, write flags on the shared
 * registration form that depend on the A/B registration package. Back navigation is handed to the
 * form-level presenter.
 */
package com.zenberel.delivery.ui.registration

import ru.mibetec.model.analytics.Analytics
import com.zenberel.delivery.analytics.events.AnalyticsEvent
import com.zenberel.delivery.model.ab.local.CourierRegistrationPackage
import app.abtesting.AbTestingProvider2
import com.zenberel.delivery.model.registration.form.items.fields.Citizenship
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.items.fields.IdNumberField
import com.zenberel.delivery.model.registration.form.items.fields.RulesField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import `in`.wefast.R
import app.context.AppContextHolder
import core.base.common.resources.ResourceProvider
import ru.mibetec.model.appconfig.AppConfigProvider

class RegistrationStepPresenter(
    private val registrationForm: RegistrationForm,
    private val registrationStep: RegistrationStep,
    private val registrationFormPresenter: RegistrationFormPresenter,
    private val abTestingProvider: AbTestingProvider2,
    private val appConfigProvider: AppConfigProvider,
    private val resources: ResourceProvider
) : StepPresenterContract {

    /**
     * Non-null only between attach and detach; updateNextButton and onNextClicked use it with !!,
     * so they must only run inside that window.
     */
    private var view: RegistrationStepView? = null

    /**
     * Any of these may be null, and each use treats null as the field taking no part: no listener,
     * no flag update and no effect on completeness.
     */
    private val rulesField = registrationStep.getField(RulesField::class.java)
    private val idNumberField = registrationStep.getField(IdNumberField::class.java)
    private val citizenshipField = registrationStep.getField(CitizenshipField::class.java)

    override fun attach(view: RegistrationStepView) {
        this.view = view

        // The last step's button is titled as the register action; every other step gets the next
        // title.
        if (registrationStep.isLast) {
            view.setActionButtonTitle(resources.getString(R.string.auth_register))
        } else {
            view.setActionButtonTitle(resources.getString(R.string.next))
        }

        updateNextButton()

        rulesField?.addListener(onRulesFieldChanged)
        idNumberField?.addListener(onIdNumberFieldChanged)
        citizenshipField?.addListener(onCitizenshipChanged)
        // Sets the flags from the field's current value, so the form flags are right before any
        // change arrives.
        citizenshipField?.let { updateCitizenshipFlags(it.value) }
    }

    override fun detach() {
        rulesField?.removeListener(onRulesFieldChanged)
        idNumberField?.removeListener(onIdNumberFieldChanged)
        citizenshipField?.removeListener(onCitizenshipChanged)
        view = null
    }

    override fun showStepTitle(view: RegistrationStepView) {
        view.displayBlocks(registrationStep.blocks)
    }

    override fun onNextClicked() {
        Analytics.logEvent(
            AppContextHolder.instance.context,
            AnalyticsEvent.NEXT_CLICKED,
            registrationForm.name
        )
        // Logs the click with the form name, then asks the view to open the rules URL from app
        // config; this method itself does not move to another step.
        view!!.openDocument(appConfigProvider.getConfig().rulesUrl)
    }

    override fun goBack() {
        registrationFormPresenter.goBack()
    }

    private val onRulesFieldChanged: (Boolean) -> Unit = {
        if (it) {
            Analytics.logEvent(
                AppContextHolder.instance.context,
                AnalyticsEvent.RULES_CHECKED,
                registrationForm.name
            )
        }

        updateNextButton()
    }

    private val onIdNumberFieldChanged: (String) -> Unit = {
        if (idNumberField?.isFilled == true) {
            Analytics.logEvent(
                AppContextHolder.instance.context,
                AnalyticsEvent.ID_NUMBER_ENTERED,
                registrationForm.name
            )
        }
    }

    private val onCitizenshipChanged: (Citizenship?) -> Unit = {
        updateCitizenshipFlags(it)
        updateNextButton()
    }

    private fun updateNextButton() {
        if (isStepComplete()) {
            view!!.showActionButton()
        } else {
            view!!.hideActionButton()
        }
    }

    private fun updateCitizenshipFlags(citizenship: Citizenship?) {
        // Under PACKAGE_SKIP the chosen citizenship is ignored: the citizenship flag is off and
        // only citizenship_everyone is on.
        if (abTestingProvider.getRegistrationPackage() == CourierRegistrationPackage.PACKAGE_SKIP) {
            registrationForm.setFlag("citizenship", false)
            registrationForm.setFlag("citizenship_everyone", true)
            registrationForm.setFlag("citizenship_domestic", false)
        } else {
            registrationForm.setFlag("citizenship", true)

            // Otherwise citizenship is on, and the value picks the subflags: null turns both off,
            // DOMESTIC turns both on, and FOREIGN turns on only citizenship_everyone.
            if (citizenship == null) {
                registrationForm.setFlag("citizenship_everyone", false)
                registrationForm.setFlag("citizenship_domestic", false)
            } else {
                when (citizenship) {
                    Citizenship.DOMESTIC -> {
                        registrationForm.setFlag("citizenship_everyone", true)
                        registrationForm.setFlag("citizenship_domestic", true)
                    }
                    Citizenship.FOREIGN -> {
                        registrationForm.setFlag("citizenship_everyone", true)
                        registrationForm.setFlag("citizenship_domestic", false)
                    }
                }
            }
        }
    }

    private fun isStepComplete(): Boolean {
        // For example, a step with an empty citizenship field is complete only under PACKAGE_SKIP
        // and only if its rules field is absent or accepted; a step with neither field is always
        // complete.
        val rulesOk = rulesField == null || rulesField.isAccepted
        val citizenshipOk = citizenshipField == null ||
            citizenshipField.isFilled ||
            abTestingProvider.getRegistrationPackage() == CourierRegistrationPackage.PACKAGE_SKIP
        return rulesOk && citizenshipOk
    }
}
