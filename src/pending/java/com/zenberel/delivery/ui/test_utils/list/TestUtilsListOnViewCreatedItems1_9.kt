/*
 * Opens the country selection test screen by adding a new TestCountrySelectionFragment instance
 * through the fragment's activity router.
 */
package com.zenberel.delivery.ui.test_utils.list

import com.zenberel.delivery.ui.test_utils.currency_input.TestCountrySelectionFragment

class TestUtilsListOnViewCreatedItems1_9(val fragment: TestUtilsListFragment) : () -> Unit {
  override fun invoke() {
    fragment.activityRouter.addFragment(TestCountrySelectionFragment.newInstance())
  }
}
