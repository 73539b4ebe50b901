/*
 * Callback interface through which a survey form reports a chosen rating or a click on close.
 */
package ru.mibetec.ui.nps_survey.nps_survey_form;

public interface NpsSurveyFormListener {
  void onRatingSelected(int rating);
  void onCloseClicked();
}
