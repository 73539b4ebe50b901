/*
 * Supplies Cicerone Screen objects that the unauthorized flow navigates to.
 */
package com.zenberel.delivery.ui.unauthorized;

import com.github.terrakok.cicerone.Screen;

public interface UnauthorizedNavigation {

    Screen routerFor(boolean isFlowRouter);

    Screen flowRouter();

    Screen router();

    Screen navigator();
}
