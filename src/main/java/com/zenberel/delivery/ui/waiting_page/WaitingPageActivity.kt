/*
 * Hosts the waiting-page flow. It inflates its own layout and sets WaitingPageFlowFragment as the
 * root of the container given by containerId, with no screen animation.
 */
package com.zenberel.delivery.ui.waiting_page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowFragment
import app.res.ResourceIds
import app.res.ResourceIds2
import ru.mibetec.base.ui.base.ScreenAnimation
import app.screens.base.BaseActivity

class WaitingPageActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, WaitingPageActivity::class.java)
        }
    }

    override val containerId: Int = ResourceIds.fragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_waiting_page)
        // The root is added only on first creation. After recreation the fragment manager restores
        // the existing fragments, so replacing them again would reset the flow.
        if (savedInstanceState == null) {
            replaceRoot(WaitingPageFlowFragment.create(), ScreenAnimation.NONE)
        }
    }
}
