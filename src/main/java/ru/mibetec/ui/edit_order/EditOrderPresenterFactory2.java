/*
 * Builds an EditOrderPresenter from ten dependencies held in providers, passing them with a fixed
 * module object to createPresenter on that module. The constructor and create() only record their
 * arguments, and nothing is resolved until get(). get() casts each provider's value to the
 * parameter type of providePresenter, in the order the fields are declared. providePresenter is
 * public and static, so the same module call can also be made with objects that are already built.
 */
package ru.mibetec.ui.edit_order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.github.terrakok.cicerone.Router;

import app.currency.PointsFormatter;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormat;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.edit_order.EditOrderService;
import ru.mibetec.model.order.OrderDataSource;

public final class EditOrderPresenterFactory2 implements Factory {
  /**
   * Holds the EditOrderPresenterFactory instance itself rather than a Provider. get() passes it
   * straight through as the module argument.
   */
  private final EditOrderPresenterFactory moduleProvider;
  private final Provider fragmentProvider;
  private final Provider orderDataSourceProvider;
  private final Provider editOrderServiceProvider;
  private final Provider phoneFormatProvider;
  private final Provider currencyFormatUtilsProvider;
  private final Provider dateFormatterProvider;
  private final Provider routerProvider;
  private final Provider stringsProvider;
  /**
   * get() casts its value to EditOrderFactory, which goes second to last into createPresenter.
   */
  private final Provider editOrderFactoryProvider;
  private final Provider pointsFormatterProvider;

  public EditOrderPresenterFactory2(
      EditOrderPresenterFactory moduleProvider,
      Provider fragmentProvider,
      Provider orderDataSourceProvider,
      Provider editOrderServiceProvider,
      Provider phoneFormatProvider,
      Provider currencyFormatUtilsProvider,
      Provider dateFormatterProvider,
      Provider routerProvider,
      Provider stringsProvider,
      Provider editOrderFactoryProvider,
      Provider pointsFormatterProvider
  ) {
    this.moduleProvider = moduleProvider;
    this.fragmentProvider = fragmentProvider;
    this.orderDataSourceProvider = orderDataSourceProvider;
    this.editOrderServiceProvider = editOrderServiceProvider;
    this.phoneFormatProvider = phoneFormatProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
    this.editOrderFactoryProvider = editOrderFactoryProvider;
    this.pointsFormatterProvider = pointsFormatterProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor. With untyped providers, swapped
   * arguments still compile and fail only as a ClassCastException in get().
   */
  public static EditOrderPresenterFactory2 create(
      EditOrderPresenterFactory moduleProvider,
      Provider fragmentProvider,
      Provider orderDataSourceProvider,
      Provider editOrderServiceProvider,
      Provider phoneFormatProvider,
      Provider currencyFormatUtilsProvider,
      Provider dateFormatterProvider,
      Provider routerProvider,
      Provider stringsProvider,
      Provider editOrderFactoryProvider,
      Provider pointsFormatterProvider
  ) {
    return new EditOrderPresenterFactory2(moduleProvider, fragmentProvider, orderDataSourceProvider, editOrderServiceProvider, phoneFormatProvider, currencyFormatUtilsProvider, dateFormatterProvider, routerProvider, stringsProvider, editOrderFactoryProvider, pointsFormatterProvider);
  }

  public static EditOrderPresenter providePresenter(
      EditOrderPresenterFactory module,
      EditOrderFragment fragment,
      OrderDataSource dataSource,
      EditOrderService service,
      PhoneFormat phoneFormat,
      CurrencyFormatUtils currencyFormatUtils,
      DateFormatter dateFormatter,
      Router router,
      Strings strings,
      EditOrderFactory editOrderFactory,
      PointsFormatter pointsFormatter
  ) {
    // Forwards the arguments in parameter order to module.createPresenter. Dagger's checkNotNull
    // throws NullPointerException if that returns null, so a null presenter is never injected.
    return Preconditions.checkNotNull(module.createPresenter(fragment, dataSource, service, phoneFormat, currencyFormatUtils, dateFormatter, router, strings, editOrderFactory, pointsFormatter));
  }

  @Override
  public EditOrderPresenter get() {
    // Each call resolves every provider again and calls createPresenter again; this class caches
    // nothing.
    return providePresenter(moduleProvider, ((EditOrderFragment) fragmentProvider.get()), ((OrderDataSource) orderDataSourceProvider.get()), ((EditOrderService) editOrderServiceProvider.get()), ((PhoneFormat) phoneFormatProvider.get()), ((CurrencyFormatUtils) currencyFormatUtilsProvider.get()), ((DateFormatter) dateFormatterProvider.get()), ((Router) routerProvider.get()), ((Strings) stringsProvider.get()), ((EditOrderFactory) editOrderFactoryProvider.get()), ((PointsFormatter) pointsFormatterProvider.get()));
  }
}
