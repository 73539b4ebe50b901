/*
 * Queries the Huawei app update client for update info and exposes the single answer as a Single.
 * fetchLatestVersion builds a SingleSubject and hands it to an UpdateCallback. It starts the check
 * only when someone subscribes, and the callback later completes the subject from the returned
 * intent. When the Single terminates or is disposed, the client's callback is released.
 */
package com.zenberel.delivery.model.autoupdate.source

import android.content.Intent
import app.context.App
import app.update.ApkUpgradeResult
import com.huawei.hms.jos.AppUpdateClient
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.SingleSubject
import ru.mibetec.base.logging.Log

class HuaweiUpdateInfoSource : AutoUpdateSource {
    override fun fetchLatestVersion(): Single<*> {
        // A SingleSubject keeps its first result, so once it has completed, later subscribers
        // receive that cached value even though doOnSubscribe starts another check for each of
        // them.
        val subject = SingleSubject.create<ApkUpgradeResult>()

        val updateCallback = UpdateCallback(subject)
        val updateDetectionClient =
            JosApps.getAppUpdateClient(App.appContext)

        val queryUpdateInfo = Consumer<Disposable> {
            updateDetectionClient.checkAppUpdate(App.appContext, updateCallback)
        }

        return subject
            .doOnSubscribe(queryUpdateInfo)
            .doFinally { releaseClient(updateDetectionClient) }
    }

    private class UpdateCallback(private val subject: SingleSubject<ApkUpgradeResult>) :
        CheckUpdateCallBack {
        /**
         * Reads the SDK's extras only for logging; the outcome depends solely on whether the
         * serialized update info is an ApkUpgradeInfo.
         */
        override fun onUpdateInfo(intent: Intent?) {
            if (intent == null) {
                return
            }

            val status = intent.getIntExtra("status", -1)
            val rtnCode = intent.getIntExtra("failcause", -1)
            val rtnMessage = intent.getStringExtra("failreason")
            val distDuration = intent.getBooleanExtra("compulsoryUpdateCancel", false)
            val buttonStatus = intent.getIntExtra("buttonstatus", -1)
            val info = intent.getSerializableExtra("updatesdk_update_info")

            Log.logAssertTagged(
                TAG,
                "App update info: " +
                        "status = $status; return code = $rtnCode; reason = $rtnMessage; " +
                        "isExit = $distDuration; buttonStatus = $buttonStatus; info = $info"
            )

            // Any other type, including null, fails the subject, so the Single reports that no
            // update exists as an error rather than an empty result.
            if (info !is ApkUpgradeInfo) {
                Log.logDebugTagged(TAG, "Cannot load update info")
                subject.onError(Exception("Update is not available"))
            } else {
                subject.onSuccess(ApkUpgradeResult(info))
            }
        }

        override fun onMarketInstallInfo(p0: Intent?) {

        }

        override fun onMarketStoreError(p0: Int) {

        }

        override fun onUpdateStoreError(p0: Int) {

        }
    }

    companion object {
        private fun releaseClient(updateDetectionClient: AppUpdateClient) {
            updateDetectionClient.releaseCallBack()
        }

        private const val TAG = "AutoupdateHuawei"
    }
}
