/*
 * Supplies a SelectCountryFlowComponent by calling createSelectCountryFlow on the held
 * NavigationModule. Each get() calls it again, and no result is stored.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCountryFlowFactory implements Factory {
  private final NavigationModule component;

  public SelectCountryFlowFactory(NavigationModule component) {
    this.component = component;
  }

  public static SelectCountryFlowFactory create(NavigationModule component) {
    return new SelectCountryFlowFactory(component);
  }

  public static SelectCountryFlowComponent provideSelectCountryFlow(NavigationModule component) {
    // If the module returns null, checkNotNull throws NullPointerException instead of passing null
    // on.
    return Preconditions.checkNotNull(component.createSelectCountryFlow());
  }

  @Override
  public SelectCountryFlowComponent get() {
    return provideSelectCountryFlow(component);
  }
}
