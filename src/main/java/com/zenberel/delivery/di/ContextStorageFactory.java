/*
 * Supplies a LinkScreenFactory to the injector. get() reads a Context from the stored provider and
 * passes it, together with the stored NavigationModule, to provideContextStorage, and a null from
 * createLinkScreenFactory ends in a NullPointerException. create and the constructor only store
 * both references. The static provide method can be called directly when a Context is already at
 * hand.
 */
package com.zenberel.delivery.di;

import android.content.Context;

import com.zenberel.delivery.navigation.LinkScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns a LinkScreenFactory built by the component's createLinkScreenFactory. The Context is taken
 * from the provider again on every get().
 */
public final class ContextStorageFactory implements Factory {
  private final NavigationModule component;

  private final Provider contextProvider;



  public ContextStorageFactory(NavigationModule component, Provider contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;

  }

  @Override
  public LinkScreenFactory get() {
    return provideContextStorage(component, (Context) contextProvider.get());
  }

  public static ContextStorageFactory create(NavigationModule component, Provider contextProvider) {
    return new ContextStorageFactory(component, contextProvider);
  }

  public static LinkScreenFactory provideContextStorage(NavigationModule component, Context context) {
    return Preconditions.checkNotNull(component.createLinkScreenFactory(context));
  }
}
