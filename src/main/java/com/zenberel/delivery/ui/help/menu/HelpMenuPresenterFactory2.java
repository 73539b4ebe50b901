/*
 * Dagger factory that produces a HelpMenuPresenter by calling create on a held
 * HelpMenuPresenterFactory with six resolved dependencies. The constructor and the static create()
 * only store that object and the providers. Each get() pulls the fragment, the HelpProvider2, the
 * WaitingPageService, the ServerLocaleProvider, the Strings and the CourierProvider, in that
 * order. It then passes them through the static proxy, which throws if the result is null.
 */
package com.zenberel.delivery.ui.help.menu;

import com.zenberel.delivery.model.help.HelpProvider2;
import com.zenberel.delivery.model.waiting_page.WaitingPageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.server_locale.ServerLocaleProvider;

public final class HelpMenuPresenterFactory2 implements Factory<HelpMenuPresenter> {
  /**
   * Despite the field name, this holds a HelpMenuPresenterFactory instance, not a Dagger module;
   * get() calls its create method.
   */
  private final HelpMenuPresenterFactory module;

  private final Provider<HelpMenuFragment> fragmentProvider;

  /**
   * Supplies the HelpProvider2 that reaches create as the helpProvider argument, the second one
   * after the fragment.
   */
  private final Provider<HelpProvider2> viewProvider;

  private final Provider<WaitingPageService> waitingPageProvider;

  private final Provider<ServerLocaleProvider> localeProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<CourierProvider> courierProvider;

  public HelpMenuPresenterFactory2(HelpMenuPresenterFactory module,
      Provider<HelpMenuFragment> fragmentProvider, Provider<HelpProvider2> viewProvider,
      Provider<WaitingPageService> waitingPageProvider, Provider<ServerLocaleProvider> localeProvider, Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewProvider = viewProvider;
    this.waitingPageProvider = waitingPageProvider;
    this.localeProvider = localeProvider;
    this.stringsProvider = stringsProvider;
    this.courierProvider = courierProvider;
  }

  /**
   * Every call resolves all six providers again and calls create again; whether the providers
   * return shared objects is up to them.
   */
  @Override
  public HelpMenuPresenter get() {
    return provideHelpMenuPresenter(
        module,
        fragmentProvider.get(),
        viewProvider.get(),
        waitingPageProvider.get(),
        localeProvider.get(),
        stringsProvider.get(),
        courierProvider.get());
  }

  public static HelpMenuPresenterFactory2 create(
      HelpMenuPresenterFactory module, Provider<HelpMenuFragment> fragmentProvider, Provider<HelpProvider2> viewProvider,
      Provider<WaitingPageService> waitingPageProvider, Provider<ServerLocaleProvider> localeProvider, Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider) {
    return new HelpMenuPresenterFactory2(module, fragmentProvider, viewProvider, waitingPageProvider, localeProvider, stringsProvider, courierProvider);
  }

  /**
   * Proxies
   * {@link HelpMenuPresenterFactory#create(HelpMenuFragment, HelpProvider2, WaitingPageService, ServerLocaleProvider, Strings, CourierProvider)}.
   */
  public static HelpMenuPresenter provideHelpMenuPresenter(
      HelpMenuPresenterFactory instance,
      HelpMenuFragment fragment,
      HelpProvider2 helpProvider,
      WaitingPageService waitingPageService,
      ServerLocaleProvider sl,
      Strings strings,
      CourierProvider courierProvider) {
    // Preconditions.checkNotNull throws NullPointerException when create returns null; the
    // arguments, including any null dependency, are forwarded unchecked.
    return Preconditions.checkNotNull(instance.create(fragment, helpProvider, waitingPageService, sl, strings, courierProvider));
  }
}
