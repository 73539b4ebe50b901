/*
 * Commands the unauthorized screen accepts from its presenter: show a logged-out warning, restart
 * itself, or open the profile or main screen. Each uses OneExecutionStateStrategy, so a command
 * runs once and is then dropped rather than replayed.
 */
package com.zenberel.delivery.ui.unauthorized;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.mibetec.base.ui.alerts.AlertIcon;

public interface UnauthorizedView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openLoggedOutWarning(AlertIcon icon, CharSequence title, CharSequence message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void restartUnauthorizedScreen(boolean shouldOpenLoggedOutWarning);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openProfileScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openMainScreen();
}
