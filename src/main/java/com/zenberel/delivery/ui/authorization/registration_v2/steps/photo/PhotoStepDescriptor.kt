/*
 * Describes one photo registration step as a navigation screen whose key embeds the step index,
 * and builds the fragment for that same index.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class PhotoStepDescriptor(private val stepIndex: Int) : FragmentScreen {
    override val screenKey: String get() {
        return "registration_step_$stepIndex"
    }

    override fun createFragment(factory: FragmentFactory): RegistrationV2PhotoStepFragment {
        return RegistrationV2PhotoStepFragment.createForStep(stepIndex)
    }
}
