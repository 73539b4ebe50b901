/*
 * Opens the API URL screen by adding a newly created ApiUrlFragment through the fragment's
 * activity router.
 */
package com.zenberel.delivery.ui.test_utils.list

import com.zenberel.delivery.ui.test_utils.api_url.ApiUrlFragment

class TestUtilsListOnViewCreatedItems1_4(val fragment: TestUtilsListFragment) : () -> Unit {
  override fun invoke() {
    fragment.activityRouter.addFragment(ApiUrlFragment.create())
  }
}
