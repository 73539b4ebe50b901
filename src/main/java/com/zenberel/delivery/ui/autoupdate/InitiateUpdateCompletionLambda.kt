package com.zenberel.delivery.ui.autoupdate

import android.app.Activity
import io.reactivex.CompletableEmitter
import k9.a_2
import k9.b_2

internal class InitiateUpdateCompletionLambda(
    private val emitter: CompletableEmitter,
    private val appUpdateManager: b_2,
    private val context: Activity,
    private val requestCode: Int
) : (a_2) -> Unit {

    /**
     * Only when r() returns 2 and n(1) holds is the flow started; every other result fails the
     * emitter.
     */
    override operator fun invoke(appUpdateInfo: a_2) {
        if (appUpdateInfo.r() == 2 && appUpdateInfo.n(1)) {
            // The emitter completes before b is called, so subscribers see success whatever b does
            // afterwards.
            emitter.onComplete()
            appUpdateManager.b(
                appUpdateInfo,
                1,
                context,
                requestCode
            )
        } else {
            emitter.onError(Exception("No update available"))
        }
    }
}
