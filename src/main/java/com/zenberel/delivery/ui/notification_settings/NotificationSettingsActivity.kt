/*
 * Hosts the notification settings screen in one fragment container: start launches it with a bare
 * intent, and onCreate sets the container layout and places the settings fragment as root.
 */
package com.zenberel.delivery.ui.notification_settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.res.ResourceIds
import app.res.ResourceIds2
import ru.mibetec.base.ui.base.ScreenAnimation
import app.screens.base.BaseActivity

class NotificationSettingsActivity : BaseActivity() {
    override val containerId: Int = ResourceIds.fragmentContainer

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activityWithFragmentContainer)

        // Only on first creation; after a configuration change the fragment manager restores the
        // existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            replaceRoot(NotificationSettingsFragment.newInstance(), ScreenAnimation.NONE)
        }
    }
}
