/*
 * Supplies the UserLocationDatabase by asking CourierActivityModule.provideUserLocationDatabase to
 * build it from a Context. get() resolves the Context on each call and routes it through the
 * static provideUserLocationDatabase, which throws NullPointerException if the module returns
 * null.
 */
package ru.mibetec.model.courieractivity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.courieractivity.local.UserLocationDatabase;

public final class UserLocationDatabaseFactory implements Factory {
  private final CourierActivityModule module;

  private final Provider context;

  public UserLocationDatabaseFactory(CourierActivityModule module, Provider context) {
    this.module = module;
    this.context = context;
  }

  public static UserLocationDatabaseFactory create(CourierActivityModule module,
      Provider context) {
    return new UserLocationDatabaseFactory(module, context);
  }

  public static UserLocationDatabase provideUserLocationDatabase(CourierActivityModule module,
      Context context) {
    return Preconditions.checkNotNull(module.provideUserLocationDatabase(context));
  }

  @Override
  public UserLocationDatabase get() {
    // This factory does not cache, so whether one database is shared depends on how the graph
    // scopes this binding.
    return provideUserLocationDatabase(module, (Context) context.get());
  }
}
