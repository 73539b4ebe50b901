/*
 * Display commands that the survey form presenter sends: captions for the lowest and highest
 * rating, the comment hint, the title, the selected rating, submit button state and progress,
 * error text and closing the keyboard.
 */
package ru.mibetec.ui.nps_survey.nps_survey_form;

import moxy.MvpView;

public interface NpsSurveyFormView extends MvpView {
  void setMaximumRatingCaption(String caption);
  void showError(String msg);
  void setCommentHint(String hint);
  void setMinimalRatingCaption(String caption);
  void selectRating(int rating);
  void setSubmitButtonTitle(String title);
  void setSubmitButtonVisible(boolean visible);
  void setTitle(String title);
  void closeKeyboard();

  void setSubmitProgressVisible(boolean visible);
  void setSubmitButtonEnabled(boolean enabled);
  void setControlsLocked(boolean locked);
}
