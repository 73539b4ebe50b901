/*
 * Asks the Google Play update service for this app's update info and wraps the answer in a Single.
 * fetchLatestVersion defers the query to queryUpdateInfo, which runs on each subscription and
 * creates an update manager. The task's success or failure listener then becomes the Single's
 * success or error.
 */
package com.zenberel.delivery.model.autoupdate.source

import app.context.App
import app.update.SystemUpdateResult
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import ru.mibetec.base.logging.Log

class GoogleUpdateInfoSource : AutoUpdateSource {
    override fun fetchLatestVersion(): Single<*> {
        return Single.create<SystemUpdateResult> { emitter ->
            queryUpdateInfo(emitter)
        }
    }

    companion object {
        private fun queryUpdateInfo(emitter: SingleEmitter<SystemUpdateResult>) {
            Log.logAssertTagged(TAG, "Loading data from google play")

            val appUpdateManager = AppUpdateManagerFactory.create(App.appContext)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            appUpdateInfoTask
                .addOnSuccessListener { info: AppUpdateInfo ->
                    run {
                        Log.logAssertTagged(
                            TAG,
                            "App update info available: ${info.updateAvailability()} ${info.availableVersionCode()} ${info.clientVersionStalenessDays()} "
                        )

                        // Proceed only when an update is available and an immediate update is allowed
                        if (info.updateAvailability() != 2 || !info.isUpdateTypeAllowed(1)) {
                            // Reaching the service is not enough: any other availability or update
                            // type ends the Single with an error, so subscribers see only usable
                            // updates as success.
                            emitter.onError(Exception("Update info available, but update is not avaiable"))
                            return@addOnSuccessListener
                        }

                        emitter.onSuccess(SystemUpdateResult(info))
                    }
                }.addOnFailureListener {
                    run {
                        Log.logErrorTagged(TAG, "Cannot load update info", it)
                        // Task failures pass through unchanged, so subscribers receive the
                        // original exception after it is logged.
                        emitter.onError(it)
                    }
                }
        }

        private const val TAG = "AutoupdateGoogle"
    }
}
