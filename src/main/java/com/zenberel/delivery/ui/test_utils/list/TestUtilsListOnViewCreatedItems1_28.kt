/*
 * Returns a constant label string each time the object is invoked.
 */
package com.zenberel.delivery.ui.test_utils.list

object TestUtilsListOnViewCreatedItems1_28 : () -> String {
  override fun invoke() = "Delete FCM push token"
}
