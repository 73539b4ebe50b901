/*
 * Stores the given NavigatorProviderContract in a SelectNavigatorFragment's navigatorProvider
 * field; the class is abstract and holds only this static helper.
 */
package com.zenberel.delivery.ui.navigator;

import navigation.NavigatorProviderContract;

public abstract class SelectNavigatorFragmentInjector {
    public static void injectNavigator(SelectNavigatorFragment fragment, NavigatorProviderContract navigatorProvider) {
        fragment.navigatorProvider = navigatorProvider;
    }
}
