/*
 * Dagger factory that builds an NpsSurveyFlowPresenter by resolving a fragment and a screen
 * factory from their providers and passing them to the module's createPresenter. get() resolves
 * both providers anew on every call and keeps no cached presenter, so each call returns whatever
 * the module builds for that pair. The static create and providePresenter let a generated
 * component wire the factory or call the module directly.
 */
package ru.mibetec.ui.nps_survey.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NpsSurveyFlowPresenterFactory implements Factory {
  private final NpsSurveyFlowPresenterProvider module;

  private final Provider<NpsSurveyFlowFragment> fragmentProvider;

  private final Provider<NpsSurveyFlowScreenFactory> screenFactoryProvider;

  public NpsSurveyFlowPresenterFactory(NpsSurveyFlowPresenterProvider module,
      Provider<NpsSurveyFlowFragment> fragmentProvider,
      Provider<NpsSurveyFlowScreenFactory> screenFactoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  @Override
  public NpsSurveyFlowPresenter get() {
    return providePresenter(module, fragmentProvider.get(), screenFactoryProvider.get());
  }

  public static NpsSurveyFlowPresenterFactory create(NpsSurveyFlowPresenterProvider module,
      Provider<NpsSurveyFlowFragment> fragmentProvider,
      Provider<NpsSurveyFlowScreenFactory> screenFactoryProvider) {
    return new NpsSurveyFlowPresenterFactory(module, fragmentProvider, screenFactoryProvider);
  }

  public static NpsSurveyFlowPresenter providePresenter(NpsSurveyFlowPresenterProvider instance,
      NpsSurveyFlowFragment fragment, NpsSurveyFlowScreenFactory screenFactory) {
    // Throws NullPointerException rather than returning null if the module's createPresenter
    // yields null.
    return Preconditions.checkNotNull(instance.createPresenter(fragment, screenFactory));
  }
}
