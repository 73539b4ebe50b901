package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object MarketLauncher {
    @JvmStatic
    fun openMarket(context: Context, packageName: String) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: Exception) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    @JvmStatic
    fun openInstallable(context: Context, installable: Installable) {
        openMarket(context, installable.packageName)
    }
}
