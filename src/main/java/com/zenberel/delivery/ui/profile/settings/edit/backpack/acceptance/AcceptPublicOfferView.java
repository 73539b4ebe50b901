/*
 * Moxy view contract for accepting a public offer: accept progress, the stages of loading the
 * offer, accept errors and opening backpack settings.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance;

import moxy.MvpView;

public interface AcceptPublicOfferView extends MvpView {
  void setAcceptProgressVisible(boolean progressVisible);

  void showLoadPublicOfferFailure();

  void showAcceptFailure(String message);

  void showLoadPublicOfferStarted();

  void openBackpackSettings();

  void showLoadPublicOfferSuccess();

  void loadPublicOffer(String offerId);
}
