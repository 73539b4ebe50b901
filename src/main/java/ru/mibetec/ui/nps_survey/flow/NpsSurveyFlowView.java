/*
 * Commands the flow presenter sends to its view: dismiss, close the keyboard, collapse.
 */
package ru.mibetec.ui.nps_survey.flow;

import moxy.MvpView;

public interface NpsSurveyFlowView extends MvpView {
  void dismiss();

  void closeKeyboard();

  void collapse();
}
