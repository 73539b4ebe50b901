package app.di;

import android.app.Application;

import dagger.internal.d_2;
import dagger.internal.f_2;

import qi.a_2;

/**
 * Each get() call runs provideAppSettings again; nothing in this class keeps the result between
 * calls.
 */
public final class AppSettingsFactory implements d_2 {
    private final ManualAssignComponent module;

    private final a_2 applicationProvider;

    public AppSettingsFactory(ManualAssignComponent module,
                              a_2 applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppSettings get() {
        // The provider's value is cast to Application, so any other type throws ClassCastException
        // here.
        return provideSettings(module, (Application) applicationProvider.get());
    }

    public static AppSettingsFactory create(ManualAssignComponent module,
                                            a_2 applicationProvider) {
        return new AppSettingsFactory(module, applicationProvider);
    }

    public static AppSettings provideSettings(ManualAssignComponent instance, Application application) {
        return (AppSettings) f_2.e(instance.provideAppSettings(application));
    }
}
