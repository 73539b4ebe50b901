package com.zenberel.delivery.di;

import android.content.Context;

import bonus.BonusFilter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Returns a BonusFilter built by the component's createLinkScreenFactory. The Context is taken
 * from the provider again on every get().
 */
public final class ContextStorageFactory implements Factory {
  private final AppComponent component;

  private final Provider contextProvider;



  public ContextStorageFactory(AppComponent component, Provider contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;

  }

  @Override
  public BonusFilter get() {
    // The provider must supply an android Context, or this cast throws ClassCastException.
    return provideContextStorage(component, (Context) contextProvider.get());
  }

  public static ContextStorageFactory create(AppComponent component, Provider contextProvider) {
    return new ContextStorageFactory(component, contextProvider);
  }

  public static BonusFilter provideContextStorage(AppComponent component, Context context) {
    return Preconditions.checkNotNull(component.createLinkScreenFactory(context));
  }
}
