/*
 * Hosts the required-update screen: sets the layout, installs RequiredUpdateFragment as root,
 * blocks back presses and logs a screen view on every resume.
 */
package com.zenberel.delivery.ui.autoupdate.required

import android.content.Context
import android.content.Intent
import android.os.Bundle
import resources.LayoutResourceIds
import app.res.ResourceIds
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.OtherScreen
import app.screens.base.BaseActivity

class RequiredUpdateActivity : BaseActivity() {

    /**
     * A getter, so contentLayoutId is read on each call, after initialization, though it is
     * declared below.
     */
    override val containerId: Int get() = contentLayoutId
    private val contentLayoutId = ResourceIds.requiredUpdateContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutResourceIds.requiredUpdateActivity)
        // After recreation the root is restored, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            replaceRoot(RequiredUpdateFragment.newInstance(), ScreenAnimation.NONE)
        }
    }

    /**
     * Not calling super keeps the user on this screen.
     */
    override fun onBackPressed() {
        // ignore
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(OtherScreen.INSTANCE)
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RequiredUpdateActivity::class.java))
        }
    }
}
