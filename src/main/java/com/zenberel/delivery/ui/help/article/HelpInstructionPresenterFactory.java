/*
 * Dagger factory that builds a HelpInstructionPresenter by asking
 * HelpInstructionModule.providePresenter for one. The constructor and the static create() only
 * store the module and three providers, so nothing is resolved when the factory is made. get()
 * pulls the fragment, the country and the strings from those providers and passes them through the
 * static proxy, which rejects a null result.
 */
package com.zenberel.delivery.ui.help.article;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;

public final class HelpInstructionPresenterFactory implements Factory<HelpInstructionPresenter> {
  private final HelpInstructionModule module;

  private final Provider<HelpInstructionFragment> instructionFragmentProvider;

  private final Provider<Country> countryProvider;

  private final Provider<Strings> stringsProvider;

  public HelpInstructionPresenterFactory(HelpInstructionModule module,
      Provider<HelpInstructionFragment> instructionFragmentProvider, Provider<Country> countryProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.instructionFragmentProvider = instructionFragmentProvider;
    this.countryProvider = countryProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Each call pulls fresh values from the three providers and calls the module again, so this
   * factory itself caches nothing between calls.
   */
  @Override
  public HelpInstructionPresenter get() {
    return provideHelpInstructionPresenter(
        module,
        instructionFragmentProvider.get(),
        countryProvider.get(),
        stringsProvider.get());
  }

  public static HelpInstructionPresenterFactory create(
      HelpInstructionModule module, Provider<HelpInstructionFragment> instructionFragmentProvider, Provider<Country> countryProvider,
      Provider<Strings> stringsProvider) {
    return new HelpInstructionPresenterFactory(module, instructionFragmentProvider, countryProvider, stringsProvider);
  }

  /** Proxies {@link HelpInstructionModule#providePresenter(HelpInstructionFragment, Country, Strings)}. */
  public static HelpInstructionPresenter provideHelpInstructionPresenter(
      HelpInstructionModule instance,
      HelpInstructionFragment instructionFragment,
      Country country, Strings strings) {
    // checkNotNull throws NullPointerException when providePresenter returns null, so get() either
    // hands back a presenter or throws; the arguments themselves are passed on unchecked.
    return Preconditions.checkNotNull(instance.providePresenter(instructionFragment, country, strings));
  }
}
