/*
 * Declares how the survey flow gets its navigation screens: text and form screens keyed by order
 * id, and a conclusion screen keyed by rating; the nested defaults cover only form and conclusion,
 * so implementers must still supply createTextScreen.
 */
package ru.mibetec.ui.nps_survey.flow;

import com.github.terrakok.cicerone.Screen;

import ru.mibetec.ui.nps_survey.nps_survey_conclusion.NpsSurveyConclusionScreen;
import ru.mibetec.ui.nps_survey.nps_survey_form.NpsSurveyFormScreen;

public interface NpsSurveyFlowScreenFactory {

  Screen createTextScreen(String orderId);

  Screen createFormScreen(String orderId);

  Screen createConclusionScreen(int rating);

  abstract class NpsSurveyFlowScreenFactoryDefaults {

    public static Screen createConclusionScreen(
        NpsSurveyFlowScreenFactory instance, int rating) {
      return new NpsSurveyConclusionScreen(rating);
    }

    public static Screen createFormScreen(
        NpsSurveyFlowScreenFactory instance, String orderId) {
      // Delegates to the form screen's companion builder and passes the order id through
      // unchanged.
      return NpsSurveyFormScreen.Companion.build(orderId);
    }
  }
}
