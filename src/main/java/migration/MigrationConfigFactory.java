/*
 * Produces MigrationPopupPreferences by resolving an Android Context from a provider and passing
 * it to MigrationPopupPreferencesProvider.create, and fails at once on a null result.
 */
package migration;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationConfigFactory implements Factory {
    /**
     * Held for every get() call, so the same provider object builds each preferences instance.
     */
    private final MigrationPopupPreferencesProvider module;
    private final javax.inject.Provider contextProvider;

    public MigrationConfigFactory(MigrationPopupPreferencesProvider migrationPopupPreferencesProvider, javax.inject.Provider provider) {
        this.module = migrationPopupPreferencesProvider;
        this.contextProvider = provider;
    }

    public static MigrationConfigFactory create(MigrationPopupPreferencesProvider migrationPopupPreferencesProvider, javax.inject.Provider provider) {
        return new MigrationConfigFactory(migrationPopupPreferencesProvider, provider);
    }

    public static MigrationPopupPreferences provideMigrationConfig(MigrationPopupPreferencesProvider migrationPopupPreferencesProvider, Context context) {
        return Preconditions.checkNotNull(migrationPopupPreferencesProvider.create(context));
    }

    @Override
    public MigrationPopupPreferences get() {
        // The Context provider is untyped, so its value is cast. get() does not cache, so each
        // call runs create again.
        return provideMigrationConfig(this.module, (Context) this.contextProvider.get());
    }
}
