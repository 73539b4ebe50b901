/*
 * Assigns the given NavigatorProviderContract to a DefaultNavigatorProposalFragment's
 * navigatorProvider field, as a static member-injection step.
 */
package com.zenberel.delivery.ui.navigator;

import navigation.NavigatorProviderContract;

public abstract class DefaultNavigatorProposalFragmentInjector {
    public static void injectNavigator(DefaultNavigatorProposalFragment fragment, NavigatorProviderContract navigatorProvider) {
        fragment.navigatorProvider = navigatorProvider;
    }
}
