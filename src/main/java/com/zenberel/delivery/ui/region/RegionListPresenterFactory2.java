/*
 * Builds RegionListPresenter instances for Dagger: get() asks each of the five providers for one
 * value and passes them, with the held module object, to that object's createPresenter, whose
 * result must be non-null. The providers are consulted anew on every get() call, so whether two
 * presenters share a fragment, store or strings instance is decided by how those providers are
 * scoped.
 */
package com.zenberel.delivery.ui.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.region.RegionProvider;

public final class RegionListPresenterFactory2 implements Factory<RegionListPresenter> {
    /**
     * Held directly rather than through a Provider, so every get() call reuses this same object to
     * do the construction.
     */
    private final RegionListPresenterFactory presentationModule;

    private final Provider<RegionListFragment> fragmentProvider;

    private final Provider<CountryStore> countryProvider;

    private final Provider<RegionProvider> regionProvider;

    private final Provider<OrderListItemsContract> orderListProvider;

    private final Provider<Strings> stringsProvider;

    public RegionListPresenterFactory2(RegionListPresenterFactory presentationModule, Provider<RegionListFragment> fragmentProvider, Provider<CountryStore> countryProvider, Provider<RegionProvider> regionProvider, Provider<OrderListItemsContract> orderListProvider, Provider<Strings> stringsProvider) {
        this.presentationModule = presentationModule;
        this.fragmentProvider = fragmentProvider;
        this.countryProvider = countryProvider;
        this.regionProvider = regionProvider;
        this.orderListProvider = orderListProvider;
        this.stringsProvider = stringsProvider;
    }

    public static RegionListPresenterFactory2 create(RegionListPresenterFactory presentationModule, Provider<RegionListFragment> fragmentProvider, Provider<CountryStore> countryProvider, Provider<RegionProvider> regionProvider, Provider<OrderListItemsContract> orderListProvider, Provider<Strings> stringsProvider) {
        return new RegionListPresenterFactory2(presentationModule, fragmentProvider, countryProvider, regionProvider, orderListProvider, stringsProvider);
    }

    /**
     * Static so callers can build a presenter without a factory instance; checkNotNull throws a
     * NullPointerException if the module method returns null, so a null presenter never leaves
     * here.
     */
    public static RegionListPresenter createPresenter(RegionListPresenterFactory instance, RegionListFragment fragment, CountryStore country, RegionProvider userRegion, OrderListItemsContract orderListRepository, Strings strings) {
        return Preconditions.checkNotNull(instance.createPresenter(fragment, country, userRegion, orderListRepository, strings));
    }

    @Override
    public RegionListPresenter get() {
        return createPresenter(presentationModule, fragmentProvider.get(), countryProvider.get(), regionProvider.get(), orderListProvider.get(), stringsProvider.get());
    }
}
