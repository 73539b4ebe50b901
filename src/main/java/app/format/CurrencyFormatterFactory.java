/*
 * Supplies a new CurrencyFormatter on each get() call by pulling one value from each of four
 * providers and passing them to the CurrencyFormatter constructor. The static create and
 * provideCurrencyFormatter methods let generated component code either wrap the providers or build
 * the formatter from values already in hand. Nothing is cached here, so every get() yields a
 * separate formatter.
 */
package app.format;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import app.currency.PointsFormatter;
import app.html.TextFormatter;

public final class CurrencyFormatterFactory implements Factory {
    private final Provider utilsProvider;

    private final Provider dateTimeFormatterProvider;

    /**
     * The value from this provider is cast to TextFormatter in get() and becomes the formatter's
     * third argument.
     */
    private final Provider orderPricingProvider;

    /**
     * The value from this provider is cast to PointsFormatter in get() and becomes the formatter's
     * last argument.
     */
    private final Provider profileSettingsProvider;

    public CurrencyFormatterFactory(Provider utilsProvider, Provider dateTimeFormatterProvider, Provider orderPricingProvider, Provider profileSettingsProvider) {
        this.utilsProvider = utilsProvider;
        this.dateTimeFormatterProvider = dateTimeFormatterProvider;
        this.orderPricingProvider = orderPricingProvider;
        this.profileSettingsProvider = profileSettingsProvider;
    }

    public static CurrencyFormatterFactory create(Provider utilsProvider, Provider dateTimeFormatterProvider, Provider orderPricingProvider, Provider profileSettingsProvider) {
        return new CurrencyFormatterFactory(utilsProvider, dateTimeFormatterProvider, orderPricingProvider, profileSettingsProvider);
    }

    public static CurrencyFormatter provideCurrencyFormatter(CurrencyFormatUtils utils, DateFormatter dateFormatter, TextFormatter textFormatter, PointsFormatter pointsFormatter) {
        return new CurrencyFormatter(utils, dateFormatter, textFormatter, pointsFormatter);
    }

    @Override
    public CurrencyFormatter get() {
        // The providers are queried left to right. A provider yielding the wrong type fails at its
        // cast with ClassCastException.
        return provideCurrencyFormatter((CurrencyFormatUtils) this.utilsProvider.get(), (DateFormatter) this.dateTimeFormatterProvider.get(), (TextFormatter) this.orderPricingProvider.get(), (PointsFormatter) this.profileSettingsProvider.get());
    }
}
