/*
 * Lists what a promo-code block can display: a description, a hint, the entered text, a
 * verification status color and text, and a progress indicator that can be shown or hidden.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code;

import moxy.MvpView;

public interface RegistrationV2PromoCodeView extends MvpView {
   void setPromoCodeDescription(String description);

   void setPromoCodeHint(String hint);

   void setPromoCodeText(String text);

   void setVerificationStatusColor(int color);

   void setVerificationStatusText(String text);

   void showVerificationProgress();

   void hideVerificationProgress();
}
