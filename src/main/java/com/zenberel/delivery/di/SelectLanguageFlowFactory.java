/*
 * Supplies a SelectLanguageFlowComponent by calling createSelectLanguageFlow on the held
 * NavigationModule. Each get() calls it again, and no result is stored.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectLanguageFlowFactory implements Factory {
  private final NavigationModule component;

  public SelectLanguageFlowFactory(NavigationModule component) {
    this.component = component;
  }

  public static SelectLanguageFlowFactory create(NavigationModule component) {
    return new SelectLanguageFlowFactory(component);
  }

  public static SelectLanguageFlowComponent provideSelectLanguageFlow(NavigationModule component) {
    // If the module returns null, checkNotNull throws NullPointerException instead of passing null
    // on to callers.
    return Preconditions.checkNotNull(component.createSelectLanguageFlow());
  }

  @Override
  public SelectLanguageFlowComponent get() {
    return provideSelectLanguageFlow(component);
  }
}
