package com.zenberel.delivery.ui.profile.gst.form;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import qi.a_2;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider;

/**
 * Every get() builds a new form presenter from seven injected values and the module. Nothing is
 * cached.
 */
public final class GoodsAndServicesTaxFormPresenterFactory2 implements Factory {
  private final GoodsAndServicesTaxFormPresenterFactory module;

  private final a_2 courierProviderProvider;

  /**
   * Despite its name, this provider must yield a DateFormatter, or the cast in get() throws.
   */
  private final a_2 dateTimeFormatterProvider;

  private final a_2 gstProviderProvider;

  private final a_2 stringsProvider;

  private final a_2 currencyFormatUtilsProvider;

  private final a_2 profileSettingsProviderProvider;

  private final a_2 viewProvider;

  public GoodsAndServicesTaxFormPresenterFactory2(GoodsAndServicesTaxFormPresenterFactory module,
      a_2 courierProviderProvider,
      a_2 dateTimeFormatterProvider,
      a_2 gstProviderProvider, a_2 stringsProvider,
      a_2 currencyFormatUtilsProvider,
      a_2 profileSettingsProviderProvider,
      a_2 viewProvider) {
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
    // The view value comes last and is passed as the router. Reordering these casts without
    // reordering the parameters of provideGoodsAndServicesTaxFormPresenter would mix up the types.
    return provideGoodsAndServicesTaxFormPresenter(module, (CourierProvider) courierProviderProvider.get(), (DateFormatter) dateTimeFormatterProvider.get(), (GoodsAndServicesTaxProvider) gstProviderProvider.get(), (Strings) stringsProvider.get(), (CurrencyFormatUtils) currencyFormatUtilsProvider.get(), (ProfileSettingsProvider) profileSettingsProviderProvider.get(), (a5.m_2) viewProvider.get());
  }

  public static GoodsAndServicesTaxFormPresenterFactory2 create(
      GoodsAndServicesTaxFormPresenterFactory module,
      a_2 courierProviderProvider,
      a_2 dateTimeFormatterProvider,
      a_2 gstProviderProvider, a_2 stringsProvider,
      a_2 currencyFormatUtilsProvider,
      a_2 profileSettingsProviderProvider,
      a_2 viewProvider) {
    // Argument order here must match the constructor exactly. All but the first are the same type,
    // so a swap still compiles.
    return new GoodsAndServicesTaxFormPresenterFactory2(module, courierProviderProvider, dateTimeFormatterProvider, gstProviderProvider, stringsProvider, currencyFormatUtilsProvider, profileSettingsProviderProvider, viewProvider);
  }

  public static GoodsAndServicesTaxFormPresenter provideGoodsAndServicesTaxFormPresenter(
      GoodsAndServicesTaxFormPresenterFactory instance, CourierProvider courierProvider,
      DateFormatter dateFormatter, GoodsAndServicesTaxProvider gstProvider, Strings strings,
      CurrencyFormatUtils currencyFormatUtils, ProfileSettingsProvider profileSettingsProvider,
      a5.m_2 router) {
    // The arguments follow the createPresenter order: courier, date formatter, tax provider,
    // strings, currency utils, settings, router.
    return (GoodsAndServicesTaxFormPresenter) Preconditions.e(instance.createPresenter(courierProvider, dateFormatter, gstProvider, strings, currencyFormatUtils, profileSettingsProvider, router));
  }
}
