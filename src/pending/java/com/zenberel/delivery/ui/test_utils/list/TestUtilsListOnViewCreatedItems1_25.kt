/*
 * Runs the notifications manager check, then posts a full adapter refresh to the fragment's view
 * queue.
 */
package com.zenberel.delivery.ui.test_utils.list

class TestUtilsListOnViewCreatedItems1_25(val fragment: TestUtilsListFragment) : () -> Unit {
  override fun invoke() {
    fragment.notificationsManagerChecker.check()
    // requireView throws IllegalStateException if the fragment currently has no view.
    fragment.requireView().post {
      fragment.adapter.notifyDataSetChanged()
    }
  }
}
