/*
 * Supplies a SelfieStoreComponent by calling createSelfieStore on the held NavigationModule on
 * every get() request, with no caching in this class.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.selfie.store.SelfieStoreComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelfieStoreFactory implements Factory<SelfieStoreComponent> {
  private final NavigationModule component;

  public SelfieStoreFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public SelfieStoreComponent get() {
    return provideSelfieStore(component);
  }

  public static SelfieStoreFactory create(NavigationModule component) {
    return new SelfieStoreFactory(component);
  }

  public static SelfieStoreComponent provideSelfieStore(NavigationModule component) {
    // A null from the module throws NullPointerException at this point.
    return Preconditions.checkNotNull(component.createSelfieStore());
  }
}
