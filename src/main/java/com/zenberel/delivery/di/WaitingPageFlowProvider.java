/*
 * Obtains a WaitingPageFlowRouter from NavigationModule.createWaitingPageFlow on each get() and
 * rejects a null result. The static method serves code that already holds a module.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitingPageFlowProvider implements Factory<WaitingPageFlowRouter> {
  private final NavigationModule component;

  public WaitingPageFlowProvider(NavigationModule component) {
    this.component = component;
  }

  public static WaitingPageFlowProvider create(NavigationModule component) {
    return new WaitingPageFlowProvider(component);
  }

  public static WaitingPageFlowRouter provideWaitingPageFlow(NavigationModule component) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(component.createWaitingPageFlow());
  }

  @Override
  public WaitingPageFlowRouter get() {
    return provideWaitingPageFlow(component);
  }
}
