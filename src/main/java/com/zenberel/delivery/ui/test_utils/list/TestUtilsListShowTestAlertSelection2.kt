/*
 * Runs the action paired with the selected index and leaves the ChoiceItem unused. An out-of-range
 * index throws IndexOutOfBoundsException.
 */
package com.zenberel.delivery.ui.test_utils.list

import kotlin.Pair

import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout

class TestUtilsListShowTestAlertSelection2(val items: List<Pair<SingleChoiceLayout.ChoiceItem, () -> Unit>>) : (Int) -> Unit {
  override fun invoke(index: Int) {
    items[index].second.invoke()
  }
}
