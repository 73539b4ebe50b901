/*
 * Supplies a BannedRouter by calling createWaitingBannedScreen on the held NavigationModule each
 * time get() runs, rejecting a null result.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.waiting_page.banned.BannedRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannedPageFactory implements Factory<BannedRouter> {
  private final NavigationModule component;

  public BannedPageFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public BannedRouter get() {
    return provideBannedPage(component);
  }

  public static BannedPageFactory create(NavigationModule component) {
    return new BannedPageFactory(component);
  }

  public static BannedRouter provideBannedPage(NavigationModule component) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(component.createWaitingBannedScreen());
  }
}
