/*
 * Success callback that ignores its Void result, which can only be null, and shows a success
 * snackbar on the given fragment.
 */
package com.zenberel.delivery.ui.test_utils.list

import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment

class TestUtilsListOnViewCreatedItems1_29_1(val fragment: TestUtilsListFragment) : (Void?) -> Unit {
  override fun invoke(result: Void?) {
    fragment.showSnackbarOnFragment("fcm token deleted", SnackbarPlus.Style.SUCCESS)
  }
}
