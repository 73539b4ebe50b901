/*
 * Creates property delegates backed by a SharedPreferences key. Each get reads the stored value on
 * every access, and each set writes through the androidx edit helper. The thisRef and property
 * arguments are ignored, so the key is always the given name. Booleans and strings are stored
 * directly. Non-null DateTime is stored as epoch millis. The nullable date types are stored as ISO
 * strings, and a null value removes the key.
 */
package ru.mibetec.base.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import app.delegates.PropertyDelegate
import kotlin.reflect.KProperty
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

fun SharedPreferences.booleanPreference(
    name: String,
    defaultValue: Boolean
): PropertyDelegate<Any, Boolean> = object : PropertyDelegate<Any, Boolean> {
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        edit { putBoolean(name, value) }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return getBoolean(name, defaultValue)
    }
}

fun SharedPreferences.stringPreference(
    name: String,
    defaultValue: String? = null
): PropertyDelegate<Any, String?> = object : PropertyDelegate<Any, String?> {
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // Writing a null string removes the key, so the next read returns defaultValue.
        edit { putString(name, value) }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        return getString(name, defaultValue)
    }
}

fun SharedPreferences.dateTimePreference(
    name: String
): PropertyDelegate<Any, DateTime> = object : PropertyDelegate<Any, DateTime> {
    override fun setValue(thisRef: Any, property: KProperty<*>, value: DateTime) {
        edit { putLong(name, value.millis) }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): DateTime {
        // A missing key reads as 0, so the result is the Unix epoch in the default time zone
        // rather than null.
        return DateTime(getLong(name, 0))
    }
}

fun SharedPreferences.nullableDateTimePreference(
    name: String
): PropertyDelegate<Any, DateTime?> = object : PropertyDelegate<Any, DateTime?> {
    override fun setValue(thisRef: Any, property: KProperty<*>, value: DateTime?) {
        edit {
            // Removing the key makes the getter's getString return null, which is the empty state.
            if (value == null)
                remove(name)
            else
                putString(name, value.toString())
        }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): DateTime? {
        // A stored string that cannot be parsed reads as null instead of throwing.
        return try {
            getString(name, null)?.let {
                DateTime(it)
            }
        } catch (e: Exception) {
            null
        }
    }
}

fun SharedPreferences.localDateTimePreference(
    name: String
): PropertyDelegate<Any, LocalDateTime?> = object : PropertyDelegate<Any, LocalDateTime?> {
    override fun setValue(thisRef: Any, property: KProperty<*>, value: LocalDateTime?) {
        edit {
            if (value == null) {
                remove(name)
            } else {
                // The value is converted with the default time zone before storing, so the stored
                // text includes an offset.
                putString(name, value.toDateTime().toString())
            }
        }
    }

    // Unlike the DateTime getter, this one has no catch, so a malformed stored string throws.
    override fun getValue(thisRef: Any, property: KProperty<*>): LocalDateTime? {
        return getString(name, null)
            ?.let { DateTime(it).toLocalDateTime() }
    }
}
