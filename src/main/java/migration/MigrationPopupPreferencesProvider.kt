/*
 * Opens a new MigrationPopupPreferences for the given context on each create call.
 */
package migration

import android.content.Context
import ru.mibetec.base.utils.PreferencesWrapper

class MigrationPopupPreferencesProvider: PreferencesWrapper() {

    fun create(context: Context) = MigrationPopupPreferences(context)
}
