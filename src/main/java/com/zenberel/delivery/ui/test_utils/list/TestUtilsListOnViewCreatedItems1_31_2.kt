/*
 * Standalone error callback that logs the Throwable with a fixed message and then shows an
 * error-style snackbar pointing the user to logcat.
 */
package com.zenberel.delivery.ui.test_utils.list

import ru.mibetec.base.logging.Log2
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment

class TestUtilsListOnViewCreatedItems1_31_2(val fragment: TestUtilsListFragment) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    Log2.logError(error) { "Cannot acquire location" }
    fragment.showSnackbarOnFragment("Location error! See logcat", SnackbarPlus.Style.ERROR)
  }
}
