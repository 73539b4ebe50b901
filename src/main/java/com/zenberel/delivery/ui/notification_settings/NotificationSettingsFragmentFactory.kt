/*
 * Gives the Cicerone router a screen that builds a fresh settings fragment each time, ignoring the
 * supplied FragmentFactory.
 */
package com.zenberel.delivery.ui.notification_settings

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class NotificationSettingsFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): NotificationSettingsFragment = NotificationSettingsFragment.newInstance()
}
