/*
 * Supplies a TakingFlowRouter by calling createTakingFlow on the held NavigationModule for each
 * get() request, so every call reaches the module.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.taking.flow.TakingFlowRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TakingFlowFactory implements Factory<TakingFlowRouter> {
  private final NavigationModule component;

  public TakingFlowFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public TakingFlowRouter get() {
    return provideTakingFlow(component);
  }

  public static TakingFlowFactory create(NavigationModule component) {
    return new TakingFlowFactory(component);
  }

  public static TakingFlowRouter provideTakingFlow(NavigationModule component) {
    // Null from createTakingFlow becomes a NullPointerException here.
    return Preconditions.checkNotNull(component.createTakingFlow());
  }
}
