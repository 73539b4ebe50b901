/*
 * View contract for showing and hiding the authorization flow's initial loading indicator.
 */
package com.zenberel.delivery.ui.authorization;

import moxy.MvpView;

public interface AuthorizationFlowView extends MvpView {
  void hideInitialLoadingProgress();
  void showInitialLoadingProgress();
}
