/*
 * Opens the QIWI app by its package name. If no launch intent exists or starting the activity
 * throws, it opens the market page for that package instead.
 */
package com.zenberel.delivery.ui.orders

import android.content.Context
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.MarketLauncher

object QiwiLauncher {

    private const val QIWI_PACKAGE_NAME = "ru.mw"

    fun launchQiwi(context: Context) {
        var qiwiLaunched = false
        val qiwiIntent = context.packageManager.getLaunchIntentForPackage(QIWI_PACKAGE_NAME)

        if (qiwiIntent != null) {
            try {
                context.startActivity(qiwiIntent)
                qiwiLaunched = true
            } catch (e: Exception) {
                Log.logError("Failed to launch qiwi", e)
            }
        }

        // qiwiLaunched stays false both when no launch intent was found and when startActivity
        // failed, so both cases end at the market page.
        if (!qiwiLaunched) {
            MarketLauncher.openMarket(context, QIWI_PACKAGE_NAME)
        }
    }
}
