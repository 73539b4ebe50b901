/*
 * Builds a DateFormatter by delegating to DateFormatterFactory.create with a context, strings,
 * language, app settings and a clock. Each of these is drawn fresh from its provider on every
 * get() call. The module is held directly rather than through a provider, so one
 * DateFormatterFactory serves every call. The static provideDateTimeFormatter lets generated code
 * call the module with ready values.
 */
package ru.mibetec.base.formatter.datetime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.clock.Clock;
import settings.AppSettings;
import javax.inject.Provider;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.resource.strings.Strings;

public final class DateTimeFormatterFactory implements Factory {
    private final DateFormatterFactory module;
    private final Provider contextProvider;

    private final Provider stringsProvider;

    private final Provider languageProvider;

    private final Provider settingsProvider;

    /**
     * This provider's value is cast to Clock in get() and passed as the module's last argument.
     */
    private final Provider storageProvider;

    public DateTimeFormatterFactory(DateFormatterFactory module, Provider contextProvider, Provider stringsProvider, Provider languageProvider, Provider settingsProvider, Provider storageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.stringsProvider = stringsProvider;
        this.languageProvider = languageProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
    }

    public static DateTimeFormatterFactory create(DateFormatterFactory module, Provider contextProvider, Provider stringsProvider, Provider languageProvider, Provider settingsProvider, Provider storageProvider) {
        return new DateTimeFormatterFactory(module, contextProvider, stringsProvider, languageProvider, settingsProvider, storageProvider);
    }

    public static DateFormatter provideDateTimeFormatter(DateFormatterFactory module, android.content.Context context, Strings strings, Language language, AppSettings settings, Clock clock) {
        // A null formatter from the module is rejected here with NullPointerException rather than
        // being injected.
        return Preconditions.checkNotNull(module.create(context, strings, language, settings, clock));
    }

    @Override
    public DateFormatter get() {
        // The providers are queried left to right: context, strings, language, settings, clock. A
        // provider of the wrong type fails at its cast with ClassCastException.
        return provideDateTimeFormatter(this.module, (android.content.Context) this.contextProvider.get(), (Strings) this.stringsProvider.get(), (Language) this.languageProvider.get(), (AppSettings) this.settingsProvider.get(), (Clock) this.storageProvider.get());
    }
}
