/*
 * Dagger factory for the district presenter. It stores a module and three untyped providers. get()
 * pulls the fragment, the DistrictProvider and the Strings from them and hands them to
 * providePresenter, which calls module.createPresenter. A null result is rejected by
 * Preconditions.checkNotNull with a NullPointerException, so a null presenter is never handed out.
 */
package ru.mibetec.ui.district;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.district.DistrictProvider;

public final class DistrictPresenterFactory implements Factory {
  private final DistrictPresentationModule module;
  private final javax.inject.Provider fragmentProvider;
  private final javax.inject.Provider districtProvider;
  private final javax.inject.Provider stringsProvider;

  public DistrictPresenterFactory(
      DistrictPresentationModule module,
      javax.inject.Provider fragmentProvider,
      javax.inject.Provider districtProvider,
      javax.inject.Provider stringsProvider
  ) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.districtProvider = districtProvider;
    this.stringsProvider = stringsProvider;
  }

  public static DistrictPresenterFactory create(
      DistrictPresentationModule module,
      javax.inject.Provider fragmentProvider,
      javax.inject.Provider districtProvider,
      javax.inject.Provider stringsProvider
  ) {
    return new DistrictPresenterFactory(module, fragmentProvider, districtProvider, stringsProvider);
  }

  public static DistrictPresenter providePresenter(
      DistrictPresentationModule module,
      DistrictFragment fragment,
      DistrictProvider provider,
      Strings strings) {
    return Preconditions.checkNotNull(module.createPresenter(fragment, provider, strings));
  }

  @Override
  public DistrictPresenter get() {
    // Each provider value is cast here. A provider bound to another type throws ClassCastException
    // at this point, not in create().
    return providePresenter(module, ((DistrictFragment) fragmentProvider.get()), ((DistrictProvider) districtProvider.get()), ((Strings) stringsProvider.get()));
  }
}
