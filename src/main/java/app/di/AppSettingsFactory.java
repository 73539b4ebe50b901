/*
 * Factory that obtains AppSettings by calling provideAppSettings on the ManualAssignComponent with
 * the Application taken from a provider. get resolves the provider and calls provideSettings
 * afresh each time, with no caching here. provideSettings turns a null result into an error
 * through Preconditions.checkNotNull.
 */
package app.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSettingsFactory implements Factory {
    private final ManualAssignComponent module;

    private final Provider applicationProvider;

    public AppSettingsFactory(ManualAssignComponent module,
                              Provider applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppSettings get() {
        // The raw provider's value is cast to Application, so a provider yielding any other type
        // fails here.
        return provideSettings(module, (Application) applicationProvider.get());
    }

    public static AppSettingsFactory create(ManualAssignComponent module,
                                            Provider applicationProvider) {
        return new AppSettingsFactory(module, applicationProvider);
    }

    public static AppSettings provideSettings(ManualAssignComponent instance, Application application) {
        return Preconditions.checkNotNull(instance.provideAppSettings(application));
    }
}
