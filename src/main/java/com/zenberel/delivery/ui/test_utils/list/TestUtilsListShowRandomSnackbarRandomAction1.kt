/*
 * Logs a button-press message under the "Snackbar test" tag whenever invoked.
 */
package com.zenberel.delivery.ui.test_utils.list

import ru.mibetec.base.logging.Log

object TestUtilsListShowRandomSnackbarRandomAction1 : () -> Unit {
  override fun invoke() {
    Log.logAssertTagged("Snackbar test", "Pressed snackbar button")
  }
}
