package com.zenberel.delivery.ui.util

import android.content.Context
import android.content.Intent
import android.os.Process

/**
 * Restarts the app: starts its launch activity in a fresh task, then ends the current process,
 * so the next start reads settings and data anew.
 */
object ProcessPhoenix {

    @JvmStatic
    fun restart(context: Context) = triggerRebirth(context)

    @JvmStatic
    fun triggerRebirth(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        Process.killProcess(Process.myPid())
    }
}
