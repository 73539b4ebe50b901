/*
 * Runs the action paired with the chosen index. An out-of-range index throws
 * IndexOutOfBoundsException.
 */
package com.zenberel.delivery.ui.test_utils.list

import kotlin.Pair

class TestUtilsListPickOrderPopup2(val options: List<Pair<String, () -> Unit>>) : (Int) -> Unit {
  override fun invoke(index: Int) {
    options[index].second.invoke()
  }
}
