/*
 * Standalone success callback that shows a success snackbar on the given fragment with the
 * received Location in its string form.
 */
package com.zenberel.delivery.ui.test_utils.list

import android.location.Location

import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment

class TestUtilsListOnViewCreatedItems1_31_1(val fragment: TestUtilsListFragment) : (Location) -> Unit {
  override fun invoke(location: Location) {
    fragment.showSnackbarOnFragment("Location received: $location", SnackbarPlus.Style.SUCCESS)
  }
}
