/*
 * Hosts MainFragment and routes launch intents into it. buildIntent packs the path link, flags and
 * notification extras into one intent. With its flags, a running instance in the task gets the
 * intent through onNewIntent instead of being recreated. On a fresh create, onCreate builds the
 * fragment from those extras. onNewIntent forwards later intents to the existing fragment's
 * navigateTo. Deep links whose encoded path chatApi accepts go to chatApi instead.
 */
package com.zenberel.delivery.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.screens.base.BaseActivity
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.main.view.MainFragment
import com.zenberel.utils.isCourierAppLink
import app.delegates.PropertyDelegate
import kotlin.reflect.KProperty
import res.R
import support.chat.ChatApi
import javax.inject.Inject

class MainActivity : BaseActivity() {

    companion object {
        private const val INTENT_PARAM_INITIAL_PATH = "INTENT_PARAM_INITIAL_PATH"
        private const val INTENT_PARAM_NOTIFICATION = "INTENT_PARAM_NOTIFICATION"
        private const val INTENT_PARAM_SHOW_WORKING_HINT = "INTENT_PARAM_SHOW_WORKING_HINT"
        private const val INTENT_PARTNER_REQUEST_NOTIFICATION = "INTENT_PARTNER_REQUEST_NOTIFICATION"
        private const val INTENT_RATING_CHANGED_NOTIFICATION = "INTENT_RATING_CHANGED_NOTIFICATION"

        @JvmStatic
        fun intentFor(context: Context): Intent {
            return buildIntent(context)
        }

        fun buildIntent(
            context: Context,
            initialPath: MainPath = MainPath.Root,
            shouldShowWorkingHint: Boolean = false,
            partnerRequestNotification: Boolean = false,
            orderConfirmationNotification: Notification? = null,
            ratingChangedNotification: String? = null
        ): Intent {
            // Every extra is written even when it holds its default, so Root stores an empty link.
            // CLEAR_TOP with SINGLE_TOP removes activities above an existing instance and delivers
            // the intent to it rather than making a new one.
            return Intent(context, MainActivity::class.java).putExtra(
                INTENT_PARAM_INITIAL_PATH,
                initialPath.link
            ).putExtra(
                    INTENT_PARAM_NOTIFICATION,
                    orderConfirmationNotification
                ).putExtra(
                        INTENT_PARAM_SHOW_WORKING_HINT,
                        shouldShowWorkingHint
                    ).putExtra(
                            INTENT_PARTNER_REQUEST_NOTIFICATION,
                            partnerRequestNotification
                        ).putExtra(
                                INTENT_RATING_CHANGED_NOTIFICATION,
                                ratingChangedNotification
                            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        @JvmStatic
        fun launch(context: Context) {
            launchWithPath(context)
        }

        @JvmStatic
        fun launchWithPath(
            context: Context,
            initialPath: MainPath = MainPath.Root
        ) {
            val intent = buildIntent(context = context, initialPath = initialPath)

            context.startActivity(intent)
        }
    }

    /**
     * The delegate reads the extra from the activity's current intent on every access, so nothing
     * is cached here.
     */
    private val notificationDelegate = NotificationExtraDelegate(INTENT_PARAM_NOTIFICATION)
    private val notification by notificationDelegate

    /**
     * For courier app links the whole data URI string is used; otherwise the path comes from the
     * extra written by buildIntent.
     */
    private val Intent.initialPath: String?
        get() = if (isCourierAppLink()) data?.toString() else getStringExtra(
            INTENT_PARAM_INITIAL_PATH
        )
    /**
     * Only onCreate reads this, so a rating string on an intent that arrives through onNewIntent
     * is not passed on.
     */
    private val ratingChangedNotification
        get() = intent.getStringExtra(
            INTENT_RATING_CHANGED_NOTIFICATION
        )
    private val Intent.shouldShowWorkingHint get() = getBooleanExtra(INTENT_PARAM_SHOW_WORKING_HINT, false)

    override val containerId = R.id.fragment_container

    override fun isAuthorizationRequired() = true

    @Inject
    lateinit var chatApi: ChatApi

    /**
     * The precondition is that intent.data is non-null; call it only after canHandleDeepLink
     * returned true, or the non-null assertion throws.
     */
    private fun handleDeepLink(intent: Intent) {
        chatApi.handle(intent.data!!.encodedPath, this)
    }

    private fun canHandleDeepLink(intent: Intent?): Boolean {
        return intent?.data != null && chatApi.canHandle(intent.data!!.encodedPath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_activity)

        // Runs only on first creation; on recreation the fragment manager restores the fragment
        // and the deep link is not handled again.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                MainFragment.newInstance(
                    intent.initialPath,
                    intent.shouldShowWorkingHint,
                    notification,
                    ratingChangedNotification
                )
            ).commit()

            // The fragment is added first, and a chat deep link is handled in addition to it, not
            // instead.
            if (canHandleDeepLink(intent)) {
                handleDeepLink(intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Here a chat deep link is handled instead of navigation, so its extras are not forwarded
        // to the fragment.
        if (canHandleDeepLink(intent)) {
            handleDeepLink(intent)
        } else {
            val isPartnerRequestNotification = intent.getBooleanExtra(INTENT_PARTNER_REQUEST_NOTIFICATION, false)
            val notification = intent.getSerializableExtra(INTENT_PARAM_NOTIFICATION) as? Notification
            val shouldShowWorkingHint = intent.shouldShowWorkingHint
            // A blank path becomes null; for example, Root's link "" arrives here as null.
            val initialPath = intent.initialPath?.takeIf { it.isNotBlank() }
            val fragments = supportFragmentManager.fragments.filterIsInstance<MainFragment>()
            // If no MainFragment is attached, the intent is ignored.
            val mainFragment = fragments.firstOrNull()
            mainFragment?.navigateTo(initialPath, shouldShowWorkingHint, notification, isPartnerRequestNotification)
        }
    }

    private class NotificationExtraDelegate(private val extraName: String) :
        PropertyDelegate<Activity, Notification?> {
        override fun getValue(thisRef: Activity, property: KProperty<*>): Notification? =
            thisRef.intent.getSerializableExtra(extraName) as Notification?

        override fun setValue(thisRef: Activity, property: KProperty<*>, value: Notification?) {
            // Writes back into the activity intent's extras, so later reads through the delegate
            // see the new value.
            thisRef.intent.putExtra(extraName, value)
        }
    }
}
