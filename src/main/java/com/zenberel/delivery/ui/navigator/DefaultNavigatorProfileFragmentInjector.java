/*
 * Assigns the given NavigatorProviderContract to a DefaultNavigatorProfileFragment's
 * navigatorProvider field, as one static member-injection step.
 */
package com.zenberel.delivery.ui.navigator;

import navigation.NavigatorProviderContract;

public abstract class DefaultNavigatorProfileFragmentInjector {
    public static void injectNavigator(DefaultNavigatorProfileFragment fragment, NavigatorProviderContract navigatorProvider) {
        fragment.navigatorProvider = navigatorProvider;
    }
}
