/*
 * Defines the calls a presenter uses to drive the promo code screen: input, keyboard, progress,
 * hint, title, error, message and success states.
 */
package com.zenberel.delivery.ui.profile.promo_code;

public interface PromoCodeView {
	void clearInput();

	void hideProgress();

	void showDetails(String input, String actionButtonText, String hint);

	void showError(String errorText);

	void showHint(String hintText);

	void showKeyboard();

	void showMessage(String text);

	void showProgress();

	void showSuccess();

	void showTitle(String titleText);
}
