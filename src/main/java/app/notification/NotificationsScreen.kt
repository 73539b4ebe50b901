/*
 * Cicerone screen for the notifications list; it builds the fragment directly and ignores the
 * given FragmentFactory.
 */
package app.notification

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment

class NotificationsScreen : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): NotificationsFragment =
        NotificationsFragment.create()
}
