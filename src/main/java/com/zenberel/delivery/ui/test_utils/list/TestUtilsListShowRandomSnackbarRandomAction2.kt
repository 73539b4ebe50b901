/*
 * Logs the same button-press message as TestUtilsListShowRandomSnackbarRandomAction1, under the
 * same tag.
 */
package com.zenberel.delivery.ui.test_utils.list

import ru.mibetec.base.logging.Log

object TestUtilsListShowRandomSnackbarRandomAction2 : () -> Unit {
  override fun invoke() {
    Log.logAssertTagged("Snackbar test", "Pressed snackbar button")
  }
}
