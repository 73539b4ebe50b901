package ru.mibetec.base.ui.trivial;

import moxy.MvpView;

/**
 * The bottom panel flow dialog: collapses its panel, and dismisses itself once the panel is down.
 */
public interface TrivialBottomPanelFlowView extends MvpView {
  void collapsePanel();

  void dismiss();
}
