/*
 * Dagger factory for the GST form presenter: it holds the module plus seven providers, and get
 * resolves each one and passes the results to provideGoodsAndServicesTaxFormPresenter, which
 * delegates to the module's createPresenter. The argument order in the constructor, create, get
 * and the createPresenter call must line up, because the untyped Providers give type checking
 * nothing to match.
 */
package com.zenberel.delivery.ui.profile.gst.form;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider;

public final class GoodsAndServicesTaxFormPresenterFactory2 implements Factory {
  private final GoodsAndServicesTaxFormPresenterFactory module;

  private final Provider courierProviderProvider;

  /**
   * Its value is cast to DateFormatter in get.
   */
  private final Provider dateTimeFormatterProvider;

  private final Provider gstProviderProvider;

  private final Provider stringsProvider;

  private final Provider currencyFormatUtilsProvider;

  private final Provider profileSettingsProviderProvider;

  /**
   * Its value is cast to the Cicerone Router in get, not to a view type.
   */
  private final Provider viewProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public GoodsAndServicesTaxFormPresenterFactory2(GoodsAndServicesTaxFormPresenterFactory module,
      Provider courierProviderProvider,
      Provider dateTimeFormatterProvider,
      Provider gstProviderProvider, Provider stringsProvider,
      Provider currencyFormatUtilsProvider,
      Provider profileSettingsProviderProvider,
      Provider viewProvider) {
    this.module = module;
    this.courierProviderProvider = courierProviderProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.gstProviderProvider = gstProviderProvider;
    this.stringsProvider = stringsProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.profileSettingsProviderProvider = profileSettingsProviderProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public GoodsAndServicesTaxFormPresenter get() {
    // Each provider is queried anew on every get; a binding of the wrong type fails here with
    // ClassCastException rather than at construction.
    return provideGoodsAndServicesTaxFormPresenter(module, (CourierProvider) courierProviderProvider.get(), (DateFormatter) dateTimeFormatterProvider.get(), (GoodsAndServicesTaxProvider) gstProviderProvider.get(), (Strings) stringsProvider.get(), (CurrencyFormatUtils) currencyFormatUtilsProvider.get(), (ProfileSettingsProvider) profileSettingsProviderProvider.get(), (com.github.terrakok.cicerone.Router) viewProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; its parameter order matches the
   * constructor's exactly.
   */
  public static GoodsAndServicesTaxFormPresenterFactory2 create(
      GoodsAndServicesTaxFormPresenterFactory module,
      Provider courierProviderProvider,
      Provider dateTimeFormatterProvider,
      Provider gstProviderProvider, Provider stringsProvider,
      Provider currencyFormatUtilsProvider,
      Provider profileSettingsProviderProvider,
      Provider viewProvider) {
    return new GoodsAndServicesTaxFormPresenterFactory2(module, courierProviderProvider, dateTimeFormatterProvider, gstProviderProvider, stringsProvider, currencyFormatUtilsProvider, profileSettingsProviderProvider, viewProvider);
  }

  public static GoodsAndServicesTaxFormPresenter provideGoodsAndServicesTaxFormPresenter(
      GoodsAndServicesTaxFormPresenterFactory instance, CourierProvider courierProvider,
      DateFormatter dateFormatter, GoodsAndServicesTaxProvider gstProvider, Strings strings,
      CurrencyFormatUtils currencyFormatUtils, ProfileSettingsProvider profileSettingsProvider,
      com.github.terrakok.cicerone.Router router) {
    // checkNotNull throws NullPointerException on a null presenter, so callers of get never
    // receive null.
    return Preconditions.checkNotNull(instance.createPresenter(courierProvider, dateFormatter, gstProvider, strings, currencyFormatUtils, profileSettingsProvider, router));
  }
}
