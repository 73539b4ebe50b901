package com.zenberel.delivery.ui.waiting_page.approved;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Every method except openProfile uses AddToEndSingleStrategy: the latest call of each such method is
 * kept and replayed on attach. The openProfile navigation call is executed only once.
 */
public interface RegistrationApprovedView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openProfile();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setImage(int resId);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setContentVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setDescription(CharSequence description);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setProgressVisible(boolean visible);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setStartButtonTitle(CharSequence title);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setImageUrl(String url);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitle(CharSequence charSequence);
}
