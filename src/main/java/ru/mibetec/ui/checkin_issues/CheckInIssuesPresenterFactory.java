/*
 * Dagger factory for CheckInIssuesPresenter that keeps a presentation object and seven providers.
 * get() resolves the fragment, FailDeliveryService, OrderDataSource, OrderBatchRepository, a
 * Router, a CheckInIssueFactory and Strings. It passes them in that order to createPresenter
 * through the static provide method, and the result is rejected if null.
 */
package ru.mibetec.ui.checkin_issues;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.fail_delivery.FailDeliveryService;
import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.order_batch.OrderBatchRepository;

public final class CheckInIssuesPresenterFactory implements Factory {
  private final CheckInIssuesPresenterProvider presentationModule;

  private final Provider fragmentProvider;

  private final Provider failDeliveryProvider;

  private final Provider orderProvider;

  private final Provider orderBatchProvider;

  /**
   * photoProvider's value is cast to Router in get() and reaches createPresenter in the photo
   * slot.
   */
  private final Provider photoProvider;

  /**
   * Supplies the CheckInIssueFactory that createPresenter receives as issue.
   */
  private final Provider issueProvider;

  private final Provider stringsProvider;

  public CheckInIssuesPresenterFactory(
      CheckInIssuesPresenterProvider presentationModule,
      Provider fragmentProvider,
      Provider failDeliveryProvider,
      Provider orderProvider,
      Provider orderBatchProvider,
      Provider photoProvider,
      Provider issueProvider,
      Provider stringsProvider) {
    this.presentationModule = presentationModule;
    this.fragmentProvider = fragmentProvider;
    this.failDeliveryProvider = failDeliveryProvider;
    this.orderProvider = orderProvider;
    this.orderBatchProvider = orderBatchProvider;
    this.photoProvider = photoProvider;
    this.issueProvider = issueProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Argument order matters: createPresenter takes fragment, failDelivery, order, orderBatch,
   * photo, issue and strings, and every parameter is passed straight through.
   */
  public static CheckInIssuesPresenter provideCheckInIssuesPresenter(
      CheckInIssuesPresenterProvider presentationModule,
      CheckInIssuesFragment fragment,
      FailDeliveryService failDelivery,
      OrderDataSource order,
      OrderBatchRepository orderBatch,
      Router photo,
      CheckInIssueFactory issue,
      Strings strings) {
    // checkNotNull throws NullPointerException if createPresenter returns null, so get() never
    // returns null.
    return Preconditions.checkNotNull(
        presentationModule.createPresenter(
            fragment, failDelivery, order, orderBatch, photo, issue, strings));
  }

  /**
   * Same wiring as the constructor; it only forwards the arguments.
   */
  public static CheckInIssuesPresenterFactory create(
      CheckInIssuesPresenterProvider presentationModule,
      Provider fragmentProvider,
      Provider failDeliveryProvider,
      Provider orderProvider,
      Provider orderBatchProvider,
      Provider photoProvider,
      Provider issueProvider,
      Provider stringsProvider) {
    return new CheckInIssuesPresenterFactory(
        presentationModule,
        fragmentProvider,
        failDeliveryProvider,
        orderProvider,
        orderBatchProvider,
        photoProvider,
        issueProvider,
        stringsProvider);
  }

  @Override
  public CheckInIssuesPresenter get() {
    // Each call queries all seven providers once, in declaration order because Java evaluates
    // arguments left to right. A provider bound to the wrong type fails at its cast with
    // ClassCastException.
    return provideCheckInIssuesPresenter(
        presentationModule,
        (CheckInIssuesFragment) fragmentProvider.get(),
        (FailDeliveryService) failDeliveryProvider.get(),
        (OrderDataSource) orderProvider.get(),
        (OrderBatchRepository) orderBatchProvider.get(),
        (Router) photoProvider.get(),
        (CheckInIssueFactory) issueProvider.get(),
        (Strings) stringsProvider.get());
  }
}
