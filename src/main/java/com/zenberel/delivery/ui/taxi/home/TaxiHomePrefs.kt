/*
 * Stores two taxi home UI settings in a named SharedPreferences file. The hint flag uses the
 * library's boolean delegate, and the map layer uses a private delegate that saves the enum
 * constant's name as a string. clear() resets only the hint flag, so the chosen map layer survives
 * a session clear.
 */
package com.zenberel.delivery.ui.taxi.home

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.Completable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.utils.SessionStore
import ru.mibetec.base.utils.SharedPreferencesHolder
import ru.mibetec.base.utils.booleanPreference
import ru.mibetec.model.courier.local.models.MapLayer

class TaxiHomePrefs(context: Context) : SharedPreferencesHolder(context, "com.zenberel.delivery.ui.gett.home"), SessionStore {

    override fun getTag(): String = "TaxiHomePrefs"

    var isAutoAssignHintHidden by preferences.booleanPreference("gettaxi.autoassign.hidden", false)

    /**
     * The layer is saved by constant name. If a stored name no longer matches a constant, it reads
     * back as PRICE_SURGE_HEATMAP instead of throwing.
     */
    var lastMapContentMode: MapLayer by EnumPreferenceDelegate(preferences, "gettaxi.map.layer", MapLayer.PRICE_SURGE_HEATMAP)

    override fun clear(): Completable = Completable.fromAction {
        isAutoAssignHintHidden = false
    }

    private class EnumPreferenceDelegate<T : Enum<T>>(
        private val preferences: SharedPreferences,
        private val key: String,
        private val default: T,
    ) : ReadWriteProperty<Any, T> {

        // Falls back to the default when the stored name is missing or no longer a known constant.
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // getString returns default.name when the key is absent. An unknown name makes valueOf
            // throw, and runCatching turns that into null, which then becomes default.
            return preferences.getString(key, default.name)
                ?.let { runCatching { java.lang.Enum.valueOf(default.declaringJavaClass, it) }.getOrNull() }
                ?: default
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // The core-ktx edit block applies the change asynchronously by default, so a read
            // right after still sees the new value from the in-memory map.
            preferences.edit {
                putString(key, value.name)
            }
        }
    }
}
