/*
 * Supplies a CourierActivityProvider by handing seven dependencies to
 * CourierActivityModule.provideCourierActivityProvider: authorization and foreground state, two
 * databases, an ApiBuilder, a Clock and a Context. get() resolves every Provider on each call,
 * casts the values and passes them in one fixed order to the static
 * provideCourierActivityProvider, which throws NullPointerException on a null result. The static
 * method serves callers that already hold the instances, and create and the constructor only store
 * the module and the Providers.
 */
package ru.mibetec.model.courieractivity;

import android.content.Context;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.database.LocalDatabase;
import ru.mibetec.base.utils.AuthorizationStateProvider;
import ru.mibetec.base.utils.ForegroundStateProvider;
import ru.mibetec.model.courieractivity.local.UserLocationDatabase;

import app.clock.Clock;

public final class CourierActivityProviderFactory implements Factory {
  private final CourierActivityModule module;

  private final Provider authorizationStateProvider;

  private final Provider apiBuilder;

  private final Provider clock;

  private final Provider context;

  private final Provider localDatabase;

  private final Provider foregroundStateProvider;

  private final Provider userLocationDatabase;

  public CourierActivityProviderFactory(CourierActivityModule module,
      Provider authorizationStateProvider, Provider apiBuilder,
      Provider clock, Provider context,
      Provider localDatabase, Provider foregroundStateProvider,
      Provider userLocationDatabase) {
    this.module = module;
    this.authorizationStateProvider = authorizationStateProvider;
    this.apiBuilder = apiBuilder;
    this.clock = clock;
    this.context = context;
    this.localDatabase = localDatabase;
    this.foregroundStateProvider = foregroundStateProvider;
    this.userLocationDatabase = userLocationDatabase;
  }

  /**
   * The order here, with clock before context and localDatabase before foregroundStateProvider,
   * must line up with the module method. Because the Providers are raw, two parameters of
   * different types swapped in get() would fail only at runtime, as a ClassCastException.
   */
  public static CourierActivityProvider provideCourierActivityProvider(
      CourierActivityModule module, AuthorizationStateProvider authorizationStateProvider,
      ApiBuilder apiBuilder, Clock clock, Context context, LocalDatabase localDatabase,
      ForegroundStateProvider foregroundStateProvider,
      UserLocationDatabase userLocationDatabase) {
    return Preconditions.checkNotNull(module.provideCourierActivityProvider(authorizationStateProvider, apiBuilder, clock, context, localDatabase, foregroundStateProvider, userLocationDatabase));
  }

  public static CourierActivityProviderFactory create(CourierActivityModule module,
      Provider authorizationStateProvider, Provider apiBuilder,
      Provider clock, Provider context,
      Provider localDatabase, Provider foregroundStateProvider,
      Provider userLocationDatabase) {
    return new CourierActivityProviderFactory(module, authorizationStateProvider, apiBuilder, clock, context, localDatabase, foregroundStateProvider, userLocationDatabase);
  }

  @Override
  public CourierActivityProvider get() {
    // Each get() pulls fresh values from all seven Providers; any caching is decided by those
    // Providers, not here.
    return provideCourierActivityProvider(module, (AuthorizationStateProvider) authorizationStateProvider.get(), (ApiBuilder) apiBuilder.get(), (Clock) clock.get(), (Context) context.get(), (LocalDatabase) localDatabase.get(), (ForegroundStateProvider) foregroundStateProvider.get(), (UserLocationDatabase) userLocationDatabase.get());
  }
}
