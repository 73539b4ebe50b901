/*
 * Returns a constant label string each time the object is invoked.
 */
package com.zenberel.delivery.ui.test_utils.list

object TestUtilsListOnViewCreatedItems1_30 : () -> String {
  override fun invoke() = "Acquire current location"
}
