/*
 * Assigns an already built presenter straight into the fragment's presenter field.
 */
package com.zenberel.delivery.ui.captcha;

public abstract class CaptchaDialogMembersInjector {
	public static void injectPresenter(CaptchaDialogFragment fragment, CaptchaPresenter presenter) {
		fragment.presenter = presenter;
	}
}
