/*
 * Holds a multi-step registration form as a doubly linked list of steps and decides which steps
 * are shown. The factories build steps from specs or plain element lists and link each step to its
 * neighbours. applyCountryRules may then disable steps through updateVisibility, which renumbers
 * and relinks only the enabled ones. Fields are found across all steps, enabled or not, by exact
 * class.
 */
package com.zenberel.delivery.model.registration.form.structure

import app.abtesting.AbTestingProvider2
import com.zenberel.delivery.model.ab.local.CourierRegistrationPackageBrazil
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationForm private constructor(steps: List<RegistrationStep>, currentStep: RegistrationStep) {
    companion object {
        /**
         * Steps get indexes 0..n-1 in argument order; with no specs, steps[0] throws, so at least
         * one spec is needed.
         */
        fun create(vararg specs: RegistrationStepSpec): RegistrationForm {
            val steps = specs.mapIndexed { index, spec ->
                RegistrationStep(index, spec.title, spec.controlGroup, spec.blocks)
            }
            steps.forEachIndexed { index, step ->
                if (index > 0) {
                    step.previous = steps[index - 1]
                }
                if (index < steps.size - 1) {
                    step.next = steps[index + 1]
                }
            }
            return RegistrationForm(steps, steps[0])
        }

        fun createFromBlocks(vararg allBlocks: List<FormElement>): RegistrationForm {
            // Links steps the same way as create, but each step gets title 0 and no control group.
            val steps = allBlocks.mapIndexed { index, blocks ->
                RegistrationStep(index, 0, null, blocks)
            }
            steps.forEachIndexed { index, step ->
                if (index > 0) {
                    step.previous = steps[index - 1]
                }
                if (index < steps.size - 1) {
                    step.next = steps[index + 1]
                }
            }
            return RegistrationForm(steps, steps[0])
        }
    }

    enum class Version {
        V1, V2
    }
    
    val steps: List<RegistrationStep> = steps
    var currentStep: RegistrationStep = currentStep

    var title: String? = null
    var description: String? = null
    var verificationSpec: VerificationSpec? = null

    fun getVisibleSteps() = steps.filter { it.enabled }

    fun getVisibleStepCount() = getVisibleSteps().count()

    /**
     * Matches the exact runtime class, so a subclass of fieldClass does not match. The first hit
     * in step order wins, and a hit that is not a RegistrationField gives null.
     */
    fun findField(fieldClass: Class<*>): RegistrationField? =
        steps.flatMap { it.fields }
            .firstOrNull { it.javaClass == fieldClass }
            as? RegistrationField

    /**
     * Searches by stepIndex, not by list position. After updateVisibility each disabled step holds
     * Int.MAX_VALUE, so the enabled steps keep contiguous indexes from 0.
     */
    fun getStepByIndex(index: Int): RegistrationStep? {
        return steps.find { it.stepIndex == index }
    }

    private fun refreshBrazilRegistrationPackageVisibility(registrationPackage: CourierRegistrationPackageBrazil) {
        val visibilityCallback: (RegistrationStep) -> Boolean = when (registrationPackage) {
            CourierRegistrationPackageBrazil.CONTROL -> {
                // No conditions
                { _ -> true }
            }
            CourierRegistrationPackageBrazil.TEST -> {
                // Remove documents screen
                { step ->
                    step.name != "brazilDocuments"
                }
            }
        }
        updateVisibility(visibilityCallback)
    }

    fun applyCountryRules(country: Country, abTestingProvider: AbTestingProvider2, appConfigProvider: AppConfigRepository) {
        when (country) {
            Country.BR -> {
                refreshBrazilRegistrationPackageVisibility(abTestingProvider.courierRegistrationPackageBrazil)
            }
            else -> {}
        }
    }

    /**
     * Only toggles isVisible on the fields of steps whose name equals controlGroup; the steps'
     * enabled state and links are left as they are.
     */
    fun setGroupVisibility(controlGroup: String, visible: Boolean) {
        steps.filter { it.name == controlGroup }.flatMap {
            it.fields
        }.forEach { it.isVisible = visible }
    }

    private fun updateVisibility(callback: (RegistrationStep) -> Boolean) {
        var stepsChanged = false
        for (step in steps) {
            val newState = callback(step)
            if (step.enabled != newState) {
                step.enabled = newState
                stepsChanged = true
            }
        }

        // Example: for steps A, B, C, D with B disabled, this gives A=0, C=1, D=2, A.next=C and
        // C.previous=A, while B gets Int.MAX_VALUE and no links. Nothing is renumbered or relinked
        // when no step's state changed.
        if (stepsChanged) {
            val visibleSteps = steps
                .filter { it.enabled }

            visibleSteps.forEachIndexed { index, step ->
                step.stepIndex = index
                step.previous = if (index > 0) visibleSteps[index - 1] else null
                step.next = if (index < visibleSteps.size - 1) visibleSteps[index + 1] else null
            }

            steps.filter { it.enabled.not() }
                .forEach {
                    it.stepIndex = Int.MAX_VALUE
                    it.previous = null
                    it.next = null
                }
        }
    }
}
