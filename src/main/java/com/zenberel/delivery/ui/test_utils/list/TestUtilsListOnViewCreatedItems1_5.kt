/*
 * Delegates to the fragment's openCamera and holds no state of its own.
 */
package com.zenberel.delivery.ui.test_utils.list

class TestUtilsListOnViewCreatedItems1_5(val fragment: TestUtilsListFragment) : () -> Unit {
  override fun invoke() {
    fragment.openCamera()
  }
}
