/*
 * Toggles the onboarding-ignore setting and then refreshes the whole adapter.
 */
package com.zenberel.delivery.ui.test_utils.list

class TestUtilsListOnViewCreatedItems1_8(val fragment: TestUtilsListFragment) : () -> Unit {
  override fun invoke() {
    fragment.settings.toggleOnboardingIgnore()
    // Without this refresh, rows built from settings keep their old text.
    fragment.adapter.notifyDataSetChanged()
  }
}
