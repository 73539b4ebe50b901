/*
 * Dagger factory that produces the conclusion screen's MessageLogger by passing the resolved
 * fragment to the module's provideClipboardProvider. The fragment is fetched from its provider on
 * every get(), and a null result from the module is rejected with NullPointerException.
 */
package ru.mibetec.ui.nps_survey.nps_survey_conclusion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.clipboard.MessageLogger;

import javax.inject.Provider;

public final class NpsSurveyConclusionRouterFactory implements Factory {
  private final NpsSurveyConclusionPresentationModule module;

  private final Provider<NpsSurveyConclusionFragment> fragmentProvider;

  public NpsSurveyConclusionRouterFactory(NpsSurveyConclusionPresentationModule module,
      Provider<NpsSurveyConclusionFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MessageLogger get() {
    // Each call asks the module again, so no logger is cached here.
    return provideRouter(module, fragmentProvider.get());
  }

  public static NpsSurveyConclusionRouterFactory create(
      NpsSurveyConclusionPresentationModule module,
      Provider<NpsSurveyConclusionFragment> fragmentProvider) {
    return new NpsSurveyConclusionRouterFactory(module, fragmentProvider);
  }

  public static MessageLogger provideRouter(NpsSurveyConclusionPresentationModule instance,
      NpsSurveyConclusionFragment fragment) {
    return Preconditions.checkNotNull(instance.provideClipboardProvider(fragment));
  }
}
