package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import androidx.fragment.app.FragmentFactory
import b5.d_2

class RegionStepFactory(
  private val stepIndex: Int
) : d_2 {
  override fun d(): String {
    // Builds a name from stepIndex, so each step's name is distinct, for example
    // registration_step_2 for index 2.
    return "registration_step_$stepIndex"
  }

  override fun a(factory: FragmentFactory): RegistrationV2RegionStepFragment {
    return RegistrationV2RegionStepFragment.newInstance(stepIndex)
  }
}
