/*
 * Wraps a registration step index as a Cicerone fragment screen whose key and created fragment
 * both come from that index.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class RegistrationStepScreen(
    private val stepIndex: Int
) : FragmentScreen {
    override val screenKey = "registration_step_$stepIndex"

    override fun createFragment(factory: FragmentFactory): Fragment {
        return RegistrationV2CompositeStepFragment(stepIndex)
    }
}
