/*
 * Fetches the Firebase messaging token once per subscription and emits it as a PushToken through
 * an RxJava Single. The completion and failure listeners both report to the same emitter, and each
 * checks for disposal first. Saving a token does nothing for this source.
 */
package ru.mibetec.model.token.source

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import ru.mibetec.base.logging.logError
import ru.mibetec.model.token.local.PushToken

class FirebasePushTokenSource : PushTokenSource {
    val type: PushToken.Type = PushToken.Type.FIREBASE

    override fun saveToken(pushToken: PushToken) {
        // Do nothing
    }

    override fun getToken(): Single<PushToken> = Single.create<PushToken> { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { taskResult ->
                try {
                    // Reading the result of a failed task throws, and the catch turns that into an
                    // error.
                    val token = taskResult.result

                    if (!emitter.isDisposed) {
                        // A null or blank token is reported as an error, not a success.
                        if (token.isNullOrBlank()) {
                            emitter.onError(Exception("No push token available"))
                        } else {
                            emitter.onSuccess(PushToken(token, type))
                        }
                    }
                } catch (e: Throwable) {
                    logError("Cannot get firebase push token", e)
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            }
            .addOnFailureListener { e ->
                logError("Cannot get firebase push token", e)
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
    }
}
