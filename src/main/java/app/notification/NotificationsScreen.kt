package app.notification

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen as d_2
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment

class NotificationsScreen : d_2 {

    /**
     * The factory argument is ignored, and every call builds a new fragment.
     */
    override fun createFragment(factory: FragmentFactory): NotificationsFragment =
        NotificationsFragment.create()
}
