/*
 * Cicerone screen for a file registration step that holds only the step index, uses it in the
 * screen key and builds the fragment through newInstance, ignoring the FragmentFactory it is
 * given.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class RegistrationV2FileStepFactory(private val stepIndex: Int) : FragmentScreen {
    /**
     * Index 2 gives the key "registration_step_2", so two screens built for the same index share
     * one key.
     */
    override val screenKey: String get() = "registration_step_$stepIndex"

    override fun createFragment(factory: FragmentFactory): RegistrationV2FileStepFragment =
        RegistrationV2FileStepFragment.newInstance(stepIndex)
}
