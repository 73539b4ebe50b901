/*
 * Hosts the top-up flow in its own activity. Callers build the launch intent through the
 * companion, which stores the analytics Source as an extra. onCreate inflates the container layout
 * and installs a TopUpFlowFragment for that Source as the root screen. The fragment reads the
 * Source from the activity rather than from saved state.
 */
package com.zenberel.delivery.ui.top_up

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenberel.delivery.ui.top_up.flow.TopUpFlowFragment
import res.LayoutResourceIds
import app.res.ResourceIds
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.analytics.events.TopUpEvents.Source
import app.screens.base.BaseActivity

class TopUpBalanceActivity : BaseActivity() {
    companion object Launcher {
        private const val KEY_SOURCE = "source"

        @JvmStatic
        fun start(context: Context, source: Source) {
            val intent = createIntent(context, source)
            context.startActivity(intent)
        }

        fun createIntent(context: Context, source: Source): Intent {
            val intent = Intent(context, TopUpBalanceActivity::class.java)
            intent.putExtra(KEY_SOURCE, source)
            return intent
        }
    }

    override val containerId: Int = ResourceIds.containerResId

    /**
     * The extra is read on first access only. An intent not built by createIntent has no extra,
     * and the cast of null to the non-null Source then throws.
     */
    val source: Source by lazy { intent.getSerializableExtra(KEY_SOURCE) as Source }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResourceIds.activityContainer)
        // The fragment is installed only on a fresh start. After recreation the restored fragment
        // is already in place, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            replaceRoot(
                newRoot = TopUpFlowFragment.newInstance(source),
                animation = ScreenAnimation.NONE
            )
        }
    }
}
