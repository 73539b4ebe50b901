package ru.mibetec.ui.surgepricing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.surgepricing.local.SurgePricingIndicatorProvider;

/**
 * Dagger factory that builds the surge indicator presenter through the delegate. Nothing is
 * cached: each get() pulls fresh values from both providers and calls createPresenter again. Both
 * providers share the type Provider, so only the casts in get() tie each one to its argument.
 */
public final class SurgePricingIndicatorPresenterFactory2 implements Factory {
  private final SurgePricingIndicatorPresenterFactory delegate;

  private final Provider indicatorProvider;

  private final Provider stringsProvider;

  public SurgePricingIndicatorPresenterFactory2(SurgePricingIndicatorPresenterFactory delegate,
      Provider indicatorProvider, Provider stringsProvider) {
    this.delegate = delegate;
    this.indicatorProvider = indicatorProvider;
    this.stringsProvider = stringsProvider;
  }

  public static SurgePricingIndicatorPresenterFactory2 create(SurgePricingIndicatorPresenterFactory delegate,
      Provider indicatorProvider, Provider stringsProvider) {
    return new SurgePricingIndicatorPresenterFactory2(delegate, indicatorProvider, stringsProvider);
  }

  /**
   * Static entry point for building the presenter without the provider layer. The delegate's
   * result goes through Preconditions.e before it is returned.
   */
  public static SurgePricingIndicatorPresenter newInstance(SurgePricingIndicatorPresenterFactory instance,
      SurgePricingIndicatorProvider indicator, Strings strings) {
    return Preconditions.checkNotNull(instance.createPresenter(indicator, strings));
  }

  @Override
  public SurgePricingIndicatorPresenter get() {
    // The indicator provider feeds the first argument and the strings provider the second. If the
    // two are swapped, this line fails with ClassCastException.
    return newInstance(delegate, (SurgePricingIndicatorProvider) indicatorProvider.get(), (Strings) stringsProvider.get());
  }
}
