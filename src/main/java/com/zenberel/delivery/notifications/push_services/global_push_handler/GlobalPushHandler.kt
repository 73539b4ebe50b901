/*
 * Keeps a set of push callbacks and asks them in turn what to do with an incoming push, stopping
 * at the first callback that picks an action. Each new handler registers itself as the static
 * instance that contract returns.
 */
package com.zenberel.delivery.notifications.push_services.global_push_handler

import com.zenberel.delivery.notifications.push_services.local.PushNotification
import java.util.concurrent.CopyOnWriteArraySet

class GlobalPushHandler : GlobalPushHandlerContract {

    /**
     * Adding the same callback twice keeps one entry. Iteration runs over a snapshot, so adding or
     * removing callbacks during handling does not disturb a pass already running.
     */
    private val callbacks = CopyOnWriteArraySet<GlobalPushHandlerContract.PushCallback>()

    override fun addCallback(callback: GlobalPushHandlerContract.PushCallback) {
        callbacks.add(callback)
    }

    override fun removeCallback(callback: GlobalPushHandlerContract.PushCallback) {
        callbacks.remove(callback)
    }

    override fun handlePushNotification(pushNotification: PushNotification)
            : GlobalPushHandlerContract.Action {
        // The sequence is lazy: callbacks run in insertion order, and those after the first answer
        // other than NO_ACTION are not called. With no callbacks registered, or with all of them
        // answering NO_ACTION, the result is NO_ACTION.
        return callbacks.asSequence()
                .map { it.onPushNotification(pushNotification) }
                .firstOrNull { it != GlobalPushHandlerContract.Action.NO_ACTION }
                ?: GlobalPushHandlerContract.Action.NO_ACTION
    }

    init {
        instance = this
    }

    companion object {
        private var instance: GlobalPushHandlerContract? = null

        // The last created handler; fails if none has been created yet
        val contract: GlobalPushHandlerContract
            get() {
                return instance ?: throw IllegalStateException(
                        "Inject ${Companion::class.java.simpleName} at Application.onCreate()")
            }
    }

}
