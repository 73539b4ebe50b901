/*
 * Declares the transaction list screen's four display states: the list, a loading error, an empty
 * message and loading progress.
 */
package com.zenberel.delivery.ui.transactions;

import ru.mibetec.base.ui.adapter.ListItem;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface TransactionsView extends MvpView {
    /**
     * Every method uses add-to-end-single, so each state stays queued for a re-attached view,
     * replacing only its own earlier call.
     */
    @StateStrategyType(AddToEndSingleStrategy.class) void showTransactions(List<ListItem> transactions);

    @StateStrategyType(AddToEndSingleStrategy.class) void showLoadingError(Throwable error);

    @StateStrategyType(AddToEndSingleStrategy.class) void showEmptyDataMessage();

    @StateStrategyType(AddToEndSingleStrategy.class) void showLoadingProgress();
}
