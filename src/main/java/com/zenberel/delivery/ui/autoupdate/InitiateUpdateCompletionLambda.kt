package com.zenberel.delivery.ui.autoupdate

import android.app.Activity
import io.reactivex.CompletableEmitter
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

internal class InitiateUpdateCompletionLambda(
    private val emitter: CompletableEmitter,
    private val appUpdateManager: AppUpdateManager,
    private val context: Activity,
    private val requestCode: Int
) : (AppUpdateInfo) -> Unit {

    /**
     * Only when updateAvailability() returns 2 and isUpdateTypeAllowed(1) holds is the flow started; every other result fails the
     * emitter.
     */
    override operator fun invoke(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
            // The emitter completes only after startUpdateFlowForResult returns; if it throws, subscribers see the error
            // instead.
            try {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    1,
                    context,
                    requestCode
                )
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        } else {
            emitter.onError(Exception("No update available"))
        }
    }
}
