/*
 * View contract for an action button: show it, hide it and set its title, plus opening the rules
 * screen and a next-step callback.
 */
package com.zenberel.delivery.ui.authorization.registration;

import moxy.MvpView;

public abstract interface ActionButtonView extends MvpView
{
  public abstract void showActionButton();

  public abstract void onNextStepClicked();

  public abstract void hideActionButton();

  public abstract void openRulesScreen(String link);

  public abstract void setActionButtonTitle(String title);
}
