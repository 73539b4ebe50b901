/*
 * A Dagger factory that supplies a MessageLogger for the promo code screen. It takes the fragment
 * from a provider and hands it to PromoCodeModule.createClipboardProvider. A null result is
 * rejected with checkNotNull.
 */
package com.zenberel.delivery.ui.profile.promo_code;

import app.clipboard.MessageLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PromoCodeViewFactory implements Factory<MessageLogger> {
	private final PromoCodeModule component;

	private final Provider fragmentProvider;

	public PromoCodeViewFactory(PromoCodeModule component, Provider fragmentProvider) {
		this.component = component;
		this.fragmentProvider = fragmentProvider;
	}

	/**
	 * The fragment is handed to createClipboardProvider, and a null logger from it ends in a
	 * NullPointerException.
	 */
	public static MessageLogger provideView(PromoCodeModule component, PromoCodeFragment fragment) {
		return Preconditions.checkNotNull(component.createClipboardProvider(fragment));
	}

	public static PromoCodeViewFactory create(PromoCodeModule component, Provider fragment) {
		return new PromoCodeViewFactory(component, fragment);
	}

	/**
	 * The raw provider's value is cast to PromoCodeFragment on each call.
	 */
	@Override
	public MessageLogger get() {
		return provideView(component, (PromoCodeFragment) fragmentProvider.get());
	}
}
