/*
 * Queries the HMS token on a worker thread. When HMS returns a blank token, it waits up to five
 * seconds for the token to arrive through saveToken. The pending subject links the two:
 * newTokenSingle replaces it, and saveToken completes and clears it. A token saved while no
 * request is pending is dropped.
 */
package ru.mibetec.model.token.source

import com.huawei.agconnect.config.AGConnectServicesConfig as ServiceConfig
import app.context.App
import app.context.AppSchedulers
import com.huawei.hms.aaid.HmsInstanceId
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import ru.mibetec.base.logging.logAssert
import ru.mibetec.base.logging.logError
import ru.mibetec.model.token.local.PushToken

class HuaweiPushTokenSource : PushTokenSource {
    val type: PushToken.Type = PushToken.Type.HUAWEI
    /**
     * Only one pending request is held at a time. A second blank result replaces the first
     * subject, which then ends with a timeout error.
     */
    private var pendingSubject: SingleSubject<PushToken>? = null

    private fun newTokenSingle(): Single<PushToken> {
        pendingSubject = SingleSubject.create()

        return pendingSubject!!.timeout(5, TimeUnit.SECONDS)
    }

    override fun saveToken(pushToken: PushToken) {
        pendingSubject?.onSuccess(pushToken)
        pendingSubject = null
    }

    override fun getToken(): Single<PushToken> = Single.create<String> { emitter ->
        try {
            val appContext = App.appContext
            val appId = ServiceConfig.fromContext(appContext).getString("client/app_id")
            // This call blocks, which is why the whole chain is subscribed on the worker
            // scheduler.
            val token = HmsInstanceId.getInstance(appContext).getToken(appId, "HCM")
            emitter.onSuccess(token)
        } catch (e: Exception) {
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }.flatMap { token ->
        if (token.isBlank()) {
            // The token is delivered later through saveToken
            newTokenSingle()
        } else {
            Single.just(PushToken(token, type))
        }
    }.doOnSuccess { logAssert("Huawei push token: $it") }
        .doOnError { logError("Failed to query huawei push token", it) }
        .subscribeOn(AppSchedulers.workerScheduler)
}
