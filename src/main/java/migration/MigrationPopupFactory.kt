/*
 * Builds the MigrationPopupStore as a MigrationPopupProvider over the given preferences and app
 * config repository.
 */
package migration

import ru.mibetec.model.appconfig.AppConfigRepository

class MigrationPopupFactory {
    fun create(preferences: MigrationPopupPreferences, appConfigProvider: AppConfigRepository): MigrationPopupStore {
        return MigrationPopupProvider(preferences, appConfigProvider)
    }
}
