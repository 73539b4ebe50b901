/*
 * Builds a label showing whether TimeAutocorrection is enabled, read fresh on every call.
 */
package com.zenberel.delivery.ui.test_utils.list

import time.TimeAutocorrection

object TestUtilsListOnViewCreatedItems1_26 : () -> String {
  override fun invoke() = "Time autocorrection enabled: ${TimeAutocorrection.isEnabled()}"
}
