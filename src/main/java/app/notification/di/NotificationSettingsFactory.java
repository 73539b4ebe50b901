package app.notification.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is cached here. Every get() asks contextProvider for a context and calls
 * module.createSettings again.
 */
public final class NotificationSettingsFactory implements Factory {
    private final SettingsFactory module;
    private final Provider contextProvider;

    public NotificationSettingsFactory(SettingsFactory module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static NotificationSettingsFactory create(SettingsFactory module, Provider contextProvider) {
        return new NotificationSettingsFactory(module, contextProvider);
    }

    /**
     * Static so it can be called with a context directly, without a provider. The result of Preconditions.checkNotNull
     * is cast back to NotificationSettings.
     */
    public static NotificationSettings provideNotificationSettings(SettingsFactory module, Context context) {
        return Preconditions.checkNotNull(module.createSettings(context));
    }

    @Override
    public NotificationSettings get() {
        return provideNotificationSettings(module, (Context) contextProvider.get());
    }
}
