/*
 * Hosts the help section in a single-container activity. Callers build its intent through the
 * companion, which records an analytics tap and puts the requested help type into the extras. On
 * first creation, onCreate reads that type back and installs the help menu fragment as the root
 * screen.
 */
package com.zenberel.delivery.ui.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.res.R
import app.screens.base.BaseActivity
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.menu.HelpMenuFragment
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.events.HelpIconTap

class HelpActivity : BaseActivity() {
    companion object {
        private const val KEY_TYPE = "extras.type"

        /**
         * Delegates to createIntent, so launching this way logs the same HelpIconTap event as the
         * navigation screen does.
         */
        fun start(context: Context, source: HelpEvents.Source, type: HelpType = HelpType.DEFAULT) {
            context.startActivity(createIntent(context, source, type))
        }

        fun createIntent(context: Context, source: HelpEvents.Source, type: HelpType): Intent {
            // The tap is tracked each time an intent is built, even if the activity is never
            // started.
            Analytics.trackEvent(HelpIconTap(source))
            return Intent(context, HelpActivity::class.java)
                .putExtra(KEY_TYPE, type)
        }
    }

    private val layoutId: Int = R.id.activity_single_frame_container

    override val containerId: Int get() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_frame)

        // After recreation the fragment manager restores the existing root, so installing it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing extra or one of another type falls back to HelpType.DEFAULT.
            val type = intent.getSerializableExtra(KEY_TYPE) as? HelpType ?: HelpType.DEFAULT
            replaceRoot(HelpMenuFragment.newInstance(type), ScreenAnimation.NONE)
        }
    }
}
