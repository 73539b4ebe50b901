package com.zenberel.delivery.ui.country.select_language_flow;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The language flow's view shows only the progress while the language list loads.
 */
public interface SelectLanguageFlowView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setProgressVisible(boolean visible);
}
