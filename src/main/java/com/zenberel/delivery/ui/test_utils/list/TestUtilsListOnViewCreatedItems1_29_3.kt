package com.zenberel.delivery.ui.test_utils.list

import com.google.android.gms.tasks.Task as g_2

import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment

/**
 * Callback after a new token; the g_2 argument is ignored.
 */
class TestUtilsListOnViewCreatedItems1_29_3(val fragment: TestUtilsListFragment) : (g_2<*>) -> Unit {
  override fun invoke(task: g_2<*>) {
    fragment.showSnackbarOnFragment("new token issued ", SnackbarPlus.Style.SUCCESS)
  }
}
