/*
 * Returns a constant string equal to the location-error log message.
 */
package com.zenberel.delivery.ui.test_utils.list

object TestUtilsListOnViewCreatedItems1_31_2_1 : () -> String {
  override fun invoke() = "Cannot acquire location"
}
