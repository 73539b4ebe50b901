/*
 * Builds SingleTapBookingPresenter instances for dependency injection by reading one value from
 * each of four providers and passing them, in order, to the presenter constructor. The providers
 * are not read until get is called, so each get call reads them again and returns a newly
 * constructed presenter.
 */
package com.zenberel.delivery.ui.orders.available.booking;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.singletapbooking.local.SingleTapVariantsSource;
import support.chat.ChatApi;

public final class SingleTapBookingPresenterFactory implements Factory {
  private final Provider formatterProvider;

  private final Provider orderProvider;

  private final Provider stringsProvider;

  private final Provider repositoryProvider;

  public SingleTapBookingPresenterFactory(
      Provider formatterProvider,
      Provider orderProvider,
      Provider stringsProvider,
      Provider repositoryProvider) {
    this.formatterProvider = formatterProvider;
    this.orderProvider = orderProvider;
    this.stringsProvider = stringsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SingleTapBookingPresenterFactory create(
      Provider formatterProvider,
      Provider orderProvider,
      Provider stringsProvider,
      Provider repositoryProvider) {
    return new SingleTapBookingPresenterFactory(formatterProvider, orderProvider, stringsProvider, repositoryProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the presenter without providers. The
   * argument order must match the presenter constructor.
   */
  public static SingleTapBookingPresenter newInstance(
      DateFormatter dateFormatter,
      ChatApi order,
      Strings strings,
      SingleTapVariantsSource repository) {
    return new SingleTapBookingPresenter(dateFormatter, order, strings, repository);
  }

  /**
   * The providers are raw, so these casts are checked only at runtime. A provider that yields an
   * object of another type fails here with ClassCastException.
   */
  @Override
  public SingleTapBookingPresenter get() {
    return newInstance(
        (DateFormatter)formatterProvider.get(),
        (ChatApi)orderProvider.get(),
        (Strings)stringsProvider.get(),
        (SingleTapVariantsSource)repositoryProvider.get());
  }
}
