/*
 * Setters for the conclusion screen's texts, promo-code visibility and code, plus a notice shown
 * after copying.
 */
package ru.mibetec.ui.nps_survey.nps_survey_conclusion;

import moxy.MvpView;

public interface NpsSurveyConclusionView extends MvpView {
  void setTitle(String message);

  void setMyPromoCodeContainerVisible(boolean visible);

  void showCopiedMessage(String message);

  void setMyPromoCodeTitle(String message);

  void setCloseButtonTitle(String message);

  void setMyPromoCode(String message);
}
