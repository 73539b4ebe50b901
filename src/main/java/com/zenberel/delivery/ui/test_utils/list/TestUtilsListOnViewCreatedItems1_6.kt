/*
 * Delegates to the fragment's resetLocationPermissionTimer and holds no state of its own.
 */
package com.zenberel.delivery.ui.test_utils.list

class TestUtilsListOnViewCreatedItems1_6(val fragment: TestUtilsListFragment) : () -> Unit {
  override fun invoke() {
    fragment.resetLocationPermissionTimer()
  }
}
