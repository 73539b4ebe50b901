/*
 * Detects MIUI by reading the ro.miui.ui.version.name system property through a getprop process,
 * and caches the first output line.
 */
package ru.mibetec.base.utils

import java.io.BufferedReader
import java.io.InputStreamReader

object MiUiDetector {
    private val miUiVersionLazy: Lazy<String?> = lazy {
        try {
            // Any failure to start the process or read its output yields null.
            val process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
            BufferedReader(InputStreamReader(process.inputStream), 1024).use { reader ->
                reader.readLine()
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    val miUiVersion: String? by miUiVersionLazy

    @JvmStatic
    val isMiUi: Boolean = !miUiVersion.isNullOrBlank()
}
