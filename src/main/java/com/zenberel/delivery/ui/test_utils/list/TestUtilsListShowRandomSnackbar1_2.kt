/*
 * Logs the dismiss event under the "Snackbar test" tag, using the event's string form for the
 * details.
 */
package com.zenberel.delivery.ui.test_utils.list

import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.snackbar.SnackbarPlus

object TestUtilsListShowRandomSnackbar1_2 : (SnackbarPlus.DismissEvent) -> Unit {
  override fun invoke(it: SnackbarPlus.DismissEvent) {
    Log.logAssertTagged("Snackbar test", "Dismissed $it")
  }
}
