/*
 * Dagger factory that builds a survey form presenter on each get(). It pulls the fragment, the
 * survey provider and the strings from three providers, casts each one, and hands them with the
 * module to the static providePresenter, which calls the module's own providePresenter.
 */
package ru.mibetec.ui.nps_survey.nps_survey_form;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.nps_survey.NpsSurveyProvider;

public final class NpsSurveyFormPresenterFactory implements Factory<NpsSurveyFormPresenter> {
  private final NpsSurveyFormPresentationModule module;

  /**
   * The providers are raw types, so get() casts each value; a provider bound to another type fails
   * with ClassCastException only when get() runs.
   */
  private final Provider fragmentProvider;

  private final Provider npsSurveyProvider;

  private final Provider stringsProvider;

  public NpsSurveyFormPresenterFactory(NpsSurveyFormPresentationModule module,
      Provider fragmentProvider,
      Provider npsSurveyProvider, Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.npsSurveyProvider = npsSurveyProvider;
    this.stringsProvider = stringsProvider;
  }

  public static NpsSurveyFormPresenterFactory create(NpsSurveyFormPresentationModule module,
      Provider fragmentProvider,
      Provider npsSurveyProvider, Provider stringsProvider) {
    return new NpsSurveyFormPresenterFactory(module, fragmentProvider, npsSurveyProvider, stringsProvider);
  }

  /**
   * Static, so a presenter can be built from values that are already resolved, without a factory
   * instance.
   */
  public static NpsSurveyFormPresenter providePresenter(NpsSurveyFormPresentationModule instance,
      NpsSurveyFormFragment fragment, NpsSurveyProvider npsSurveyProvider, Strings strings) {
    // checkNotNull throws if the module method returns null, so callers never receive
    // a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(fragment, npsSurveyProvider, strings));
  }

  @Override
  public NpsSurveyFormPresenter get() {
    // Each call asks every provider again, so whether instances are shared depends on how those
    // providers are scoped.
    return providePresenter(module, (NpsSurveyFormFragment) fragmentProvider.get(),
        (NpsSurveyProvider) npsSurveyProvider.get(), (Strings) stringsProvider.get());
  }
}
