/*
 * Sets the fragment's presenterProvider3 field to the given ContractDetailsItemMapper, overwriting
 * any earlier value without a null check.
 */
package com.zenberel.delivery.ui.contract.details;

public abstract class RouteDetailsFragmentInjector {
    public static void injectPresenter(RouteDetailsFragment instance, ContractDetailsItemMapper presenter) {
        instance.presenterProvider3 = presenter;
    }
}
