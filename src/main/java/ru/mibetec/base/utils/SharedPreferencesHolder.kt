/*
 * Opens a private SharedPreferences file with the given name when constructed. Subclasses use it
 * for their delegate properties through the local-date-time shortcut or the exposed preferences.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.content.SharedPreferences
import app.delegates.PropertyDelegate
import org.joda.time.LocalDateTime

abstract class SharedPreferencesHolder(context: Context, name: String) {
    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    fun localDateTimePreference(name: String): PropertyDelegate<Any, LocalDateTime?> =
        preferences.localDateTimePreference(name)
}
