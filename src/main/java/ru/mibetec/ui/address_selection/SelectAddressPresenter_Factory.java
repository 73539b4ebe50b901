/*
 * Builds a SelectAddressPresenter for Dagger. On each get() it pulls the fragment, strings,
 * suggestions, geocoder, region, location-tracking and app-config objects from their providers,
 * casts them, and hands them to providePresenter. That static method asks
 * SelectAddressPresentationModule for the presenter and passes the result through
 * Preconditions.checkNotNull, so a module returning null fails with NullPointerException instead
 * of injecting null. create is a static shortcut to the constructor, and nothing is resolved until
 * get() runs.
 */
package ru.mibetec.ui.address_selection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.geocoder.Geocoder2;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.region.RegionProvider2;
import ru.mibetec.model.suggestions.SuggestionsProvider;

public final class SelectAddressPresenter_Factory implements Factory<SelectAddressPresenter> {
  /**
   * The module instance whose providePresenter does the construction; this factory adds only
   * casting and the null check.
   */
  private final SelectAddressPresentationModule presentationModule;

  private final Provider fragmentProvider;

  private final Provider stringsProvider;

  private final Provider suggestionsProvider;

  private final Provider geocoderProvider;

  private final Provider regionProvider;

  private final Provider locationTrackingProvider;

  private final Provider appConfigProvider;

  /**
   * All providers share the raw Provider type. Swapping two arguments here or in create
   * still compiles but fails with ClassCastException at get().
   */
  public SelectAddressPresenter_Factory(SelectAddressPresentationModule presentationModule,
      Provider fragmentProvider, Provider stringsProvider,
      Provider suggestionsProvider, Provider geocoderProvider,
      Provider regionProvider,
      Provider locationTrackingProvider,
      Provider appConfigProvider) {
    this.presentationModule = presentationModule;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
    this.suggestionsProvider = suggestionsProvider;
    this.geocoderProvider = geocoderProvider;
    this.regionProvider = regionProvider;
    this.locationTrackingProvider = locationTrackingProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public SelectAddressPresenter get() {
    // Providers are queried in argument order on every call; whether each one returns a new or
    // shared object is up to that provider.
    return providePresenter(presentationModule, (SelectAddressFragment) fragmentProvider.get(), (Strings) stringsProvider.get(), (SuggestionsProvider) suggestionsProvider.get(), (Geocoder2) geocoderProvider.get(), (RegionProvider2) regionProvider.get(), (LocationTrackingProvider) locationTrackingProvider.get(), (AppConfigRepository) appConfigProvider.get());
  }

  public static SelectAddressPresenter_Factory create(SelectAddressPresentationModule presentationModule,
      Provider fragmentProvider, Provider stringsProvider,
      Provider suggestionsProvider, Provider geocoderProvider,
      Provider regionProvider,
      Provider locationTrackingProvider,
      Provider appConfigProvider) {
    return new SelectAddressPresenter_Factory(presentationModule, fragmentProvider, stringsProvider, suggestionsProvider, geocoderProvider, regionProvider, locationTrackingProvider, appConfigProvider);
  }

  /**
   * Static so it can be called without a factory instance when the arguments are already at hand.
   */
  public static SelectAddressPresenter providePresenter(SelectAddressPresentationModule instance,
      SelectAddressFragment fragment, Strings strings, SuggestionsProvider suggestionsProvider,
      Geocoder2 geocoder, RegionProvider2 regionProvider,
      LocationTrackingProvider locationTrackingProvider, AppConfigRepository appConfigRepository) {
    // The module is called once per invocation with exactly these arguments; a null result throws
    // here rather than later at the injection site.
    return Preconditions.checkNotNull(instance.providePresenter(fragment, strings, suggestionsProvider, geocoder, regionProvider, locationTrackingProvider, appConfigRepository));
  }
}
