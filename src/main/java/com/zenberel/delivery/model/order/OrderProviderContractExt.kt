/*
 * Waits for an order to become active by racing repeated updateOrder requests against a push
 * notification for that order. The first source to complete wins, and the wait fails if neither
 * completes within five seconds.
 */
package com.zenberel.delivery.model.order

import app.context.AppSchedulers
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandler
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import ru.mibetec.base.logging.Log
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Order

/**
 * Completes on a push for this order whose extras hold "status" equal to the string "2". NO_ACTION
 * is returned for every push.
 */
private fun OrderDataSource.awaitOrderIsActivePushNotification(orderId: String): Completable {
    val subject = CompletableSubject.create()
    val pushNotificationListener = object : GlobalPushHandlerContract.PushCallback {
        override fun onPushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
            when {
                pushNotification.orderId == orderId && pushNotification.extras.containsKey("status") && pushNotification.extras["status"] == "2" -> {
                    Log.logAssertTagged("AwaitActive", "Received push notification that the order became active")
                    subject.onComplete()
                }
            }

            return GlobalPushHandlerContract.Action.NO_ACTION
        }
    }

    // The callback is added on subscribe and removed on complete, error or dispose. Losing the
    // race or timing out therefore unregisters it.
    return subject
            .doOnSubscribe { GlobalPushHandler.contract.addCallback(pushNotificationListener) }
            .doFinally { GlobalPushHandler.contract.removeCallback(pushNotificationListener) }
}

private fun OrderDataSource.awaitOrderIsActiveResponse(orderId: String): Completable {
    return Single
            .defer { updateOrder(orderId) }
            .subscribeOn(AppSchedulers.workerScheduler)
            .flatMapCompletable {
                // A non-ACTIVE order becomes an error so that retryWhen polls again. Errors from
                // updateOrder are retried the same way.
                if (it.type == Order.Type.ACTIVE) {
                    Log.logAssertTagged("AwaitActive", "Order became active by http request")
                    Completable.complete()
                } else {
                    Completable.error(Exception("Order status is ${it.type}"))
                }
            }
            .retryWhen { it.delay(500, TimeUnit.MILLISECONDS) }
}

/**
 * On timeout, a TimeoutException is emitted and both sources are disposed.
 */
fun OrderDataSource.awaitOrderIsActive(id: String) = Completable
        .ambArray(
            awaitOrderIsActiveResponse(id),
            awaitOrderIsActivePushNotification(id)
        )
        .timeout(5000, TimeUnit.MILLISECONDS)
