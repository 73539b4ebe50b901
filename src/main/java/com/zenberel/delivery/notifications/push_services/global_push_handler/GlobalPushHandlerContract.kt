/*
 * Defines how a global push handler registers callbacks and how each callback, and the handler
 * itself, reports its decision on a push as an Action.
 */
package com.zenberel.delivery.notifications.push_services.global_push_handler

import com.zenberel.delivery.notifications.push_services.local.PushNotification

interface GlobalPushHandlerContract {

    fun addCallback(callback: PushCallback)

    fun removeCallback(callback: PushCallback)

    fun handlePushNotification(pushNotification: PushNotification): Action

    interface PushCallback {
        fun onPushNotification(pushNotification: PushNotification): Action
    }

    enum class Action {
        NO_ACTION,
        THROW_AWAY
    }
}
