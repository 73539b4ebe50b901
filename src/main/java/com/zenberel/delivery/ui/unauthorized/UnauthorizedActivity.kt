/*
 * Hosts the unauthorized flow in its own activity. launch builds an intent carrying an optional
 * logout reason and a skip flag, starts it, and finishes the caller together with the activities
 * below it in its task that share its affinity. On a fresh start, onCreate reads both extras back
 * and installs UnauthorizedFlowFragment as the root. The Extras keys are the only link between
 * where the intent is written and where it is read.
 */
package com.zenberel.delivery.ui.unauthorized

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.R
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.courier.local.models.LogoutReason
import app.screens.base.BaseActivity

class UnauthorizedActivity : BaseActivity() {

    override val containerId = R.id.container

    companion object {
        /**
         * Shared default for launch and UnauthorizedScreenArgs. Because it is null, no logout
         * warning is shown unless a caller passes a reason.
         */
        val defaultLogoutReason: LogoutReason? = null

        /**
         * Used by both launch and UnauthorizedScreenArgs, so the extras are written in one place.
         * The reason is stored as a Serializable, which matches getSerializableExtra in onCreate.
         */
        fun createIntent(context: Context, logoutReason: LogoutReason?, skipRestoreSession: Boolean): Intent {
            return Intent(context, UnauthorizedActivity::class.java)
                .putExtra(Extras.logoutReason, logoutReason)
                .putExtra(Extras.skipRestoreSession, skipRestoreSession)
        }

        @JvmOverloads
        fun launch(
            activity: Activity,
            logoutReason: LogoutReason? = defaultLogoutReason,
            skipRestoreSession: Boolean = false
        ) {
            val intent = createIntent(activity, logoutReason, skipRestoreSession)
            activity.startActivity(intent)
            // The new activity is started first and the caller's affinity is finished afterwards,
            // so the back button does not lead back to the screens that were open before.
            activity.finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityUnauthorized)
        // This runs only on first creation. After recreation the fragment manager already holds
        // the flow fragment, and replacing it again would reset the flow.
        if (savedInstanceState == null) {
            // as? yields null when the extra is missing or of another type, and the flow treats
            // that as having no logout reason.
            val logoutReason = intent.getSerializableExtra(Extras.logoutReason) as? LogoutReason
            val skipRestoreSession = intent.getBooleanExtra(Extras.skipRestoreSession, false)
            replaceRoot(
                UnauthorizedFlowFragment.newInstance(logoutReason, skipRestoreSession),
                animation = ScreenAnimation.NONE
            )
        }
    }
}

private object Extras {

    const val logoutReason = "extras.logout_reason"
    const val skipRestoreSession = "extras.skip_restore_session"
}
