/*
 * Flips the TimeAutocorrection flag, then posts an adapter refresh so that rows built from that
 * flag are redrawn.
 */
package com.zenberel.delivery.ui.test_utils.list

import time.TimeAutocorrection

class TestUtilsListOnViewCreatedItems1_27(val fragment: TestUtilsListFragment) : () -> Unit {
  override fun invoke() {
    TimeAutocorrection.setEnabled(!TimeAutocorrection.isEnabled())
    fragment.requireView().post {
      fragment.adapter.notifyDataSetChanged()
    }
  }
}
