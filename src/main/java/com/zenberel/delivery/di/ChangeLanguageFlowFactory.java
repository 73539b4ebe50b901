/*
 * Supplies a ChangeLanguageFlowSubcomponentFactory by calling createChangeLanguageFlow on the held
 * NavigationModule on each get() call, with no caching in this class.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageFlowSubcomponentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeLanguageFlowFactory implements Factory<ChangeLanguageFlowSubcomponentFactory> {
  private final NavigationModule component;

  public ChangeLanguageFlowFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public ChangeLanguageFlowSubcomponentFactory get() {
    return provideChangeLanguageFlow(component);
  }

  public static ChangeLanguageFlowFactory create(NavigationModule component) {
    return new ChangeLanguageFlowFactory(component);
  }

  public static ChangeLanguageFlowSubcomponentFactory provideChangeLanguageFlow(
      NavigationModule component) {
    // A null return throws a NullPointerException, surfacing the missing value at provision time.
    return Preconditions.checkNotNull(component.createChangeLanguageFlow());
  }
}
