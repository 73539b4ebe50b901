/*
 * Hosts the announcement flow in its own activity, started through createIntent, and hands
 * AnnouncementFlowFragment to replaceRoot without animation.
 */
package ru.mibetec.ui.announcement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import announcement.R
import ru.mibetec.base.ui.base.BaseRouterActivity
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.ui.announcement.flow.AnnouncementFlowFragment

class AnnouncementActivity : BaseRouterActivity() {

    override val containerId = R.id.announcement_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_announcement)
    
        // Only on first creation; after recreation the restored fragments stay, so a second root
        // is not added.
        if (savedInstanceState == null) {
            replaceRoot(AnnouncementFlowFragment.createFragment(), ScreenAnimation.NONE)
        }
    }
    
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AnnouncementActivity::class.java)
        }
    }
}
