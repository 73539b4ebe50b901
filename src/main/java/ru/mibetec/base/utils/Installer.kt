/*
 * Finds out which store installed the app. The object reads the installer package name once, when
 * it is initialized. On Android R and later it uses the install-source API, and on older versions
 * the deprecated getInstallerPackageName. It then maps that name to an InstallerType and a display
 * label.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.context.App

object Installer {

    enum class InstallerType {
        GOOGLE_PLAY,
        HUAWEI_APP_GALLERY,
        OTHER
    }

    private val appContext: Context get() = App.appContext

    /**
     * This runs during object initialization, so App.appContext must already be set the first time
     * Installer is accessed.
     */
    private val installerPackageName: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        try {
            val info = appContext.packageManager.getInstallSourceInfo(appContext.packageName)

            // The originating package is preferred, then the initiating package, then the
            // installing one.
            when {
                info.originatingPackageName != null -> info.originatingPackageName
                info.initiatingPackageName != null -> info.initiatingPackageName
                info.installingPackageName != null -> info.installingPackageName
                else -> null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    } else {
        @Suppress("DEPRECATION")
        appContext.packageManager.getInstallerPackageName(appContext.packageName)
    }

    /**
     * Properties initialize top to bottom, so this must stay below installerPackageName. Any
     * package other than the Play Store or AppGallery package, and also null, becomes OTHER.
     */
    val installerType: InstallerType = if (installerPackageName == "com.android.vending") {
        InstallerType.GOOGLE_PLAY
    } else if (installerPackageName == "com.huawei.appmarket") {
        InstallerType.HUAWEI_APP_GALLERY
    } else {
        InstallerType.OTHER
    }

    /**
     * For OTHER, the label is the raw installer package name, or "Unknown" when none was found.
     */
    private val installerLabel: String? = when (installerType) {
        InstallerType.GOOGLE_PLAY -> "Google Play"
        InstallerType.HUAWEI_APP_GALLERY -> "Huawei AppGallery"
        else -> if (installerPackageName == null) "Unknown" else installerPackageName
    }
}
