/*
 * Declares the payment page screen's display commands; each method's strategy decides how the view
 * state queues and replays it.
 */
package com.zenberel.delivery.ui.top_up.payment_page;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PaymentPageView extends MvpView {
    /**
     * One-execution commands are delivered once and then dropped, so a dialog is not shown again
     * when a view re-attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSuccessDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void loadPage(String page);

    /**
     * Add-to-end-single commands stay queued for replay, replacing an earlier command of the same
     * kind.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void disableManualRefresh();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideLoading();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void enableManualRefresh();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorDialog(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void displayLoading();
}
