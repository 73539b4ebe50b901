/*
 * Builds a label from settings.isEnabled() on every call, so the text follows the current setting.
 */
package com.zenberel.delivery.ui.test_utils.list

class TestUtilsListOnViewCreatedItems1_7(val fragment: TestUtilsListFragment) : () -> String {
  override fun invoke() = "Onboarding / Ignore Viewed (${if (fragment.settings.isEnabled()) "enabled" else "disabled"})"
}
