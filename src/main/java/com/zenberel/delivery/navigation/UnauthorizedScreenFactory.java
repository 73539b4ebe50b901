/*
 * Implements UnauthorizedNavigation by building a new screen object for each of four entry points:
 * authorization flow, session restore, country selection and language selection. Only routerFor
 * takes input, and it passes its rootNavigationAllowed flag unchanged to the authorization screen.
 * The other three methods take no arguments and keep no state.
 */
package com.zenberel.delivery.navigation;

import com.zenberel.delivery.ui.authorization.AuthorizationFlowScreen;
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowScreenContract;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowScreen;
import com.zenberel.delivery.ui.restore_session.RestoreSessionScreenFactory;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedNavigation;

public final class UnauthorizedScreenFactory implements UnauthorizedNavigation {

    @Override
    public AuthorizationFlowScreen routerFor(boolean rootNavigationAllowed) {
        return new AuthorizationFlowScreen(rootNavigationAllowed);
    }

    @Override
    public RestoreSessionScreenFactory router() {
        return new RestoreSessionScreenFactory();
    }

    @Override
    public SelectCountryFlowScreenContract navigator() {
        return new SelectCountryFlowScreenContract();
    }

    @Override
    public SelectLanguageFlowScreen flowRouter() {
        return new SelectLanguageFlowScreen();
    }
}
