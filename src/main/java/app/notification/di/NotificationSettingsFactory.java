package app.notification.di;

import android.content.Context;

import dagger.internal.d_2;
import dagger.internal.f_2;

import qi.a_2;

/**
 * Nothing is cached here. Every get() asks contextProvider for a context and calls
 * module.createSettings again.
 */
public final class NotificationSettingsFactory implements d_2 {
    private final SettingsFactory module;
    private final a_2 contextProvider;

    public NotificationSettingsFactory(SettingsFactory module, a_2 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static NotificationSettingsFactory create(SettingsFactory module, a_2 contextProvider) {
        return new NotificationSettingsFactory(module, contextProvider);
    }

    /**
     * Static so it can be called with a context directly, without a provider. The result of f_2.e
     * is cast back to NotificationSettings.
     */
    public static NotificationSettings provideNotificationSettings(SettingsFactory module, Context context) {
        return (NotificationSettings) f_2.e(module.createSettings(context));
    }

    @Override
    public NotificationSettings get() {
        return provideNotificationSettings(module, (Context) contextProvider.get());
    }
}
