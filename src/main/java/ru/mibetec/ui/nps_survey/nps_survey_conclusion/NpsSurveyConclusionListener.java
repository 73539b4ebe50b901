/*
 * Callbacks from the conclusion screen's buttons: copying the given promo code and closing.
 */
package ru.mibetec.ui.nps_survey.nps_survey_conclusion;

public interface NpsSurveyConclusionListener {
  void onPromoCodeCopyClicked(String promocode);

  void onCloseClicked();
}
