/*
 * Wipes local app state: the cache directory tree, databases whose names match listed substrings,
 * three named entries under filesDir, and shared-preference files except those whose names start
 * with a listed prefix. keepAbTestingData only adds prefixes to that list.
 */
package com.zenberel.utils

import app.context.App
import java.io.File

object CacheCleaner {


    /**
     * Clears the cache directory, matching databases, stored files and shared preferences
     */
    fun clearAppData(keepAbTestingData: Boolean = false) {
        val context = App.appContext
        val cacheDir: File = context.cacheDir
        deleteRecursively(cacheDir)
        val keepList = listOf("actions", "default", "user", "courier", "data")
        context.databaseList().forEach {
            // This is a substring match, not equality: a database named, say, "user_v2.db"
            // contains "user" and is deleted.
            if (keepList.any { last -> it.contains(last) }) {
                context.deleteDatabase(it)
            }
        }

        deleteRecursively(File(context.filesDir, "user.data"))
        deleteRecursively(File(context.filesDir, "waiting_page_storage"))
        deleteRecursively(File(context.filesDir, "registration_form_data"))
        val exceptions = mutableListOf(
            "com.facebook",
            "com.google",
            "firebase",
            "country",
            "INTERCOM",
            "api_override",
            "analytics",
            "DEVICE_ID",
            "app_launch",
            "posthog",
            "adjust"
        )

        if (keepAbTestingData) {
            exceptions.addAll(listOf("analytics_ab_testing", "SESSION_STORAGE_PREF"))
        }

        // Reaches shared_prefs as a sibling of filesDir; listFiles() returns null when the folder
        // is absent, and then nothing happens.
        File(context.filesDir, "../shared_prefs").listFiles()?.forEach {
            if (exceptions.none { last -> it.name.startsWith(last) }) {
                it.delete()
            }
        }
    }

    private fun deleteRecursively(file: File) {
        if (file.exists()) {
            // Only regular files are deleted; directories, the root included, are emptied and stay
            // in place.
            if (file.isDirectory) {
                file.listFiles().forEach { deleteRecursively(it) }
            } else {
                file.delete()
            }
        }
    }
}
