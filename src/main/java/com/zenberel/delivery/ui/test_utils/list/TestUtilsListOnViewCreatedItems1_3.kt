/*
 * Shares the current session token as plain text through the system chooser, or shows a neutral
 * snackbar when there is no token.
 */
package com.zenberel.delivery.ui.test_utils.list

import android.content.Intent

import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment

class TestUtilsListOnViewCreatedItems1_3(val fragment: TestUtilsListFragment) : () -> Unit {
  override fun invoke() {
    // Reading the token once into a local lets the null check smart-cast it and keeps the shared
    // value consistent.
    val session = fragment.sessionProviderContract.token
    if (session != null) {
      val shareIntent = Intent(Intent.ACTION_SEND)
      shareIntent.type = "text/plain"
      shareIntent.putExtra(Intent.EXTRA_TEXT, session)
      // The chooser lists apps that handle ACTION_SEND with text/plain.
      fragment.startActivity(Intent.createChooser(shareIntent, "Where to share session?"))
    } else {
      fragment.showSnackbarOnFragment("Current session is NULL", SnackbarPlus.Style.NEUTRAL)
    }
  }
}
