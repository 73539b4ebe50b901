/*
 * Asks NavigationModule.createNpsSurveyFlow for an NpsSurveyFlowScreenFactory whenever get() runs
 * and rejects a null result. The static method lets code that already holds a module skip the
 * factory.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.nps_survey.flow.NpsSurveyFlowScreenFactory;

public final class NpsSurveyFlowProvider implements Factory<NpsSurveyFlowScreenFactory> {
  private final NavigationModule component;

  public NpsSurveyFlowProvider(NavigationModule component) {
    this.component = component;
  }

  public static NpsSurveyFlowProvider create(NavigationModule component) {
    return new NpsSurveyFlowProvider(component);
  }

  public static NpsSurveyFlowScreenFactory provideNpsSurveyFlow(NavigationModule component) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(component.createNpsSurveyFlow());
  }

  @Override
  public NpsSurveyFlowScreenFactory get() {
    return provideNpsSurveyFlow(component);
  }
}
