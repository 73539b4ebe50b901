/*
 * Assembles a CourierInfoStore for Dagger injection, keeping one provider per dependency. Each
 * get() resolves all fifteen providers and hands the instances, with the module, to
 * provideCourierInfoStore through proxyProvideCourierInfoStore. The static create mirrors the
 * constructor, and the proxy can also build the store from instances already resolved. Nothing is
 * resolved until get() runs.
 */
package com.zenberel.delivery.ui.profile.courier_info.store;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.holiday.HolidayProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment;

import app.currencyformat.CurrencyFormatProvider;

import app.format.TemplateFormatter;

import javax.inject.Provider;

import app.currency.PointsFormatter;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.bonus.BonusMessagesProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.statistics.GalviVexProvider;

/**
 * Argument order in get() follows the parameter list of proxyProvideCourierInfoStore, which in
 * turn follows the module method.
 */
public final class CourierInfoStoreFactory implements dagger.internal.Factory<CourierInfoStore> {

    /**
     * Held as an instance rather than a provider, so the same module object serves every get().
     */
    private final CourierInfoPresentationModule module;

    private final Provider<CourierInfoFragment> fragmentProvider;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<GalviVexProvider> statisticsProvider;

    private final Provider<AppConfigRepository> appConfigProvider;

    private final Provider<CountryStore> countryProvider;

    /**
     * Supplies a CurrencyFormatProvider, which fills the module's countryCodeProvider parameter.
     */
    private final Provider<CurrencyFormatProvider> countryCodeProvider;

    /**
     * Supplies a TemplateFormatter, which fills the module's navigationProvider parameter.
     */
    private final Provider<TemplateFormatter> navigationProvider;

    private final Provider<NotificationsList> notificationsProvider;

    private final Provider<HolidayProvider> holidayProvider;

    /**
     * Supplies the CourierInfoDataSource that the module receives as its store argument.
     */
    private final Provider<CourierInfoDataSource> storeProvider;

    /**
     * Supplies the Cicerone Router, which the module receives as its resourceProvider argument.
     */
    private final Provider<Router> resourceProvider;

    private final Provider<Strings> stringsProvider;

    /**
     * Supplies a PointsFormatter, which the module receives as its ratingProvider argument.
     */
    private final Provider<PointsFormatter> ratingProvider;

    private final Provider<AuthorizationProvider> authorizationProvider;

    private final Provider<BonusMessagesProvider> bonusMessagesProvider;

    /**
     * Only stores the providers; none is called here, so building the factory never creates a
     * dependency.
     */
    public CourierInfoStoreFactory(CourierInfoPresentationModule module, Provider<CourierInfoFragment> fragmentProvider, Provider<CourierProvider> courierProvider, Provider<GalviVexProvider> statisticsProvider, Provider<AppConfigRepository> appConfigProvider, Provider<CountryStore> countryProvider, Provider<CurrencyFormatProvider> countryCodeProvider, Provider<TemplateFormatter> navigationProvider, Provider<NotificationsList> notificationsProvider, Provider<HolidayProvider> holidayProvider, Provider<CourierInfoDataSource> storeProvider, Provider<Router> resourceProvider, Provider<Strings> stringsProvider, Provider<PointsFormatter> ratingProvider, Provider<AuthorizationProvider> authorizationProvider, Provider<BonusMessagesProvider> bonusMessagesProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.courierProvider = courierProvider;
        this.statisticsProvider = statisticsProvider;
        this.appConfigProvider = appConfigProvider;
        this.countryProvider = countryProvider;
        this.countryCodeProvider = countryCodeProvider;
        this.navigationProvider = navigationProvider;
        this.notificationsProvider = notificationsProvider;
        this.holidayProvider = holidayProvider;
        this.storeProvider = storeProvider;
        this.resourceProvider = resourceProvider;
        this.stringsProvider = stringsProvider;
        this.ratingProvider = ratingProvider;
        this.authorizationProvider = authorizationProvider;
        this.bonusMessagesProvider = bonusMessagesProvider;
    }

    @Override
    public CourierInfoStore get() {
        // Calls get() on each provider at every invocation, so the module method runs again each
        // time with whatever instances the providers return then. Any reuse of instances is
        // decided by the providers.
        return proxyProvideCourierInfoStore(module, fragmentProvider.get(), courierProvider.get(), statisticsProvider.get(), appConfigProvider.get(), countryProvider.get(), countryCodeProvider.get(), navigationProvider.get(), notificationsProvider.get(), holidayProvider.get(), storeProvider.get(), resourceProvider.get(), stringsProvider.get(), ratingProvider.get(), authorizationProvider.get(), bonusMessagesProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static CourierInfoStoreFactory create(CourierInfoPresentationModule module, Provider<CourierInfoFragment> fragmentProvider, Provider<CourierProvider> courierProvider, Provider<GalviVexProvider> statisticsProvider, Provider<AppConfigRepository> appConfigProvider, Provider<CountryStore> countryProvider, Provider<CurrencyFormatProvider> countryCodeProvider, Provider<TemplateFormatter> navigationProvider, Provider<NotificationsList> notificationsProvider, Provider<HolidayProvider> holidayProvider, Provider<CourierInfoDataSource> storeProvider, Provider<Router> resourceProvider, Provider<Strings> stringsProvider, Provider<PointsFormatter> ratingProvider, Provider<AuthorizationProvider> authorizationProvider, Provider<BonusMessagesProvider> bonusMessagesProvider) {
        return new CourierInfoStoreFactory(module, fragmentProvider, courierProvider, statisticsProvider, appConfigProvider, countryProvider, countryCodeProvider, navigationProvider, notificationsProvider, holidayProvider, storeProvider, resourceProvider, stringsProvider, ratingProvider, authorizationProvider, bonusMessagesProvider);
    }

    /**
     * Builds the store from already-resolved instances, bypassing the providers. The module's
     * provideStore result is returned through Preconditions.checkNotNull. Arguments map to provideStore in the same
     * order, minus the module.
     */
    public static CourierInfoStore proxyProvideCourierInfoStore(CourierInfoPresentationModule instance, CourierInfoFragment fragment, CourierProvider profileProvider, GalviVexProvider profileStatisticsProvider, AppConfigRepository appConfigProvider, CountryStore countryStore, CurrencyFormatProvider countryCodeProvider, TemplateFormatter navigationProvider, NotificationsList notificationsProvider, HolidayProvider holidayProvider, CourierInfoDataSource store, Router resourceProvider, Strings stringsProvider, PointsFormatter ratingProvider, AuthorizationProvider authorizationProvider, BonusMessagesProvider bonusMessagesProvider) {
        // checkNotNull throws a NullPointerException if the module returns null, so a caller never
        // receives a null store.
        return dagger.internal.Preconditions.checkNotNull(instance.provideCourierInfoStore(fragment, profileProvider, profileStatisticsProvider, appConfigProvider, countryStore, countryCodeProvider, navigationProvider, notificationsProvider, holidayProvider, store, resourceProvider, stringsProvider, ratingProvider, authorizationProvider, bonusMessagesProvider));
    }
}
