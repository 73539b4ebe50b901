/*
 * Builds a MigrationPopupStore from two dependencies resolved at call time,
 * MigrationPopupPreferences and AppConfigRepository, by passing them to
 * MigrationPopupFactory.create. Each get() resolves both providers and then delegates to the
 * static provide method, which rejects a null store with NullPointerException.
 */
package migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class MigrationPopupFactory2 implements Factory {
    private final MigrationPopupFactory migrationPopupFactory;
    private final javax.inject.Provider migrationPopupPreferencesProvider;
    private final javax.inject.Provider appConfigRepositoryProvider;

    public MigrationPopupFactory2(MigrationPopupFactory migrationPopupFactory, javax.inject.Provider migrationPopupPreferencesProvider, javax.inject.Provider appConfigRepositoryProvider) {
        this.migrationPopupFactory = migrationPopupFactory;
        this.migrationPopupPreferencesProvider = migrationPopupPreferencesProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    public static MigrationPopupFactory2 create(MigrationPopupFactory migrationPopupFactory, javax.inject.Provider migrationPopupPreferencesProvider, javax.inject.Provider appConfigRepositoryProvider) {
        return new MigrationPopupFactory2(migrationPopupFactory, migrationPopupPreferencesProvider, appConfigRepositoryProvider);
    }

    /**
     * Usable without providers when both dependencies are already at hand. Because of the null
     * check, a factory that returns null fails here rather than later, at first use of the store.
     */
    public static MigrationPopupStore provideMigrationPopupStore(MigrationPopupFactory migrationPopupFactory, MigrationPopupPreferences migrationPopupPreferences, AppConfigRepository appConfigRepository) {
        return Preconditions.checkNotNull(migrationPopupFactory.create(migrationPopupPreferences, appConfigRepository));
    }

    @Override
    public MigrationPopupStore get() {
        // Casts the raw provider results in argument order, preferences first and repository
        // second. A provider bound to the wrong type fails here with ClassCastException.
        return provideMigrationPopupStore(this.migrationPopupFactory, (MigrationPopupPreferences) this.migrationPopupPreferencesProvider.get(), (AppConfigRepository) this.appConfigRepositoryProvider.get());
    }
}
