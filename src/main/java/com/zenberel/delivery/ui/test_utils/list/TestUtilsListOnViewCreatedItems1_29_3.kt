package com.zenberel.delivery.ui.test_utils.list

import com.google.android.gms.tasks.Task

import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment

/**
 * Callback after a new token; the Task argument is ignored.
 */
class TestUtilsListOnViewCreatedItems1_29_3(val fragment: TestUtilsListFragment) : (Task<*>) -> Unit {
  override fun invoke(task: Task<*>) {
    fragment.showSnackbarOnFragment("new token issued ", SnackbarPlus.Style.SUCCESS)
  }
}
