/*
 * Deletes the device's Firebase Cloud Messaging token, then requests a new one, showing a success
 * snackbar after each step that succeeds.
 */
package com.zenberel.delivery.ui.test_utils.list

import com.google.firebase.messaging.FirebaseMessaging

import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment

class TestUtilsListOnViewCreatedItems1_29(val fragment: TestUtilsListFragment) : () -> Unit {
  override fun invoke() {
    FirebaseMessaging.getInstance().deleteToken().addOnSuccessListener {
      fragment.showSnackbarOnFragment("fcm token deleted", SnackbarPlus.Style.SUCCESS)
    }.onSuccessTask {
      FirebaseMessaging.getInstance().token
    }.addOnCompleteListener {
      // A failed fetch shows nothing.
      if (it.isSuccessful) {
        fragment.showSnackbarOnFragment("new token issued ", SnackbarPlus.Style.SUCCESS)
      }
    }
  }
}
