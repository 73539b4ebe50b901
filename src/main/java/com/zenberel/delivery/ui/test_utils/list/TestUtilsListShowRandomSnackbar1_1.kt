/*
 * Logs "Shown" under the "Snackbar test" tag through logAssertTagged.
 */
package com.zenberel.delivery.ui.test_utils.list

import ru.mibetec.base.logging.Log

object TestUtilsListShowRandomSnackbar1_1 : () -> Unit {
  override fun invoke() {
    Log.logAssertTagged("Snackbar test", "Shown")
  }
}
