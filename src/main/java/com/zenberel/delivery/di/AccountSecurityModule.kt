/*
 * Adapts account-security flow listeners to the global push handler by wrapping each listener in a
 * push callback that reacts only to the selfie-verification-complete notification type. The
 * registry keeps each listener paired with its wrapper, so removal unregisters exactly the
 * callback created for that listener. Removing a listener that was never added changes nothing.
 */
package com.zenberel.delivery.di

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import ru.mibetec.ui.account_security.flow.AccountSecurityFlowHost

class AccountSecurityModule {

    /**
     * Returns a new registry on every call, so each host keeps its own pair list.
     */
    fun provideAccountSecurityFlow(
        globalPushHandler: GlobalPushHandlerContract
    ): AccountSecurityFlowHost {
        return SecurityCallbackRegistry(globalPushHandler)
    }

    class SecurityCallbackRegistry(
        private val globalPushHandler: GlobalPushHandlerContract
    ) : AccountSecurityFlowHost {

        /**
         * A listener added twice gets two entries and two wrappers, and removeListener drops only
         * the first one found.
         */
        private val callbackPairs: MutableList<Pair<AccountSecurityFlowHost.Listener, GlobalPushHandlerContract.PushCallback>> =
            ArrayList()

        override fun addListener(callback: AccountSecurityFlowHost.Listener) {
            val pushCallback = SelfieVerificationPushHandler(callback)
            callbackPairs.add(callback to pushCallback)
            globalPushHandler.addCallback(pushCallback)
        }

        override fun removeListener(callback: AccountSecurityFlowHost.Listener) {
            // Matches listeners by equality; when none matches, neither the list nor the push
            // handler is touched.
            callbackPairs.firstOrNull { it.first == callback }?.let {
                callbackPairs.remove(it)
                globalPushHandler.removeCallback(it.second)
            }
        }

        class SelfieVerificationPushHandler(
            private val listener: AccountSecurityFlowHost.Listener
        ) : GlobalPushHandlerContract.PushCallback {

            override fun onPushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
                // onFinished is called before THROW_AWAY is returned; every other notification
                // type yields NO_ACTION without touching the listener.
                return if (pushNotification.type == NotificationType.SECURITY_SELFIE_VERIFICATION_COMPLETE) {
                    listener.onFinished()
                    GlobalPushHandlerContract.Action.THROW_AWAY
                } else {
                    GlobalPushHandlerContract.Action.NO_ACTION
                }
            }
        }
    }
}
