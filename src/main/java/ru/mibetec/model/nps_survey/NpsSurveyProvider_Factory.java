/*
 * Supplies an NpsSurveyProvider on each get by resolving an ApiBuilder and passing it to the
 * module's createProvider method.
 */
package ru.mibetec.model.nps_survey;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NpsSurveyProvider_Factory implements Factory<NpsSurveyProvider> {
  private final NpsSurveyProviderFactory module;

  private final javax.inject.Provider<ApiBuilder> dataProvider;

  public NpsSurveyProvider_Factory(NpsSurveyProviderFactory module,
      javax.inject.Provider<ApiBuilder> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public NpsSurveyProvider get() {
    // The ApiBuilder provider and the module are asked again on every call.
    return provideInstance(module, dataProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same two arguments.
   */
  public static NpsSurveyProvider_Factory create(NpsSurveyProviderFactory module,
      javax.inject.Provider<ApiBuilder> dataProvider) {
    return new NpsSurveyProvider_Factory(module, dataProvider);
  }

  public static NpsSurveyProvider provideInstance(NpsSurveyProviderFactory module,
      ApiBuilder data) {
    // checkNotNull throws NullPointerException if the module returns null, so the survey provider
    // handed to consumers is never null.
    return Preconditions.checkNotNull(module.createProvider(data));
  }
}
