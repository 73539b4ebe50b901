/*
 * Stores what the migration popup last showed, its phase and its display time, in the
 * "migration_popup" preferences file, and resets both when the session store is cleared. The phase
 * goes through a private delegate that saves the enum name as a string. The time is held by the
 * delegate that localDateTimePreference builds for key "time".
 */
package migration

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.delegates.PropertyDelegate
import io.reactivex.Completable
import kotlin.reflect.KProperty
import ru.mibetec.base.utils.SessionStore
import ru.mibetec.base.utils.SharedPreferencesHolder
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

class MigrationPopupPreferences(context: Context) :
    SharedPreferencesHolder(context, "migration_popup"), SessionStore {

    /**
     * Nothing is reset until the returned Completable is subscribed.
     */
    override fun clear() = Completable.fromAction {
        clearState()
    }

    override fun getTag() = "MigrationPopup"

    private fun clearState() {
        this.previouslyDisplayedPhase = MigrationPopupPhase.HIDDEN
        this.previousDisplayTime = null
    }

    /**
     * This must be declared before the delegated property below, because `by` reads this field
     * while the instance is being initialised.
     */
    private val phasePreference = EnumPreferenceDelegate(preferences, "phase", MigrationPopupPhase.HIDDEN)

    var previouslyDisplayedPhase by phasePreference

    private val timePreference = localDateTimePreference("time")

    var previousDisplayTime by timePreference


    private class EnumPreferenceDelegate(
        private val preferences: SharedPreferences,
        private val key: String,
        private val defaultValue: MigrationPopupPhase
    ) : PropertyDelegate<Any, MigrationPopupPhase> {

        // Falls back to the default when the stored name is missing or no longer a valid phase.
        override fun getValue(thisRef: Any, property: KProperty<*>): MigrationPopupPhase {
            return preferences.getString(key, defaultValue.name)
                ?.runCatching { MigrationPopupPhase.valueOf(this) }
                ?.getOrNull()
                ?: defaultValue
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: MigrationPopupPhase) {
            return store(thisRef, property, value)
        }

        /**
         * edit {} applies the change asynchronously. Storing AVAILABLE, for example, writes the
         * string "AVAILABLE" under key "phase".
         */
        fun store(thisRef: Any, property: KProperty<*>, value: MigrationPopupPhase) {
            preferences.edit {
                putString(key, value.name)
            }
        }
    }
}
