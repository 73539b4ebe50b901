/*
 * Adapts the region step to Cicerone navigation: the screen key is built from the step index, and
 * each creation returns a new fragment for that index.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class RegionStepFactory(
  private val stepIndex: Int
) : FragmentScreen {
  override val screenKey: String get() {
    return "registration_step_$stepIndex"
  }

  override fun createFragment(factory: FragmentFactory): RegistrationV2RegionStepFragment {
    return RegistrationV2RegionStepFragment.newInstance(stepIndex)
  }
}
