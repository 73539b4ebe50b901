/*
 * Hands an already built presenter straight to the fragment's presenter field and builds nothing
 * itself.
 */
package com.zenberel.delivery.ui.profile.promo_code;

public abstract class PromoCodeFragmentInjector {
	public static void injectPresenter(PromoCodeFragment instance, PromoCodePresenter presenter) {
		instance.presenter = presenter;
	}
}
