/*
 * Maps any error to a Completable that opens this app's store listing, found by its package name,
 * through MarketLauncher.
 */
package com.zenberel.delivery.ui.autoupdate

import android.app.Activity
import io.reactivex.Completable
import io.reactivex.CompletableSource
import ru.mibetec.base.utils.MarketLauncher

internal class InitiateUpdateErrorLambda(
    private val context: Activity
) : (Throwable) -> CompletableSource {

    override operator fun invoke(it: Throwable): CompletableSource {
        // The throwable is ignored; fromAction delays the launch until subscription.
        return Completable.fromAction { openStorePage(context) }
    }

    companion object {

        private fun openStorePage(context: Activity) {
            MarketLauncher.openMarket(context, context.packageName)
        }
    }
}
