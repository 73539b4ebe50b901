package app.notification

import androidx.fragment.app.FragmentFactory
import b5.d_2
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment

class NotificationsScreen : d_2 {

    /**
     * The factory argument is ignored, and every call builds a new fragment.
     */
    override fun a(factory: FragmentFactory): NotificationsFragment =
        NotificationsFragment.newInstance()
}
